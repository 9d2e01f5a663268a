/*
 * Frames a message for the link: STX, the body's length in two bytes (low byte first), the body,
 * then a CRC-16 of all the bytes before it, low byte first. The body holds the fields in ascending
 * id order, each as one id byte, a two-byte little-endian length and the value, as SaMessageParser
 * reads them.
 */
package com.ixrenor.inpas.sa.protocol;

import java.io.ByteArrayOutputStream;

public class SaPacketBuilder {

    public static final int STX = 0x02;

    public byte[] createPacketWithCrc16(SaMessage aMessage) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for(SaField field : aMessage.getFields()) {
            body.write(field.getId());
            writeShort(body, field.getBufferLength());
            body.write(field.getBuffer(), 0, field.getBufferLength());
        }

        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(STX);
        writeShort(packet, body.size());
        packet.write(body.toByteArray(), 0, body.size());
        writeShort(packet, crc16(packet.toByteArray()));
        return packet.toByteArray();
    }

    /**
     * CRC-16 with polynomial 0x1021, initial value 0, no reflection and no final xor; the ASCII
     * bytes "123456789" give 0x31C3.
     */
    public static int crc16(byte[] aBytes) {
        int crc = 0;
        for(byte b : aBytes) {
            crc ^= (b & 0xFF) << 8;
            for(int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    private static void writeShort(ByteArrayOutputStream aOut, int aValue) {
        aOut.write(aValue & 0xFF);
        aOut.write((aValue >> 8) & 0xFF);
    }
}
