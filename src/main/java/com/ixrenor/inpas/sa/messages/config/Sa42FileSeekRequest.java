package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigRequest;
import com.ixrenor.inpas.sa.protocol.SaMessage;

public class Sa42FileSeekRequest extends AbstractSaConfigRequest {
    private final int fileId;     // field #61
    private final int dataLength; // field #68

    public Sa42FileSeekRequest(SaMessage aMessage) {
        super(42);
        fileId     = aMessage.getRequiredInteger(61);
        // The same field pair as the read request: a file id in 61 and a length in 68, both
        // required.
        dataLength = aMessage.getRequiredInteger(68);
    }

    public int getFileId() {
        return fileId;
    }

    public int getDataLength() {
        return dataLength;
    }
}
