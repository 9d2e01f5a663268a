package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigRequest;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaOperation;

public class Sa36FileSizeRequest extends AbstractSaConfigRequest {

    private final int fileId;     // field #61

    public Sa36FileSizeRequest(SaMessage aMessage) {
        super(SaOperation.FILE_SIZE);
        // Field 61 is required and is kept as-is, with no range check.
        this.fileId = aMessage.getRequiredInteger(61);
    }

    public int getFileId() {
        return fileId;
    }

}
