/*
 * Builds a file-size response that carries a length and an MD5 byte array. The shared NOT_FOUND
 * instance carries neither.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigResponse;
import com.ixrenor.inpas.sa.protocol.SaFieldDescriptions;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaMessageBuilder;
import com.ixrenor.inpas.sa.protocol.SaOperation;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_25_OPER_ID;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_68_DATA_LENGTH;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_69_DATA_MD5;

public class Sa36FileSizeResponse extends AbstractSaConfigResponse {

    /**
     * Has neither value, so its message holds only the operation id.
     */
    public static final Sa36FileSizeResponse NOT_FOUND = new Sa36FileSizeResponse();

    private final Integer dataLength;     // field #68
    private final byte[]  md5;            // field #69

    public Sa36FileSizeResponse(int aDataLength, byte[] aMd5) {
        super(SaOperation.FILE_SIZE);
        dataLength = aDataLength;
        md5 = aMd5;
    }

    private Sa36FileSizeResponse() {
        super(SaOperation.FILE_SIZE);
        dataLength = null;
        md5 = null;
    }

    @Override
    public SaMessage createSaMessage(SaFieldDescriptions aDescriptions) {
        // Uses a plain SaMessageBuilder with only field 25 instead of createBuilder, so field 25
        // alone comes before the optional fields.
        SaMessageBuilder builder = new SaMessageBuilder(aDescriptions);
        builder.addInteger(SAF_25_OPER_ID, getId());
        if(dataLength != null) {
            builder.addInteger(SAF_68_DATA_LENGTH, dataLength);
        }
        // Each optional value is written only when non-null; a null aMd5 passed to the public
        // constructor simply drops field 69.
        if(md5 != null) {
            builder.addBytes(SAF_69_DATA_MD5, md5);
        }
        return builder.buildMessage();
    }
}
