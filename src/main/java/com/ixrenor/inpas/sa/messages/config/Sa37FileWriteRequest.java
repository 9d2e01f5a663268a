/*
 * Decodes a file-write request from an SaMessage: a required file id and the bytes to write.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigRequest;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaOperation;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_61_FILE_ID;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_70_FILE_DATA;

public class Sa37FileWriteRequest extends AbstractSaConfigRequest {

    private final int fileId;               // field #61
    private       byte[] fileData;          // field #70

    public Sa37FileWriteRequest(SaMessage aMessage) {
        super(SaOperation.FILE_WRITE);
        fileId = aMessage.getRequiredInteger(SAF_61_FILE_ID);
        // Field 70 is optional; when it is absent, the empty array given here is used as the
        // default.
        fileData = aMessage.getBytes(SAF_70_FILE_DATA, new byte[0]);
    }

    public int getFileId() {
        return fileId;
    }

    public byte[] getFileData() {
        return fileData;
    }
}
