/*
 * Decodes a seek request from an SaMessage, holding a required file id and a required length. The
 * operation code is passed as the literal 42 rather than an SaOperation constant.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigRequest;
import com.ixrenor.inpas.sa.protocol.SaMessage;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_61_FILE_ID;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_68_DATA_LENGTH;

public class Sa42FileSeekRequest extends AbstractSaConfigRequest {
    private final int fileId;     // field #61
    private final int dataLength; // field #68

    public Sa42FileSeekRequest(SaMessage aMessage) {
        super(42);
        fileId     = aMessage.getRequiredInteger(SAF_61_FILE_ID);
        dataLength = aMessage.getRequiredInteger(SAF_68_DATA_LENGTH);
    }

    public int getFileId() {
        return fileId;
    }

    public int getDataLength() {
        return dataLength;
    }
}
