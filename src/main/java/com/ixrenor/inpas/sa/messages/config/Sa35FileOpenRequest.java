/*
 * Decodes a file-open request from an SaMessage: the file name and two integer modes are required
 * fields. The first mode decides whether the request creates a directory or opens a file.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigRequest;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaOperation;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_60_FILE_NAME;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_64_CMD_MODE1;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_65_CMD_MODE2;

public class Sa35FileOpenRequest extends AbstractSaConfigRequest {

    private final String filename;  // field #60

    private final int    mode1;  // field #64
    private final int    mode2;  // field #65
    private final Type   type;

    public static enum Type {
        CREATE_DIRECTORY,
        OPEN_FILENAME,
    }

    public Sa35FileOpenRequest(SaMessage aMessage) {
        super(SaOperation.FILE_OPEN);
        filename = aMessage.getRequiredString(SAF_60_FILE_NAME);
        mode1    = aMessage.getRequiredInteger(SAF_64_CMD_MODE1);
        mode2    = aMessage.getRequiredInteger(SAF_65_CMD_MODE2);

        // Only a mode1 of 2 gives CREATE_DIRECTORY; any other value, for example 0 or 1, gives
        // OPEN_FILENAME.
        type = mode1 == 2 ? Type.CREATE_DIRECTORY : Type.OPEN_FILENAME;

    }

    public String getFilename() {
        return filename;
    }

    public Type getType() {
        return type;
    }


}
