package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigRequest;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaOperation;

public class Sa31SessionOpenRequest extends AbstractSaConfigRequest {

    public final String deviceVirtualNumber; // field #63
    public final String deviceRealNumber;    // field #84
    public final String model;               // field #89

    /**
     * Id 31 goes to the base class, and all three fields are read at construction.
     */
    public Sa31SessionOpenRequest(SaMessage aMessage) {
        super(SaOperation.SESSION_OPEN);
        deviceVirtualNumber = aMessage.getField(63).getString();
        deviceRealNumber    = aMessage.getField(84).getString();
        model               = aMessage.getField(89).getString();
    }
}
