/*
 * Builds a file-open response that carries a file id and, optionally, a data length after the
 * common header from createBuilder.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigResponse;
import com.ixrenor.inpas.sa.protocol.SaFieldDescriptions;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaMessageBuilder;
import com.ixrenor.inpas.sa.protocol.SaOperation;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_61_FILE_ID;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_68_DATA_LENGTH;

public class Sa35FileOpenResponse extends AbstractSaConfigResponse {

    private final int fileId;      // field #61
    private final Integer dataLength; // field #68

    /**
     * Approval-only form: the file id is sent as 0 and no length field is written.
     */
    public Sa35FileOpenResponse(boolean aApproved) {
        super(SaOperation.FILE_OPEN, aApproved);
        fileId     = 0;
        dataLength = null;
    }

    /**
     * aDataLength is boxed here, so field 68 is written even when it is 0.
     */
    public Sa35FileOpenResponse(int aError, int aFileId, int aDataLength) {
        super(SaOperation.FILE_OPEN, aError);
        fileId     = aFileId;
        dataLength = aDataLength;
    }

    /**
     * Without a length, field 68 is left out of the message, while field 61 is always written.
     */
    public Sa35FileOpenResponse(int aError, int aFileId) {
        super(SaOperation.FILE_OPEN, aError);
        fileId     = aFileId;
        dataLength = null;
    }

    @Override
    public SaMessage createSaMessage(SaFieldDescriptions aDescriptions) {
        SaMessageBuilder builder = createBuilder(aDescriptions);
        builder.addInteger(SAF_61_FILE_ID, fileId);
        if(dataLength != null) {
            builder.addInteger(SAF_68_DATA_LENGTH, dataLength);
        }
        return builder.buildMessage();
    }
}
