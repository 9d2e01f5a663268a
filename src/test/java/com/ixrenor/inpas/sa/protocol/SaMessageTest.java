/*
 * Checks that SaMessageParser turns a raw body into fields, and that the typed getters of
 * SaMessage handle fields that are present, empty or null.
 */
package com.ixrenor.inpas.sa.protocol;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class SaMessageTest {

    @Test
    public void parsesFieldsAndPrintsNamesAndHex() {
        // The parser's own example, 19 02 00 36 33, then field 70 with the bytes 01 AB.
        byte[] body = {0x19, 0x02, 0x00, 0x36, 0x33, 70, 0x02, 0x00, 0x01, (byte) 0xAB};

        SaMessage message = new SaMessageParser().parse(body);

        assertEquals(63, message.getRequiredInteger(25));
        assertArrayEquals(new byte[]{0x01, (byte) 0xAB}, message.getRequiredBytes(70));
        // Field 70 prints as hex while field 25 prints as its number.
        assertEquals("    SaField { 25_SAF_OPER_ID = 63 }\n"
                   + "    SaField { 70_SAF_FILE_DATA = 01AB }\n", message.toString());
    }

    @Test
    public void typedGettersHandleAbsentFields() {
        // An empty string and a null integer are added here. The assertions below show that both
        // read as absent.
        SaMessage message = new SaMessageBuilder(new SaFieldDescriptions())
                .addString(27, "")
                .addInteger(26, null)
                .buildMessage();

        assertNull(message.getInteger(26));
        assertEquals("dflt", message.getStringDefault(27, "dflt"));
        assertArrayEquals(new byte[0], message.getBytes(70, new byte[0]));
        // A required getter on an absent field throws IllegalStateException with the text "No
        // field 26".
        try {
            message.getRequiredString(26);
            fail("An absent required field must throw");
        } catch (IllegalStateException expected) {
            assertEquals("No field 26", expected.getMessage());
        }
    }
}
