/*
 * Receives the events SaPacketParser reports during one SaClient.send and decides when that
 * exchange is over. A frame with a good CRC is acknowledged, parsed, and dispatched on field 25.
 * The four sale responses end the exchange, while user commands and unknown operations leave it
 * open so more packets are read. Control bytes drive the link through the shared outgoing pipe:
 * NAK resends its last message and ACK clears it. SaClient.send checks isFinished before each
 * readPacket call, so finished alone stops the loop, apart from end of stream.
 */
package com.ixrenor.inpas.sa.client.handlers;

import com.ixrenor.inpas.sa.client.handlers.connection.HostConnectionManager;
import com.ixrenor.inpas.sa.client.impl.IOutgoingPipe;
import com.ixrenor.inpas.sa.log.Logger;
import com.ixrenor.inpas.sa.log.LoggerFactory;
import com.ixrenor.inpas.sa.messages.sale.Sa1PaymentResponse;
import com.ixrenor.inpas.sa.messages.sale.Sa26TestConnectionResponse;
import com.ixrenor.inpas.sa.messages.sale.Sa29ReversalResponse;
import com.ixrenor.inpas.sa.messages.sale.Sa59ReconciliationResponse;
import com.ixrenor.inpas.sa.protocol.ISaPacketListener;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaMessageParser;
import com.ixrenor.inpas.sa.protocol.SaOperation;

import java.io.IOException;
import java.io.UncheckedIOException;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_25_OPER_ID;

/**
 * The till's side of the link during a sale: acknowledges every message, hands the sale's response
 * to the context, passes user commands to the Sa63UserCommandHandler, and answers the control
 * bytes. A failed write to the terminal is thrown as UncheckedIOException.
 */
public class ClientPacketListener implements ISaPacketListener {

    private static final Logger LOG = LoggerFactory.getLogger(ClientPacketListener.class);

    private final IOutgoingPipe out;
    private final ISaleHandlerContext context;
    private final Sa63UserCommandHandler userCommandHandler;
    /**
     * Used for every frame of this exchange; SaClient creates a new listener, and with it a new
     * parser, for each send.
     */
    private final SaMessageParser parser = new SaMessageParser();

    /**
     * Set once the sale's response has been handed on, or the terminal ended the exchange.
     */
    private boolean finished;

    public ClientPacketListener(IOutgoingPipe aOut, ISaleHandlerContext aContext, HostConnectionManager aManager, IClientPacketOptions aOptions) {
        this.out                = aOut;
        this.context            = aContext;
        // The manager comes from SaClient, which hands the same instance to every listener it
        // creates for its link.
        this.userCommandHandler = new Sa63UserCommandHandler(aManager, aOptions);
    }

    @Override
    public void onMessage(byte[] aMessage) {
        // The ACK goes out before parsing, so a frame is acknowledged even when its operation is
        // unsupported or parsing throws.
        send(out::sendAck);
        SaMessage message = parser.parse(aMessage);
        LOG.debug("Received\n{}", message);
        int operation = message.getRequiredInteger(SAF_25_OPER_ID);
        switch (operation) {
            case SaOperation.SALE_PAYMENT:
                context.setPaymentResponse(new Sa1PaymentResponse(message));
                break;
            case SaOperation.SALE_TEST_CONNECTION:
                context.setTestConnectionResponse(new Sa26TestConnectionResponse(message));
                break;
            case SaOperation.SALE_REVERSAL:
                context.setReversalResponse(new Sa29ReversalResponse(message));
                break;
            case SaOperation.SALE_RECONCILIATION:
                context.setReconciliationResponse(new Sa59ReconciliationResponse(message));
                break;
            // A user command leaves finished false, so SaClient keeps reading until the sale's own
            // response or EOT arrives.
            case SaOperation.SALE_USER_CMD:
                userCommandHandler.handle(message, context);
                return;
            default:
                // An unknown operation is only acknowledged above; the exchange stays open for the
                // real response.
                LOG.error("Operation {} is not supported, message left", operation);
                return;
        }
        // The sale's response has been handed on.
        finished = true;
    }

    @Override
    public void onCrcError(int aReceivedCrc, int aCalculatedCrc) {
        LOG.error("CRC mismatch: received {}, calculated {}", aReceivedCrc, aCalculatedCrc);
        // The damaged frame is dropped; the NAK asks the terminal to send it again.
        send(out::sendNak);
    }

    @Override
    public void onStx() {
        LOG.debug("STX");
    }

    @Override
    public void onAck() {
        // After this, a later NAK has nothing to resend until the next message is written.
        out.clearLastMessage();
    }

    @Override
    public void onNak() {
        // Typically repeats the request SaClient.send wrote, if the terminal has not yet
        // acknowledged it.
        send(out::resendLastMessage);
    }

    @Override
    public void onEot() {
        LOG.debug("EOT, exchange ended");
        // Ends the exchange without a response, so SaClient.send returns a context whose response
        // is still null.
        finished = true;
    }

    @Override
    public void onEnq() {
        // The terminal's ENQ is answered with ACK, without touching the last stored message.
        send(out::sendAck);
    }

    public boolean isFinished() {
        return finished;
    }

    private interface PipeCall {
        void call() throws IOException;
    }

    /**
     * The listener methods declare no checked exceptions, so an IOException from the pipe is
     * wrapped and propagates unchecked out of readPacket and SaClient.send to the caller.
     */
    private static void send(PipeCall aCall) {
        try {
            aCall.call();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
