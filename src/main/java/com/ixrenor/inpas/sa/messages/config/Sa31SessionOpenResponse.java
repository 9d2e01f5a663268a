package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigResponse;

public class Sa31SessionOpenResponse extends AbstractSaConfigResponse {

    /**
     * The only instance, because the constructor is private.
     */
    public static final Sa31SessionOpenResponse APPROVED = new Sa31SessionOpenResponse();

    private Sa31SessionOpenResponse() {
        super(31);
    }

}
