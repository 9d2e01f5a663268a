/*
 * Decodes a file-size request from an SaMessage and keeps only the required file id, read from
 * field 61 in the constructor.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigRequest;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaOperation;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_61_FILE_ID;

public class Sa36FileSizeRequest extends AbstractSaConfigRequest {

    private final int fileId;     // field #61

    public Sa36FileSizeRequest(SaMessage aMessage) {
        super(SaOperation.FILE_SIZE);
        this.fileId = aMessage.getRequiredInteger(SAF_61_FILE_ID);
    }

    public int getFileId() {
        return fileId;
    }

}
