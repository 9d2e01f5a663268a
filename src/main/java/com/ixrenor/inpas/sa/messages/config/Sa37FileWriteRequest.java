package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigRequest;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaOperation;

public class Sa37FileWriteRequest extends AbstractSaConfigRequest {

    private final int fileId;               // field #61
    private       byte[] fileData;          // field #70

    public Sa37FileWriteRequest(SaMessage aMessage) {
        super(SaOperation.FILE_WRITE);
        fileId = aMessage.getRequiredInteger(61);
        // A missing field 70 yields an empty array, so a write of zero bytes gets through.
        fileData = aMessage.getBytes(70, new byte[0]);
    }

    public int getFileId() {
        return fileId;
    }

    public byte[] getFileData() {
        return fileData;
    }
}
