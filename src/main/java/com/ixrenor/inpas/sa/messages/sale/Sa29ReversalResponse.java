/*
 * Reply to the reversal (operation 29): the constructor reads fields 19, 25, 27, 39 and 90 from an
 * SaMessage, and the getters return them unchanged. Fields 25, 27 and 39 are read as required, so
 * construction fails if any of them is absent; fields 19 and 90 are optional text.
 */
package com.ixrenor.inpas.sa.messages.sale;

import com.ixrenor.inpas.sa.messages.sale.base.ISaSaleResponse;
import com.ixrenor.inpas.sa.protocol.SaMessage;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.*;

public class Sa29ReversalResponse implements ISaSaleResponse {

    // 19
    private final String _19_additionalResponseData;

    // 25
    private final int id;

    // 27
    private final String _27_terminalId;

    // 39
    private final int _39_transactionStatus;

    // 90
    private final String _90_receiptData;


    /**
     * Field 25 is kept as id for getId, in the same way as in Sa1PaymentResponse.
     */
    public Sa29ReversalResponse(SaMessage aMessage) {
        _19_additionalResponseData   = aMessage.getString        (SAF_19_ADD_RESPONSE_DATA);
        id                           = aMessage.getRequiredInteger(SAF_25_OPER_ID);
        _27_terminalId               = aMessage.getRequiredString (SAF_27_TERMINAL_ID);
        _39_transactionStatus        = aMessage.getRequiredInteger(SAF_39_TRX_STATUS);
        _90_receiptData              = aMessage.getString        (SAF_90_RECEIPT_DATA);
    }

    @Override
    public int getId() {
        return id;
    }

    public String get_19_additionalResponseData() {
        return _19_additionalResponseData;
    }

    public String get_27_terminalId() {
        return _27_terminalId;
    }

    /**
     * Returns a primitive int because field 39 is read with getRequiredInteger.
     */
    public int get_39_transactionStatus() {
        return _39_transactionStatus;
    }

    public String get_90_receiptData() {
        return _90_receiptData;
    }

    @Override
    public String toString() {
        // Multi-line debug text that lists every stored field, with id last.
        return "Sa29ReversalResponse{" +
            "\n  _19_additionalResponseData = '" + _19_additionalResponseData + '\'' +
            "\n  _27_terminalId             = '" + _27_terminalId + '\'' +
            "\n  _39_transactionStatus      = " + _39_transactionStatus +
            "\n  _90_receiptData            = '" + _90_receiptData + '\'' +
            "\n  id                         = " + id +
            "\n}";
    }
}
