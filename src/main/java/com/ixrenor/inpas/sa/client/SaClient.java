package com.ixrenor.inpas.sa.client;

import com.ixrenor.inpas.sa.client.handlers.ClientPacketListener;
import com.ixrenor.inpas.sa.client.handlers.IClientPacketOptions;
import com.ixrenor.inpas.sa.client.handlers.SaleHandlerContextImpl;
import com.ixrenor.inpas.sa.client.handlers.connection.HostConnectionManager;
import com.ixrenor.inpas.sa.client.impl.OutputPipe;
import com.ixrenor.inpas.sa.messages.sale.base.ISaSaleRequest;
import com.ixrenor.inpas.sa.protocol.SaFieldDescriptions;
import com.ixrenor.inpas.sa.protocol.SaPacketParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runs sale exchanges with the terminal over one link, a pair of streams. One
 * OutputPipe, SaPacketParser and HostConnectionManager serve every exchange on the link.
 */
public class SaClient {

    private final OutputPipe out;
    private final SaPacketParser parser;
    private final HostConnectionManager connectionManager;
    private final IClientPacketOptions options;

    public SaClient(InputStream aIn, OutputStream aOut, IClientPacketOptions aOptions) {
        this.out               = new OutputPipe(aOut);
        this.parser            = new SaPacketParser(aIn);
        this.connectionManager = new HostConnectionManager(aOptions);
        this.options           = aOptions;
    }

    /**
     * Sends the request and answers the terminal until its response arrives, it ends the exchange
     * or the stream ends. The returned context holds the response, or null where none came.
     */
    public SaleHandlerContextImpl send(ISaSaleRequest aRequest) throws IOException {
        SaleHandlerContextImpl context = new SaleHandlerContextImpl(out, new SaFieldDescriptions());
        ClientPacketListener listener = new ClientPacketListener(out, context, connectionManager, options);
        context.sendReply(aRequest);
        while (!listener.isFinished() && parser.readPacket(listener)) {
            // each packet is handled by the listener
        }
        return context;
    }
}
