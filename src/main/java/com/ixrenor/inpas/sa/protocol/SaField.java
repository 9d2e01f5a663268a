/*
 * Holds one field as its numeric id, its raw value bytes and the description that names and
 * classifies it. Text values are read as CP1251, and toString shows binary fields as hex. The
 * value array is kept as given and is returned by getBuffer without copying.
 */
package com.ixrenor.inpas.sa.protocol;

import com.ixrenor.tlv.HexUtil;

import java.nio.charset.Charset;

public class SaField {

    /**
     * Windows-1251 charset, shared with SaMessageBuilder so text is written and read with the same
     * encoding.
     */
    public static final Charset CP_1251 = Charset.forName("Cp1251");
    private final int id;
    private final byte[] value;
    private final SaFieldDescription description;

    public SaField(int aId, byte[] aValue, SaFieldDescription aDescription) {
        id = aId;
        value = aValue;
        description = aDescription;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "SaField { " + id + "_" + description.getName() + " = " + toTextString() + " }";
    }

    /**
     * Length of the value only; SaMessageParser adds the 3 header bytes to step to the next field.
     */
    public int getBufferLength() {
        return value.length;
    }

    private String toTextString() {
        if (description.isBinary()) {
            return HexUtil.toHexString(value);
        } else {
            return getString();
        }
    }

    public String getString() {
        return new String(value, CP_1251);
    }

    public byte[] getBuffer() {
        return value;
    }

}
