/*
 * Wraps one connected socket, writing raw bytes to it and reading whatever bytes have already
 * arrived instead of blocking for a full message. Both streams are taken once in the constructor
 * and reused by every call. closeConnection closes the socket, which also closes those streams.
 */
package com.ixrenor.inpas.sa.client.handlers.connection;

import com.ixrenor.inpas.sa.log.Logger;
import com.ixrenor.inpas.sa.log.LoggerFactory;
import com.ixrenor.tlv.HexUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class HostConnection {

    private static final Logger LOG = LoggerFactory.getLogger(HostConnection.class);
    private final Socket      socket;
    private final OutputStream out;
    private final InputStream  in;

    public HostConnection(Socket aSocket) throws IOException {
        socket = aSocket;
        out = socket.getOutputStream();
        in  = aSocket.getInputStream();
    }

    public void sendData(byte[] data) throws IOException {
        LOG.debug("Sending data to host {}...", HexUtil.toFormattedHexString(data));
        out.write(data);
    }

    /**
     * Polls available() up to three times and sleeps 200 ms after each empty poll, so it waits
     * about 600 ms at most before returning an empty array. If 10 bytes are reported, a 10-byte
     * buffer is read once and then trimmed to the count actually read.
     */
    public byte[] readData() throws IOException {
        int available = 0;
        for(int i = 0 ; i < 3 ; i++) {
            LOG.debug("Getting available bytes (attempt {}) ...", i + 1);
            available = in.available();
            if (available > 0) {
                LOG.debug("Available {} bytes", available);
                break;
            } else {
                LOG.debug("Sleeping 200 ms ");
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag. With the flag set, the remaining sleeps return
                    // at once, so the loop finishes early.
                    Thread.currentThread().interrupt();
                }
            }
        }

        if(available <= 0) {
            LOG.debug("No bytes available. Returns immediately even if there are no any bytes. This is fix for PAX.");
            return new byte[0];
        }

        byte[] buf = new byte[available];

        // A single read may return fewer bytes than available() reported, so the copy below is
        // sized by count.
        int count = in.read(buf);

        byte[] data = new byte[count];
        System.arraycopy(buf, 0, data, 0, data.length);
        
        return data;
    }

    public void closeConnection() throws IOException {
        socket.close();
    }
}
