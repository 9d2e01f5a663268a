/*
 * Reads the terminal's byte stream and reports each control byte or frame to an ISaPacketListener.
 * A frame is STX, the body's length in two bytes (low byte first), the body and a CRC-16 in two
 * bytes (low byte first), computed as SaPacketBuilder does over all the bytes before it.
 */
package com.ixrenor.inpas.sa.protocol;

import com.ixrenor.inpas.sa.log.Logger;
import com.ixrenor.inpas.sa.log.LoggerFactory;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class SaPacketParser {

    private static final Logger LOG = LoggerFactory.getLogger(SaPacketParser.class);

    private final DataInputStream in;

    public SaPacketParser(InputStream aIn) {
        in = new DataInputStream(aIn);
    }

    /**
     * Reads up to the next control byte or whole frame, skipping any other bytes, and calls the
     * listener. Returns false at the end of the stream, even in the middle of a frame.
     */
    public boolean readPacket(ISaPacketListener aListener) throws IOException {
        try {
            while (true) {
                int b = in.readUnsignedByte();
                switch (b) {
                    case 0x06: aListener.onAck(); return true;
                    case 0x15: aListener.onNak(); return true;
                    case 0x04: aListener.onEot(); return true;
                    case 0x05: aListener.onEnq(); return true;
                    case SaPacketBuilder.STX:
                        aListener.onStx();
                        readFrame(aListener);
                        return true;
                    default:
                        LOG.debug("Skipping byte {}", b);
                }
            }
        } catch (EOFException e) {
            return false;
        }
    }

    private void readFrame(ISaPacketListener aListener) throws IOException {
        byte[] header = {SaPacketBuilder.STX, 0, 0};
        in.readFully(header, 1, 2);
        byte[] frame = Arrays.copyOf(header, 3 + readShort(header, 1));
        in.readFully(frame, 3, frame.length - 3);
        byte[] crc = new byte[2];
        in.readFully(crc);

        int received = readShort(crc, 0);
        int calculated = SaPacketBuilder.crc16(frame);
        if (received == calculated) {
            aListener.onMessage(Arrays.copyOfRange(frame, 3, frame.length));
        } else {
            aListener.onCrcError(received, calculated);
        }
    }

    private static int readShort(byte[] aBytes, int aFrom) {
        return (aBytes[aFrom] & 0xFF) | ((aBytes[aFrom + 1] & 0xFF) << 8);
    }
}
