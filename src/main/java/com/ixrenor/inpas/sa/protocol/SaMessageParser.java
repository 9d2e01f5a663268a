/*
 * Splits a raw message body into fields. Each field is one id byte, a two-byte little-endian
 * length and then that many value bytes, repeated until the end of the array.
 */
package com.ixrenor.inpas.sa.protocol;

import java.util.ArrayList;
import java.util.List;

public class SaMessageParser {
    
    private final SaFieldDescriptions descriptions = new SaFieldDescriptions();

    public SaMessage parse(byte[] aMessage) {
        List<SaField> fields = new ArrayList<SaField>();

        int pos = 0;
        while( pos < aMessage.length) {
            SaField field = parseField(aMessage, pos);
            fields.add(field);

            // For example, the bytes 19 02 00 36 33 (hex) give id 25, length 2 and value "63", and
            // advance pos by 5.
            pos += field.getBufferLength()+3;
        }

        return new SaMessage(fields);
    }

    private SaField parseField(byte[] aMessage, int aFrom) {
        int  id  = aMessage[aFrom];
        int  len = aMessage[aFrom+1] & 0xFF;
             // The low byte comes first, so the length bytes 10 01 (hex) give 0x0110, a length of
             // 272.
             len = len | ((aMessage[aFrom+2] & 0xFF) << 8);

        byte[] buf = new byte[len];
        System.arraycopy(aMessage, aFrom+3, buf, 0, len);

        return new SaField(id, buf, descriptions.findById(id));
    }

}
