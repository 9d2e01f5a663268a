/*
 * Checks that file-operation request classes read their values from messages made with
 * SaMessageBuilder, and that response classes write fields whose SaMessage.toString form is one
 * indented line per field with id, name and value. fileOpen builds an operation-35 message with a
 * path in field 60 and modes in fields 64 and 65.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.protocol.SaFieldDescriptions;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaMessageBuilder;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ConfigMessagesTest {

    /**
     * The same descriptions are used both to build requests and to turn responses into messages.
     */
    private final SaFieldDescriptions descriptions = new SaFieldDescriptions();

    /**
     * Field 25 holds the operation id, 35 here. aMode1 goes into field 64, and the request reads
     * its Type from that field.
     */
    private SaMessage fileOpen(int aMode1) {
        return new SaMessageBuilder(descriptions)
                .addInteger(25, 35)
                .addString(60, "/data/cfg")
                .addInteger(64, aMode1)
                .addInteger(65, 0)
                .buildMessage();
    }

    @Test
    public void requestsAreReadFromMessages() {
        // Mode 2 reads as CREATE_DIRECTORY and mode 1 as OPEN_FILENAME.
        Sa35FileOpenRequest directory = new Sa35FileOpenRequest(fileOpen(2));
        assertEquals(Sa35FileOpenRequest.Type.CREATE_DIRECTORY, directory.getType());
        assertEquals("/data/cfg", directory.getFilename());
        assertEquals(Sa35FileOpenRequest.Type.OPEN_FILENAME, new Sa35FileOpenRequest(fileOpen(1)).getType());

        // Operation 39 carries its file id in field 61. getId returns the operation id, 39.
        SaMessage close = new SaMessageBuilder(descriptions).addInteger(25, 39).addInteger(61, 7).buildMessage();
        Sa39FileCloseRequest closeRequest = new Sa39FileCloseRequest(close);
        assertEquals(39, closeRequest.getId());
        assertEquals(7, closeRequest.getFileId());
    }

    @Test
    public void responsesWriteTheirFields() {
        // The arguments (0, 4) come out as result 0 in field 67 and file id 4 in field 61. The
        // fields print in the order 25, 61, 67.
        assertEquals("    SaField { 25_SAF_OPER_ID = 35 }\n"
                   + "    SaField { 61_SAF_FILE_ID = 4 }\n"
                   + "    SaField { 67_SAF_RESULT = 0 }\n",
                new Sa35FileOpenResponse(0, 4).createSaMessage(descriptions).toString());
        // The third argument adds field 68, the data length.
        assertEquals("    SaField { 25_SAF_OPER_ID = 35 }\n"
                   + "    SaField { 61_SAF_FILE_ID = 4 }\n"
                   + "    SaField { 67_SAF_RESULT = 0 }\n"
                   + "    SaField { 68_SAF_DATA_LENGTH = 512 }\n",
                new Sa35FileOpenResponse(0, 4, 512).createSaMessage(descriptions).toString());
        // NOT_FOUND writes only the operation id and no result field.
        assertEquals("    SaField { 25_SAF_OPER_ID = 36 }\n",
                Sa36FileSizeResponse.NOT_FOUND.createSaMessage(descriptions).toString());
        // Passing false writes result 1 into field 67.
        assertEquals("    SaField { 25_SAF_OPER_ID = 54 }\n"
                   + "    SaField { 67_SAF_RESULT = 1 }\n",
                new Sa54FileDelResponse(false).createSaMessage(descriptions).toString());
    }
}
