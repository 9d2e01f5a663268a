/*
 * Builds the reply to a user command (operation 63) with command mode 16: the operation id, the
 * mode 16 and the result code of opening or closing the connection, as decimal-text fields.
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

public class Sa63Connection16Reply implements ISaSaleRequest {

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

    public Sa63Connection16Reply(ConnectionResult result) {
        this.result = result;
    }

    @Override
    public int get_25_operationId() {
        return SaOperation.SALE_USER_CMD;
    }

    @Override
    public SaMessage createSaMessage(SaFieldDescriptions aDescriptions) {
        return new SaMessageBuilder(aDescriptions)
                .addInteger(SAF_25_OPER_ID, get_25_operationId())
                .addInteger(SAF_65_CMD_MODE2, 16)
                .addInteger(SAF_67_RESULT, result.get67Result())
                .buildMessage();
    }

    @Override
    public String toString() {
        return "Sa63Connection16Reply{" +
                "\n  result = " + result +
                "\n}";
    }
}
