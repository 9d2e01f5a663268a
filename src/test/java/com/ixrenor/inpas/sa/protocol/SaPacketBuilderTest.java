/*
 * Checks the CRC-16 routine against its check value for "123456789", and checks the byte layout of
 * a packet built from a message.
 */
package com.ixrenor.inpas.sa.protocol;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class SaPacketBuilderTest {

    @Test
    public void crc16MatchesItsCheckValue() {
        assertEquals(0x31C3, SaPacketBuilder.crc16("123456789".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void framesFieldsInIdOrderWithLengthsAndCrc() {
        SaMessage message = new SaMessageBuilder(new SaFieldDescriptions())
                .addString(27, "T1")
                .addInteger(25, 63)
                .buildMessage();

        byte[] packet = new SaPacketBuilder().createPacketWithCrc16(message);

        // The frame is start byte 0x02, then body length 10 low byte first (two 5-byte fields),
        // then the fields ordered by id. Field 25 comes before 27 even though it was added second.
        byte[] withoutCrc = {
                0x02, 10, 0,
                25, 2, 0, '6', '3',
                27, 2, 0, 'T', '1'};
        int crc = SaPacketBuilder.crc16(withoutCrc);
        byte[] expected = new byte[withoutCrc.length + 2];
        System.arraycopy(withoutCrc, 0, expected, 0, withoutCrc.length);
        // The CRC covers the start and length bytes as well and is appended low byte first.
        expected[withoutCrc.length] = (byte) crc;
        expected[withoutCrc.length + 1] = (byte) (crc >> 8);
        assertArrayEquals(expected, packet);
        // Bytes 3 to 13 are the body; parsing them back gives the same message text.
        assertEquals(message.toString(), new SaMessageParser().parse(Arrays.copyOfRange(packet, 3, 13)).toString());
    }
}
