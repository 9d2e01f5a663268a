/*
 * Builds the reply to a user command (operation 63) with command mode 17, carrying a success or
 * error code and, optionally, a block of raw data. createSaMessage writes the operation id, the
 * mode 17 and the result code as decimal-text fields. It then adds field 70 only when data was
 * supplied.
 */
package com.ixrenor.inpas.sa.messages.sale;

import com.ixrenor.inpas.sa.messages.sale.base.ISaSaleRequest;
import com.ixrenor.inpas.sa.protocol.SaFieldDescriptions;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaMessageBuilder;
import com.ixrenor.inpas.sa.protocol.SaOperation;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_25_OPER_ID;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_65_CMD_MODE2;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_67_RESULT;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_70_FILE_DATA;

public class Sa63TransferData17Reply implements ISaSaleRequest {

    /**
     * Result codes written to field 67: SUCCESS sends 0 and ERROR sends 1.
     */
    public enum ConnectionResult {
        SUCCESS(0),
        ERROR(1);

        private final int code;

        ConnectionResult(int code) {
            this.code = code;
        }

        public int get67Result() {
            return code;
        }
    }
    private final ConnectionResult result;
    /**
     * Optional payload for field 70; null means the reply carries no data field.
     */
    private final byte[] data;

    public Sa63TransferData17Reply(ConnectionResult result) {
        this.result = result;
        this.data   = null;
    }

    public Sa63TransferData17Reply(ConnectionResult result, byte[] aData) {
        this.result = result;
        this.data   = aData;
    }

    @Override
    public int get_25_operationId() {
        return SaOperation.SALE_USER_CMD;
    }

    @Override
    public SaMessage createSaMessage(SaFieldDescriptions aDescriptions) {
        SaMessageBuilder builder = new SaMessageBuilder(aDescriptions)
                .addInteger(SAF_25_OPER_ID, get_25_operationId())
                .addInteger(SAF_65_CMD_MODE2, 17)
                .addInteger(SAF_67_RESULT, result.get67Result())
                ;
        if (data != null) {
            builder.addBytes(SAF_70_FILE_DATA, data);
        }
        return builder.buildMessage();
    }


    @Override
    public String toString() {
        return  "Sa63Connection16Reply{\n" +
                "  result = " + result +
                "\n";
    }
}
