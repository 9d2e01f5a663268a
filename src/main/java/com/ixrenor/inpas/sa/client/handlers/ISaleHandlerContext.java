package com.ixrenor.inpas.sa.client.handlers;

import com.ixrenor.inpas.sa.messages.sale.Sa1PaymentResponse;
import com.ixrenor.inpas.sa.messages.sale.Sa26TestConnectionResponse;
import com.ixrenor.inpas.sa.messages.sale.Sa29ReversalResponse;
import com.ixrenor.inpas.sa.messages.sale.Sa59ReconciliationResponse;
import com.ixrenor.inpas.sa.messages.sale.base.ISaSaleRequest;

/**
 * What handlers see of a sale: a way to send replies to the terminal, and a place for the
 * responses they read.
 */
public interface ISaleHandlerContext {

    void sendReply(ISaSaleRequest aReply);

    void setPaymentResponse(Sa1PaymentResponse aResponse);

    void setReconciliationResponse(Sa59ReconciliationResponse aResponse);

    void setReversalResponse(Sa29ReversalResponse aResponse);

    void setTestConnectionResponse(Sa26TestConnectionResponse aTestConnectionResponse);
}
