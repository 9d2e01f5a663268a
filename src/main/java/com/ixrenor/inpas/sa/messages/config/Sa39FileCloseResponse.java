/*
 * File-close response with no payload beyond what the base class builds for the operation.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigResponse;
import com.ixrenor.inpas.sa.protocol.SaOperation;

public class Sa39FileCloseResponse extends AbstractSaConfigResponse {

    public Sa39FileCloseResponse() {
        super(SaOperation.FILE_CLOSE);
    }
}
