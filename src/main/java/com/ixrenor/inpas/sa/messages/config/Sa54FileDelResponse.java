/*
 * Builds a file-delete response that carries only a result code in the common header.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigResponse;
import com.ixrenor.inpas.sa.protocol.SaFieldDescriptions;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaOperation;

public class Sa54FileDelResponse extends AbstractSaConfigResponse {
    /**
     * true maps to error 0 and false to error 1.
     */
    public Sa54FileDelResponse(boolean aOk) {
        this(aOk ? 0 : 1);
    }

    public Sa54FileDelResponse(int aError) {
        super(SaOperation.FILE_DEL, aError);
    }

    /**
     * Adds no fields beyond what createBuilder writes.
     */
    @Override
    public SaMessage createSaMessage(SaFieldDescriptions aDescriptions) {
        return createBuilder(aDescriptions)
                .buildMessage();
    }
}
