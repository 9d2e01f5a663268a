/*
 * Read-only view of a payment reply. The constructor pulls each value out of an SaMessage by field
 * number into a final field, and the getters hand those values back unchanged. A field read with a
 * getRequired method makes construction fail when the reply lacks it; the other fields are read
 * with plain getters or defaults. Both timestamps go through parseTimestamp to become Date
 * objects, and field 25 is kept as id and exposed through getId.
 */
package com.ixrenor.inpas.sa.messages.sale;

import com.ixrenor.inpas.sa.messages.sale.base.ISaSaleResponse;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.util.BigDecimals;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.*;

public class Sa1PaymentResponse implements ISaSaleResponse {

    // 0
    private final BigDecimal _00_amount;

    // 4
    private final int _04_currencyCode;

    // 6
    private final Date _06_hostTimestamp;

    // 10
    private final String _10_pan;

    // 11
    private final String _11_expiryDate;

    // 13
    private final String _13_authCode;

    // 14
    private final String _14_rrn;

    // 15
    private final String _15_responseCode;

    // 19
    private final String _19_additionalResponseData;

    // 21
    private final Date _21_terminalTimestamp;

    // 23
    private final long _23_transactionId;

    // 26
    private final long _26_stan;

    // 27
    private final String _27_terminalId;

    // 28
    private final String _28_merchantId;

    // 39
    private final int _39_transactionStatus;

    // 70
    private final byte[] _70_fileData;

    // 90
    private final String _90_receiptData;

    // 107
    private final Integer _107_kkmCompletionStatus;

    // 108
    private final Integer _108_receiptNumber;

    // 25
    private final int id;


    /**
     * The fields are read one after another; the first missing required field or unparsable
     * timestamp aborts the constructor, so a partly filled response is never returned.
     */
    public Sa1PaymentResponse(SaMessage aMessage) {
        // When field 0 is absent, the text -1 is handed to BigDecimals.parseCents instead, so the
        // amount is not treated as a required field.
        _00_amount                   = BigDecimals.parseCents(aMessage.getStringDefault(SAF_00_TRX_AMOUNT, "-1"));
        _04_currencyCode             = aMessage.getRequiredInteger(SAF_04_TRX_CURRENCY_CODE);
        _06_hostTimestamp            = parseTimestamp   (aMessage.getRequiredString(SAF_06_TRX_DATE_TIME_HOST));
        _10_pan                      = aMessage.getString (SAF_10_PAN);
        _13_authCode                 = aMessage.getString (SAF_13_AUTH_CODE);
        _14_rrn                      = aMessage.getString (SAF_14_RRN);
        _15_responseCode             = aMessage.getRequiredString (SAF_15_RESPONSE_CODE);
        _19_additionalResponseData   = aMessage.getString (SAF_19_ADD_RESPONSE_DATA);
        _21_terminalTimestamp        = parseTimestamp   (aMessage.getRequiredString (SAF_21_TRX_ORG_DATE_TIME));
        // The transaction id and the STAN are read as long here, while the requests send the STAN
        // as a String in field 26.
        _23_transactionId            = aMessage.getRequiredLong(SAF_23_TRX_ID);
        // Field 25 is stored as id and returned by getId.
        id                           = aMessage.getRequiredInteger(SAF_25_OPER_ID);
        _26_stan                     = aMessage.getRequiredLong(SAF_26_STAN);
        _27_terminalId               = aMessage.getRequiredString(SAF_27_TERMINAL_ID);
        _28_merchantId               = aMessage.getString (SAF_28_MERCHANT_ID);
        _39_transactionStatus        = aMessage.getRequiredInteger(SAF_39_TRX_STATUS);
        // The file data is null when field 70 is absent.
        _70_fileData                 = aMessage.getBytes(SAF_70_FILE_DATA, null);
        _90_receiptData              = aMessage.getString (SAF_90_RECEIPT_DATA);
        _107_kkmCompletionStatus     = aMessage.getInteger(SAF_107_KKM_COMPLETION_STATUS);
        _108_receiptNumber           = aMessage.getInteger(SAF_108_RECEIPT_NUMBER);
        _11_expiryDate               = aMessage.getString (SAF_11_EXP_DATE);
    }

    /**
     * Expects fourteen digits: four for the year, then two each for month, day, hour (0-23),
     * minute and second, read in the JVM default time zone. A ParseException is rethrown as
     * IllegalStateException together with the rejected text. A new SimpleDateFormat is created for
     * each call because an instance keeps mutable state while it parses.
     */
    private Date parseTimestamp(String aText) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").parse(aText);
        } catch (ParseException e) {
            throw new IllegalStateException("Can't parse " + aText, e);
        }
    }

    @Override
    public int getId() {
        return id;
    }

    public BigDecimal get_00_amount() {
        return _00_amount;
    }

    public int get_04_currencyCode() {
        return _04_currencyCode;
    }

    public Date get_06_hostTimestamp() {
        return _06_hostTimestamp;
    }

    public String get_10_pan() {
        return _10_pan;
    }

    public String get_13_authCode() {
        return _13_authCode;
    }

    public String get_14_rrn() {
        return _14_rrn;
    }

    public String get_15_responseCode() {
        return _15_responseCode;
    }

    public String get_19_additionalResponseData() {
        return _19_additionalResponseData;
    }

    public Date get_21_terminalTimestamp() {
        return _21_terminalTimestamp;
    }

    public long get_23_transactionId() {
        return _23_transactionId;
    }

    public long get_26_stan() {
        return _26_stan;
    }

    public String get_27_terminalId() {
        return _27_terminalId;
    }

    public String get_28_merchantId() {
        return _28_merchantId;
    }

    public int get_39_transactionStatus() {
        return _39_transactionStatus;
    }

    /**
     * Returns the stored array itself, so any change the caller makes to it also changes this
     * response.
     */
    public byte[] get_70_fileData() {
        return _70_fileData;
    }

    public String get_90_receiptData() {
        return _90_receiptData;
    }

    public Integer get_107_kkmCompletionStatus() {
        return _107_kkmCompletionStatus;
    }

    public Integer get_108_receiptNumber() {
        return _108_receiptNumber;
    }

    public String get_11_expiryDate() {
        return _11_expiryDate;
    }

    @Override
    public String toString() {
        // Prints the file data as a list of decimal byte values using Arrays.toString, unlike the
        // hex output of the request classes.
        return "Sa1PaymentResponse{" +
            "\n  _00_amount                 = " + _00_amount +
            "\n  _04_currencyCode           = " + _04_currencyCode +
            "\n  _06_hostTimestamp          = " + _06_hostTimestamp +
            "\n  _10_pan                    = '" + _10_pan + '\'' +
            "\n  _11_expiryDate             = '" + _11_expiryDate + '\'' +
            "\n  _13_authCode               = '" + _13_authCode + '\'' +
            "\n  _14_rrn                    = '" + _14_rrn + '\'' +
            "\n  _15_responseCode           = '" + _15_responseCode + '\'' +
            "\n  _19_additionalResponseData = '" + _19_additionalResponseData + '\'' +
            "\n  _21_terminalTimestamp      = " + _21_terminalTimestamp +
            "\n  _23_transactionId          = " + _23_transactionId +
            "\n  _26_stan                   = " + _26_stan +
            "\n  _27_terminalId             = '" + _27_terminalId + '\'' +
            "\n  _28_merchantId             = '" + _28_merchantId + '\'' +
            "\n  _39_transactionStatus      = " + _39_transactionStatus +
            "\n  _70_fileData               = " + Arrays.toString(_70_fileData) +
            "\n  _90_receiptData            = '" + _90_receiptData + '\'' +
            "\n  _107_kkmCompletionStatus   = " + _107_kkmCompletionStatus +
            "\n  _108_receiptNumber         = " + _108_receiptNumber +
            "\n  id                         = " + id +
            "\n}";
    }
}
