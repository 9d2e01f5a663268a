/*
 * Moves data across the host connection for a transfer event. A WRITE passes the event payload to
 * HostConnectionManager.sendToHost, and a READ returns whatever readData yields inside the SUCCESS
 * reply. An IOException in either direction produces an ERROR reply and a log entry, while an
 * unrecognised direction propagates as IllegalStateException with no reply.
 */
package com.ixrenor.inpas.sa.client.handlers;

import com.ixrenor.inpas.sa.client.handlers.connection.HostConnectionManager;
import com.ixrenor.inpas.sa.log.Logger;
import com.ixrenor.inpas.sa.log.LoggerFactory;
import com.ixrenor.inpas.sa.messages.sale.Sa63TransferData17Event;
import com.ixrenor.inpas.sa.messages.sale.Sa63TransferData17Event.Direction;
import com.ixrenor.inpas.sa.messages.sale.Sa63TransferData17Reply;
import com.ixrenor.inpas.sa.messages.sale.Sa63TransferData17Reply.ConnectionResult;
import com.ixrenor.inpas.sa.protocol.SaMessage;

import java.io.IOException;

public class Sa63TransferData17EventHandler implements ISaleHandler {

    private static final Logger LOG = LoggerFactory.getLogger(ClientPacketListener.class);

    private final IClientPacketOptions options;

    private final HostConnectionManager connectionManager;

    public Sa63TransferData17EventHandler(IClientPacketOptions aOptions, HostConnectionManager aConnectionManager) {
        this.options            = aOptions;
        this.connectionManager  = aConnectionManager;
    }

    @Override
    public void handle(SaMessage aMessage, ISaleHandlerContext aContext) {
        Sa63TransferData17Event event = new Sa63TransferData17Event(aMessage);
        LOG.debug("Transfer event is {}", event);

        try {
            if(Direction.WRITE == event.getDirection()) {
                // SUCCESS is sent only after sendToHost returns without an IOException.
                connectionManager.sendToHost(event.getData());
                aContext.sendReply(new Sa63TransferData17Reply(ConnectionResult.SUCCESS));
            } else if(Direction.READ == event.getDirection()) {
                // The bytes from readData go into the reply as they are.
                byte[] data = connectionManager.readData();
                aContext.sendReply(new Sa63TransferData17Reply(ConnectionResult.SUCCESS, data));
            } else {
                throw new IllegalStateException("Unknown direction "+event.getDirection());
            }
        } catch (IOException e) {
            // The same ERROR reply covers both a failed write and a failed read. If this sendReply
            // itself fails, its UncheckedIOException leaves handle.
            aContext.sendReply(new Sa63TransferData17Reply(ConnectionResult.ERROR));
            LOG.error("Cannot send data", e);
        }
    }
}
