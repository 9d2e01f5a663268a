/*
 * Builds a file-read response that returns the read bytes as field 70, after the common header
 * from createBuilder.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigResponse;
import com.ixrenor.inpas.sa.protocol.SaFieldDescriptions;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaOperation;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_70_FILE_DATA;

public class Sa38FileReadResponse extends AbstractSaConfigResponse {

    private final byte[] data;    // field #70

    public Sa38FileReadResponse(byte[] aData) {
        super(SaOperation.FILE_READ);
        // The array is stored as given, not copied, so the caller must not change it before the
        // message is built.
        data = aData;
    }

    @Override
    public SaMessage createSaMessage(SaFieldDescriptions aDescriptions) {
        return createBuilder(aDescriptions)
                .addBytes(SAF_70_FILE_DATA, data)
                .buildMessage();
    }
}
