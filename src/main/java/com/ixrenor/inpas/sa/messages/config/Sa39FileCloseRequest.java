/*
 * Decodes a file-close request from an SaMessage and keeps only the required file id from field
 * 61.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigRequest;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaOperation;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_61_FILE_ID;

public class Sa39FileCloseRequest extends AbstractSaConfigRequest {

    private final int fileId;     // field #61

    public Sa39FileCloseRequest(SaMessage aMessage) {
        super(SaOperation.FILE_CLOSE);
        fileId = aMessage.getRequiredInteger(SAF_61_FILE_ID);
    }

    public int getFileId() {
        return fileId;
    }

}
