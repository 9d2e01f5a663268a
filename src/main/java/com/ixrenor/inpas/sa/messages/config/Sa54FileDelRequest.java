/*
 * Decodes a file-delete request from an SaMessage and keeps the file name from field 60 as a
 * public final field, read through getField rather than getRequiredString.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigRequest;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaOperation;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_60_FILE_NAME;

public class Sa54FileDelRequest extends AbstractSaConfigRequest {

    public final String filename;  // field #60

    public Sa54FileDelRequest(SaMessage aMessage) {
        super(SaOperation.FILE_DEL);
        filename = aMessage.getField(SAF_60_FILE_NAME).getString();
    }
}
