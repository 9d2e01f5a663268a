package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigRequest;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaOperation;

public class Sa38FileReadRequest extends AbstractSaConfigRequest {

    private final int fileId;     // field #61
    private final int dataLength; // field #68

    public Sa38FileReadRequest(SaMessage aMessage) {
        super(SaOperation.FILE_READ);
        fileId     = aMessage.getRequiredInteger(61);
        // Both fields are required; dataLength is passed on without bounds checks.
        dataLength = aMessage.getRequiredInteger(68);
    }

    public int getFileId() {
        return fileId;
    }

    public int getDataLength() {
        return dataLength;
    }
}
