package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigRequest;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaOperation;

public class Sa39FileCloseRequest extends AbstractSaConfigRequest {

    private final int fileId;     // field #61

    public Sa39FileCloseRequest(SaMessage aMessage) {
        super(SaOperation.FILE_CLOSE);
        // Only the file id in field 61 is read.
        fileId = aMessage.getRequiredInteger(61);
    }

    public int getFileId() {
        return fileId;
    }

}
