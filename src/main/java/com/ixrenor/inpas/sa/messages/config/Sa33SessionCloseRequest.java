/*
 * Session-close request that reads nothing from the given message; only the operation code is
 * recorded.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigRequest;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaOperation;

public class Sa33SessionCloseRequest extends AbstractSaConfigRequest {
    public Sa33SessionCloseRequest(SaMessage aMessage) {
        super(SaOperation.SESSION_CLOSE);
    }
}
