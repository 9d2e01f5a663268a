/*
 * User command (operation 63) with command mode 17: the terminal asks the till to pass data to the
 * bank's host or to read its answer. Field 64 gives the direction, 1 to write and 0 to read; field
 * 70 holds the data to write.
 */
package com.ixrenor.inpas.sa.messages.sale;

import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.tlv.HexUtil;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_64_CMD_MODE1;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_70_FILE_DATA;

public class Sa63TransferData17Event {

    public enum Direction {
        WRITE,
        READ
    }

    // 64; null for any value other than 1 and 0
    private final Direction direction;

    // 70; null when absent
    private final byte[] data;

    public Sa63TransferData17Event(SaMessage aMessage) {
        Integer mode = aMessage.getInteger(SAF_64_CMD_MODE1);
        direction = Integer.valueOf(1).equals(mode) ? Direction.WRITE
                : Integer.valueOf(0).equals(mode) ? Direction.READ : null;
        data = aMessage.getBytes(SAF_70_FILE_DATA, null);
    }

    public Direction getDirection() {
        return direction;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Sa63TransferData17Event{" +
            "\n  direction = " + direction +
            "\n  data      = '" + HexUtil.toFormattedHexString(data) + '\'' +
            "\n}";
    }
}
