/*
 * Writes protocol bytes to one output stream and flushes after each write, so every ACK, NAK, EOT
 * or packet leaves at once. sendMessage builds the packet with
 * SaPacketBuilder.createPacketWithCrc16 and remembers the message. resendLastMessage repeats it,
 * and clearLastMessage forgets it, so a resend after a clear writes nothing.
 */
package com.ixrenor.inpas.sa.client.impl;

import com.ixrenor.inpas.sa.log.Logger;
import com.ixrenor.inpas.sa.log.LoggerFactory;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaPacketBuilder;

import java.io.IOException;
import java.io.OutputStream;

public class OutputPipe implements IOutgoingPipe {

    private static final Logger LOG = LoggerFactory.getLogger(OutputPipe.class);
    private final OutputStream out;
    /**
     * Set only after the packet has been written and flushed, so a failed write leaves the
     * previous message as the one to resend.
     */
    private SaMessage lastMessage;

    public OutputPipe(OutputStream out) {
        this.out = out;
    }

    @Override
    public void sendAck() throws IOException {
        LOG.debug("Sending ACK");
        out.write(6); // ACK
        out.flush();
    }

    @Override
    public void sendMessage(SaMessage aMessage) throws IOException {
        LOG.debug("Sending {}",aMessage);

        SaPacketBuilder builder = new SaPacketBuilder();
        byte[] packet = builder.createPacketWithCrc16(aMessage);

        out.write(packet);
        out.flush();
        lastMessage = aMessage;
    }

    @Override
    public void resendLastMessage() throws IOException {
        LOG.debug("Resending {}",lastMessage);
        // A resend goes through sendMessage, which rebuilds the packet from the stored message.
        if(lastMessage != null)
            sendMessage(lastMessage);
    }

    @Override
    public void clearLastMessage() {
        lastMessage = null;
    }

    @Override
    public void sendNak() throws IOException {
        LOG.error("Sending NAK");
        out.write(21); // NAK
        out.flush();
    }

    @Override
    public void sendEot() throws IOException {
        LOG.error("Sending EOT");
        out.write(4); // EOT
        out.flush();
    }
}
