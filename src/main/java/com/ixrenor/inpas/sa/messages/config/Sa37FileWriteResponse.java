/*
 * Builds a file-write response that reports one number, a data length in field 68, after the
 * common header from createBuilder.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigResponse;
import com.ixrenor.inpas.sa.protocol.SaFieldDescriptions;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaOperation;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_68_DATA_LENGTH;

public class Sa37FileWriteResponse extends AbstractSaConfigResponse {

    private final int dataLength; // field #68

    public Sa37FileWriteResponse(int aDataLength) {
        super(SaOperation.FILE_WRITE);
        dataLength = aDataLength;
    }

    @Override
    public SaMessage createSaMessage(SaFieldDescriptions aDescriptions) {
        // Field 68 is always written, so a length of 0 still appears in the message.
        return createBuilder(aDescriptions)
            .addInteger(SAF_68_DATA_LENGTH, dataLength)
        .buildMessage();
    }

}
