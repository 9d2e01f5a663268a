package com.ixrenor.inpas.sa.client.handlers;

import com.ixrenor.inpas.sa.protocol.SaMessage;

/**
 * Handles one message that the terminal sent during a sale, answering through the context.
 */
public interface ISaleHandler {

    void handle(SaMessage aMessage, ISaleHandlerContext aContext);
}
