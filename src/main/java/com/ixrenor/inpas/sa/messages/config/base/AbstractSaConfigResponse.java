/*
 * Base for configuration responses: it stores an id and an error code and writes both into an
 * SaMessage built from the caller's field descriptions. A subclass adds its own fields by chaining
 * onto the builder returned from createBuilder, and createSaMessage then finishes the message.
 */
package com.ixrenor.inpas.sa.messages.config.base;

import com.ixrenor.inpas.sa.protocol.SaFieldDescriptions;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaMessageBuilder;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_25_OPER_ID;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_67_RESULT;

public abstract class AbstractSaConfigResponse implements ISaConfigResponse {

    private final int id;
    public    final int error;

    public AbstractSaConfigResponse(int aId) {
        this(aId, true);
    }

    public AbstractSaConfigResponse(int id, boolean aApproved) {
        // Approved maps to error 0 and not approved maps to 1; the one-argument constructor passes
        // true, so it always gives error 0.
        this(id, aApproved ? 0 : 1);
    }

    public AbstractSaConfigResponse(int id, int aError) {
        this.id    = id;
        this.error = aError;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getError() {
        return error;
    }

    protected SaMessageBuilder createBuilder(SaFieldDescriptions aDescriptions) {
        return new SaMessageBuilder(aDescriptions)
            .addInteger(SAF_25_OPER_ID, id)
            .addInteger(SAF_67_RESULT, error)
        ;
    }

    public SaMessage createSaMessage(SaFieldDescriptions aDescriptions) {
        return createBuilder(aDescriptions)
                .buildMessage()
                ;
    }
}
