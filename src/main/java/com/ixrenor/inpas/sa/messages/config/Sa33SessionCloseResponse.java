/*
 * Session-close response with no payload; its constructor is private, so the shared APPROVED
 * instance is the only one.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigResponse;
import com.ixrenor.inpas.sa.protocol.SaOperation;

public class Sa33SessionCloseResponse extends AbstractSaConfigResponse {

    public static final Sa33SessionCloseResponse APPROVED = new Sa33SessionCloseResponse();

    private Sa33SessionCloseResponse() {
        super(SaOperation.SESSION_CLOSE);
    }


}
