/*
 * Gives sale handlers a way to send replies and to hand back final results. sendReply turns a
 * reply into a wire message using the stored field descriptions and writes it to the outgoing
 * pipe. The setters record the payment, reconciliation, reversal and test connection responses,
 * which the owner reads through the getters after handling. Each response field is null until its
 * setter runs, and a later call overwrites the earlier value.
 */
package com.ixrenor.inpas.sa.client.handlers;

import com.ixrenor.inpas.sa.client.impl.IOutgoingPipe;
import com.ixrenor.inpas.sa.log.Logger;
import com.ixrenor.inpas.sa.log.LoggerFactory;
import com.ixrenor.inpas.sa.messages.sale.Sa1PaymentResponse;
import com.ixrenor.inpas.sa.messages.sale.Sa26TestConnectionResponse;
import com.ixrenor.inpas.sa.messages.sale.Sa29ReversalResponse;
import com.ixrenor.inpas.sa.messages.sale.Sa59ReconciliationResponse;
import com.ixrenor.inpas.sa.messages.sale.base.ISaSaleRequest;
import com.ixrenor.inpas.sa.protocol.SaFieldDescriptions;
import com.ixrenor.inpas.sa.protocol.SaMessage;

import java.io.IOException;
import java.io.UncheckedIOException;

public class SaleHandlerContextImpl implements ISaleHandlerContext {

    private static final Logger LOG = LoggerFactory.getLogger(SaleHandlerContextImpl.class);

    private final IOutgoingPipe out;
    private final SaFieldDescriptions fieldDescriptions;

    /**
     * The payment response is set through setPaymentResponse but read back through getResponse.
     */
    private Sa1PaymentResponse response;
    private Sa59ReconciliationResponse reconciliationResponse;
    private Sa29ReversalResponse reversalResponse;
    private Sa26TestConnectionResponse testConnectionResponse;

    public SaleHandlerContextImpl(IOutgoingPipe out, SaFieldDescriptions saFieldDescriptions) {
        this.out = out;
        this.fieldDescriptions = saFieldDescriptions;
    }

    /**
     * Builds the wire message with the field descriptions given at construction. A failed write is
     * thrown as UncheckedIOException.
     */
    @Override
    public void sendReply(ISaSaleRequest aReply) {
        SaMessage message = aReply.createSaMessage(fieldDescriptions);
        LOG.debug("Sending {}", message);
        try {
            out.sendMessage(message);
        } catch (IOException e) {
            LOG.debug("Can't send message");
            // The IOException is kept as the cause. Handlers such as the Sa63 ones catch only
            // IOException, so this unchecked wrapper passes through their catch blocks and out of
            // their handle methods.
            throw new UncheckedIOException(e);
        }
    }

    public Sa1PaymentResponse getResponse() {
        return response;
    }

    @Override
    public void setPaymentResponse(Sa1PaymentResponse aResponse) {
        LOG.debug("Setting payment response to {}", aResponse);
        this.response = aResponse;
    }

    @Override
    public void setReconciliationResponse(Sa59ReconciliationResponse aResponse) {
        LOG.debug("Setting reconciliation response to {}", aResponse);
        this.reconciliationResponse = aResponse;
    }

    public Sa59ReconciliationResponse getReconciliationResponse() {
        return reconciliationResponse;
    }

    public Sa29ReversalResponse getReversalResponse() {
        return reversalResponse;
    }

    @Override
    public void setReversalResponse(Sa29ReversalResponse aResponse) {
        LOG.debug("Setting reversal response to {}", aResponse);
        this.reversalResponse = aResponse;
    }

    public Sa26TestConnectionResponse getTestConnectionResponse() {
        return testConnectionResponse;
    }

    @Override
    public void setTestConnectionResponse(Sa26TestConnectionResponse aTestConnectionResponse) {
        LOG.debug("Setting test connection response to {}", aTestConnectionResponse);
        this.testConnectionResponse = aTestConnectionResponse;
    }
}
