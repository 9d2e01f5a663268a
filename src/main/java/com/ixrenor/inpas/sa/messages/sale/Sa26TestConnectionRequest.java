/*
 * Connection-test request with fixed operation id 26 that carries only a terminal id. The Builder
 * collects that id, and createSaMessage writes fields 25 and 27 in that order.
 */
package com.ixrenor.inpas.sa.messages.sale;

import com.ixrenor.inpas.sa.messages.sale.base.ISaSaleRequest;
import com.ixrenor.inpas.sa.protocol.SaFieldDescriptions;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaMessageBuilder;
import com.ixrenor.inpas.sa.protocol.SaOperation;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_25_OPER_ID;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_27_TERMINAL_ID;

public class Sa26TestConnectionRequest implements ISaSaleRequest {

    // 25
    private final int _25_operationId = SaOperation.SALE_TEST_CONNECTION;

    // 27
    private final String _27_terminalId;

    private Sa26TestConnectionRequest(Builder aBuilder) {
        _27_terminalId = aBuilder._27_terminalId;
    }

    @Override
    public int get_25_operationId() {
        return _25_operationId;
    }

    @Override
    public SaMessage createSaMessage(SaFieldDescriptions aDescriptions) {
        // Only two fields are sent: the fixed operation code, and the terminal id from the
        // Builder, which is null if its setter was never called.
        return new SaMessageBuilder(aDescriptions)
                .addInteger(SAF_25_OPER_ID, _25_operationId)
                .addString(SAF_27_TERMINAL_ID, _27_terminalId)
                .buildMessage()
                ;
    }

    @Override
    public String toString() {
        // Leaves out the fixed operation id, because every instance has the same one.
        return "Sa26TestConnectionRequest{" +
                "\n  _27_terminalId           = '" + _27_terminalId + '\'' +
                "\n}";
    }

    public static class Builder {

        private String _27_terminalId;

        public Builder _27_terminalId(String a_27_terminalId) {
            this._27_terminalId = a_27_terminalId;
            return this;
        }

        public Sa26TestConnectionRequest build() {
            return new Sa26TestConnectionRequest(this);
        }
    }
}
