/*
 * Placeholder configuration response whose id and error are both -1 and whose createSaMessage
 * returns null instead of a message; VOID is one shared instance of it.
 */
package com.ixrenor.inpas.sa.messages.config.base;

import com.ixrenor.inpas.sa.protocol.SaFieldDescriptions;
import com.ixrenor.inpas.sa.protocol.SaMessage;

public class VoidConfigResponse extends AbstractSaConfigResponse {
    public VoidConfigResponse() {
        super(-1, -1);
    }

    public static final VoidConfigResponse VOID = new VoidConfigResponse();

    @Override
    public SaMessage createSaMessage(SaFieldDescriptions aDescriptions) {
        return null;
    }
}
