/*
 * Decodes a file-read request from an SaMessage; the file id and the number of bytes wanted are
 * both read as required integers.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigRequest;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaOperation;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_61_FILE_ID;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_68_DATA_LENGTH;

public class Sa38FileReadRequest extends AbstractSaConfigRequest {

    private final int fileId;     // field #61
    private final int dataLength; // field #68

    public Sa38FileReadRequest(SaMessage aMessage) {
        super(SaOperation.FILE_READ);
        fileId     = aMessage.getRequiredInteger(SAF_61_FILE_ID);
        // Field 68 here is a requested length, while in the write and size responses the same
        // field carries a reported length.
        dataLength = aMessage.getRequiredInteger(SAF_68_DATA_LENGTH);
    }

    public int getFileId() {
        return fileId;
    }

    public int getDataLength() {
        return dataLength;
    }
}
