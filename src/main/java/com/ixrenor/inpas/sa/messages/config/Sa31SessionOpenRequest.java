/*
 * Decodes a session-open request from an incoming SaMessage and exposes its three string fields as
 * public final values. The operation is fixed to SESSION_OPEN.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigRequest;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaOperation;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_63_DEVICE_SER_NUMBER;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_84_DEVICE_PHIS_NUMBER;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_89_MODELNO;

public class Sa31SessionOpenRequest extends AbstractSaConfigRequest {

    public final String deviceVirtualNumber; // field #63
    public final String deviceRealNumber;    // field #84
    public final String model;               // field #89

    public Sa31SessionOpenRequest(SaMessage aMessage) {
        super(SaOperation.SESSION_OPEN);
        // Unlike the file requests, these fields are read through getField(...).getString() rather
        // than the getRequired helpers.
        deviceVirtualNumber = aMessage.getField(SAF_63_DEVICE_SER_NUMBER).getString();
        deviceRealNumber    = aMessage.getField(SAF_84_DEVICE_PHIS_NUMBER).getString();
        model               = aMessage.getField(SAF_89_MODELNO).getString();
    }
}
