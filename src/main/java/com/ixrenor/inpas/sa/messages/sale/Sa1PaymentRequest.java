/*
 * Immutable payment request with fixed operation id 1. A caller fills the nested Builder, calls
 * build, and then passes field descriptions to createSaMessage, which turns the stored values into
 * an SaMessage keyed by numeric field numbers. Each private field is written under the number its
 * name starts with. The amount is kept as a BigDecimal in major units and is converted to whole
 * minor units only when the message is built.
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

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.*;

public class Sa1PaymentRequest implements ISaSaleRequest {

    /**
     * Fixed operation code that is written to field 25 and returned by get_25_operationId; no
     * Builder setter can change it.
     */
    private final int _25_operationId = SaOperation.SALE_PAYMENT;

    // 0
    private final BigDecimal _00_amount;

    // 4
    private final int _04_currencyCode;

    // 8
    private final Integer _08_cardEntryMode;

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
     * Copies every Builder value unchanged and checks nothing, so an unset amount fails only later
     * in createSaMessage, and an unset currency code stays 0.
     */
    private Sa1PaymentRequest(Builder aBuilder) {
        _00_amount               = aBuilder.the_00_amount;
        _04_currencyCode         = aBuilder.the_04_currencyCode;
        _08_cardEntryMode        = aBuilder.the_08_cardEntryMode;
        _26_stan                 = aBuilder.the_26_stan;
        _27_terminalId           = aBuilder.the_27_terminalId;
        _70_fileData             = aBuilder.the_70_fileData;
        _107_kkmCompletionStatus = aBuilder.the_107_kkmCompletionStatus;
        _108_receiptNumber       = aBuilder.the_108_receiptNumber;
    }

    @Override
    public int get_25_operationId() {
        return _25_operationId;
    }

    @Override
    public SaMessage createSaMessage(SaFieldDescriptions aDescriptions) {

        // Field 0 is the amount times 100, cut to an int: 12.34 becomes 1234, and 12.345 also
        // becomes 1234 because intValue drops the fraction. _00_amount must be non-null, or this
        // line throws NullPointerException. The fields are added in ascending number order.
        return new SaMessageBuilder(aDescriptions)
            .addInteger(SAF_00_TRX_AMOUNT, _00_amount.multiply(BigDecimals.HUNDRED).intValue())
            .addInteger(SAF_04_TRX_CURRENCY_CODE, _04_currencyCode)
            .addInteger(SAF_08_CARD_ENTRY_MODE, _08_cardEntryMode)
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
        // Multi-line debug text that shows the file data as formatted hex rather than as raw
        // bytes.
        return "Sa1PaymentRequest{" +
            "\n  _00_amount               = " + _00_amount +
            "\n  _04_currencyCode         = " + _04_currencyCode +
            "\n  _08_cardEntryMode        = " + _08_cardEntryMode +
            "\n  _26_stan                 = '" + _26_stan + '\'' +
            "\n  _27_terminalId           = '" + _27_terminalId + '\'' +
            "\n  _70_fileData             = '" + HexUtil.toFormattedHexString(_70_fileData)  + '\'' +
            "\n  _107_kkmCompletionStatus = " + _107_kkmCompletionStatus +
            "\n  _108_receiptNumber       = " + _108_receiptNumber +
            "\n}";
    }

    /**
     * Mutable collector for the request fields; each setter overwrites the previous value and
     * returns this for chaining. build can be called more than once, and every request it makes
     * shares the same byte array reference.
     */
    public static class Builder {
        private BigDecimal the_00_amount;
        /**
         * This field is primitive, so it stays 0 unless _04_currencyCode is called.
         */
        private int  the_04_currencyCode;
        private Integer the_08_cardEntryMode;
        private String the_26_stan;
        private String the_27_terminalId;
        private byte[] the_70_fileData;
        private Integer the_107_kkmCompletionStatus;
        private Integer the_108_receiptNumber;

        public Builder _00_amount(BigDecimal a_00_amount) {
            the_00_amount = a_00_amount;
            return this;
        }

        public Builder _04_currencyCode(int a_04_currencyCode) {
            the_04_currencyCode = a_04_currencyCode;
            return this;
        }

        public Builder _08_cardEntryMode(Integer a_08_cardEntryMode) {
            the_08_cardEntryMode = a_08_cardEntryMode;
            return this;
        }

        public Builder _26_stan(String a_26_stan) {
            the_26_stan = a_26_stan;
            return this;
        }

        public Builder _27_terminalId(String a_27_terminalId) {
            the_27_terminalId = a_27_terminalId;
            return this;
        }

        public Builder _70_fileData(byte[] a_70_fileData) {
            the_70_fileData = a_70_fileData;
            return this;
        }

        public Builder _107_kkmCompletionStatus(Integer a_107_kkmCompletionStatus) {
            the_107_kkmCompletionStatus = a_107_kkmCompletionStatus;
            return this;
        }

        public Builder _108_receiptNumber(Integer a_108_receiptNumber) {
            the_108_receiptNumber = a_108_receiptNumber;
            return this;
        }

        public Sa1PaymentRequest build() {
            return new Sa1PaymentRequest(this);
        }
    }
}
