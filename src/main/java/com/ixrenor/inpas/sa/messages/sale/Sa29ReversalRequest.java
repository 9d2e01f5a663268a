/*
 * Reversal request with fixed operation id 29. A caller fills the nested Builder and calls build,
 * which copies its values into final fields, then passes field descriptions to createSaMessage,
 * which writes them into an SaMessage keyed by field number. The message carries the same amount,
 * currency, entry mode, STAN, terminal, file data and receipt fields as Sa1PaymentRequest, plus an
 * additional amount in field 1, an auth code in field 13, an RRN in field 14 and the terminal
 * timestamp in field 21.
 */
package com.ixrenor.inpas.sa.messages.sale;

import com.ixrenor.inpas.sa.messages.sale.base.ISaSaleRequest;
import com.ixrenor.inpas.sa.protocol.SaFieldDescriptions;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaMessageBuilder;
import com.ixrenor.inpas.sa.protocol.SaOperation;
import com.ixrenor.inpas.sa.util.BigDecimals;
import com.ixrenor.tlv.HexUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.*;

public class Sa29ReversalRequest implements ISaSaleRequest {

    // 25
    private final int _25_operationId = SaOperation.SALE_REVERSAL;

    // 0
    private final BigDecimal _00_amount;

    // 1
    private final BigDecimal _01_amount;

    // 4
    private final int _04_currencyCode;

    // 8
    private final Integer _08_cardEntryMode;

    // 13
    private final String _13_authCode;

    // 14
    private final String _14_rrn;

    // 21
    private final Date _21_terminalTimestamp;

    // 26
    private final String _26_stan;

    // 27
    private final String _27_terminalId;

    // 70
    private final byte[] _70_fileData;

    // 107
    private final Integer _107_kkmCompletionStatus;

    // 108
    private final Integer _108_receiptNumber;

    /**
     * Copies the Builder state with no checks: amounts, timestamp and strings stay null, and the
     * currency code stays 0, when their setters were not called.
     */
    private Sa29ReversalRequest(Builder aBuilder) {
        _00_amount               = aBuilder.the_00_amount               ;
        _01_amount               = aBuilder.the_01_amount               ;
        _04_currencyCode         = aBuilder.the_04_currencyCode         ;
        _08_cardEntryMode        = aBuilder.the_08_cardEntryMode        ;
        _13_authCode             = aBuilder.the_13_authCode             ;
        _14_rrn                  = aBuilder.the_14_rrn                  ;
        _21_terminalTimestamp    = aBuilder.the_21_terminalTimestamp    ;
        _26_stan                 = aBuilder.the_26_stan                 ;
        _27_terminalId           = aBuilder.the_27_terminalId           ;
        _70_fileData             = aBuilder.the_70_fileData             ;
        _107_kkmCompletionStatus = aBuilder.the_107_kkmCompletionStatus ;
        _108_receiptNumber       = aBuilder.the_108_receiptNumber       ;
    }

    @Override
    public int get_25_operationId() {
        return _25_operationId;
    }

    @Override
    public SaMessage createSaMessage(SaFieldDescriptions aDescriptions) {

        // Field 0 is _00_amount times 100, truncated to an int: 5.00 gives 500 and 0.999 gives 99.
        // Amounts whose cents exceed Integer.MAX_VALUE do not fit, because intValue keeps only the
        // low 32 bits. A null amount throws NullPointerException here, so _00_amount must be set
        // first. Field 1 is scaled the same way when set, and field 21 is written as
        // yyyyMMddHHmmss, the form the payment response reads it in. The remaining fields are
        // written in ascending field order, using the same numbers as the payment request.
        return new SaMessageBuilder(aDescriptions)
            .addInteger(SAF_00_TRX_AMOUNT, _00_amount.multiply(BigDecimals.HUNDRED).intValue())
            .addInteger(SAF_01_TRX_ADD_AMOUNT, _01_amount == null ? null : _01_amount.multiply(BigDecimals.HUNDRED).intValue())
            .addInteger(SAF_04_TRX_CURRENCY_CODE, _04_currencyCode)
            .addInteger(SAF_08_CARD_ENTRY_MODE, _08_cardEntryMode)
            .addString(SAF_13_AUTH_CODE, _13_authCode)
            .addString(SAF_14_RRN, _14_rrn)
            .addString(SAF_21_TRX_ORG_DATE_TIME, _21_terminalTimestamp == null ? null : new SimpleDateFormat("yyyyMMddHHmmss").format(_21_terminalTimestamp))
            .addInteger(SAF_25_OPER_ID, _25_operationId)
            .addString(SAF_26_STAN, _26_stan)
            .addString(SAF_27_TERMINAL_ID, _27_terminalId)
            .addBytes(SAF_70_FILE_DATA, _70_fileData)
            .addInteger(SAF_107_KKM_COMPLETION_STATUS, _107_kkmCompletionStatus)
            .addInteger(SAF_108_RECEIPT_NUMBER, _108_receiptNumber)
            .buildMessage()
            ;
    }

    @Override
    public String toString() {
        // Debug text; unlike Sa1PaymentRequest, it prints the auth code and RRN without quotes,
        // and it shows the file data as formatted hex.
        return "Sa29ReversalRequest{" +
            "\n  _00_amount               = " + _00_amount +
            "\n  _04_currencyCode         = " + _04_currencyCode +
            "\n  _08_cardEntryMode        = " + _08_cardEntryMode +
            "\n  _13_authCode             = " + _13_authCode +
            "\n  _14_rrn                  = " + _14_rrn +
            "\n  _21_terminalTimestamp    = " + _21_terminalTimestamp +
            "\n  _26_stan                 = '" + _26_stan + '\'' +
            "\n  _27_terminalId           = '" + _27_terminalId + '\'' +
            "\n  _70_fileData             = '" + HexUtil.toFormattedHexString(_70_fileData) + '\'' +
            "\n  _107_kkmCompletionStatus = " + _107_kkmCompletionStatus +
            "\n  _108_receiptNumber       = " + _108_receiptNumber +
            "\n}";
    }

    /**
     * Mutable, chainable collector in which each setter overwrites the previous value. build can
     * be repeated, and every request it makes shares the Builder's byte array and Date objects.
     */
    public static class Builder {
        private BigDecimal the_00_amount;
        private BigDecimal the_01_amount;
        /**
         * This field is primitive, so it is 0 when _04_currencyCode is never called.
         */
        private int        the_04_currencyCode;
        private Integer    the_08_cardEntryMode;
        private String     the_13_authCode;
        private String     the_14_rrn;
        private Date       the_21_terminalTimestamp;
        private String     the_26_stan;
        private String     the_27_terminalId;
        private byte[]     the_70_fileData;
        private Integer    the_107_kkmCompletionStatus;
        private Integer    the_108_receiptNumber;

        /**
         * Takes the amount in major units; createSaMessage scales it by 100 when the message is
         * built.
         */
        public Builder _00_amount(BigDecimal a_00_amount) {
            this.the_00_amount = a_00_amount;
            return this;
        }

        public Builder _01_amount(BigDecimal a_01_amount) {
            this.the_01_amount = a_01_amount;
            return this;
        }

        public Builder _04_currencyCode(int a_04_currencyCode) {
            this.the_04_currencyCode = a_04_currencyCode;
            return this;
        }

        public Builder _08_cardEntryMode(Integer a_08_cardEntryMode) {
            this.the_08_cardEntryMode = a_08_cardEntryMode;
            return this;
        }

        /**
         * The auth code and the RRN are sent as strings, in fields 13 and 14.
         */
        public Builder _13_authCode(String a_13_authCode) {
            this.the_13_authCode = a_13_authCode;
            return this;
        }

        public Builder _14_rrn(String a_14_rrn) {
            this.the_14_rrn = a_14_rrn;
            return this;
        }

        public Builder _21_terminalTimestamp(Date a_21_terminalTimestamp) {
            this.the_21_terminalTimestamp = a_21_terminalTimestamp;
            return this;
        }

        public Builder _26_stan(String a_26_stan) {
            this.the_26_stan = a_26_stan;
            return this;
        }

        public Builder _27_terminalId(String a_27_terminalId) {
            this.the_27_terminalId = a_27_terminalId;
            return this;
        }

        /**
         * Stores the array reference without copying it, so later changes to the array also change
         * the request's file data.
         */
        public Builder _70_fileData(byte[] a_70_fileData) {
            this.the_70_fileData = a_70_fileData;
            return this;
        }

        public Builder _107_kkmCompletionStatus(Integer a_107_kkmCompletionStatus) {
            this.the_107_kkmCompletionStatus = a_107_kkmCompletionStatus;
            return this;
        }

        public Builder _108_receiptNumber(Integer a_108_receiptNumber) {
            this.the_108_receiptNumber = a_108_receiptNumber;
            return this;
        }

        /**
         * Each call creates a new request from the Builder's current state.
         */
        public Sa29ReversalRequest build() {
            return new Sa29ReversalRequest(this);
        }
    }
}
