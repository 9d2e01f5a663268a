/*
 * Session-open response with no payload; the constructor is private, so the shared APPROVED
 * instance is the only one.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigResponse;
import com.ixrenor.inpas.sa.protocol.SaOperation;

public class Sa31SessionOpenResponse extends AbstractSaConfigResponse {

    public static final Sa31SessionOpenResponse APPROVED = new Sa31SessionOpenResponse();

    private Sa31SessionOpenResponse() {
        super(SaOperation.SESSION_OPEN);
    }

}
