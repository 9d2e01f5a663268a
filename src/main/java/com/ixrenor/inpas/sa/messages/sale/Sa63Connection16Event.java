/*
 * User command (operation 63) with command mode 16: the terminal asks the till to open or close
 * the connection to the bank's host. Field 64 gives the operation, 1 to open and 0 to close; field
 * 19 names the host as "host;port" and is absent on close.
 */
package com.ixrenor.inpas.sa.messages.sale;

import com.ixrenor.inpas.sa.protocol.SaMessage;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_19_ADD_RESPONSE_DATA;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_64_CMD_MODE1;
import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_91_PULSAR_TAGS;

public class Sa63Connection16Event {

    public enum ConnectionOperation {
        OPEN,
        CLOSE
    }

    // 64; null for any value other than 1 and 0
    private final ConnectionOperation connectionOperation;

    // 19
    private final String host;
    private final int port;

    // 91
    private final String _91_pulsar_tags;

    public Sa63Connection16Event(SaMessage aMessage) {
        Integer mode = aMessage.getInteger(SAF_64_CMD_MODE1);
        connectionOperation = Integer.valueOf(1).equals(mode) ? ConnectionOperation.OPEN
                : Integer.valueOf(0).equals(mode) ? ConnectionOperation.CLOSE : null;
        String address = aMessage.getString(SAF_19_ADD_RESPONSE_DATA);
        if(address != null) {
            String[] parts = address.split(";");
            host = parts[0];
            port = Integer.parseInt(parts[1]);
        } else {
            host = null;
            port = 0;
        }
        _91_pulsar_tags = aMessage.getString(SAF_91_PULSAR_TAGS);
    }

    public ConnectionOperation getConnectionOperation() {
        return connectionOperation;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String get_91_pulsar_tags() {
        return _91_pulsar_tags;
    }

    @Override
    public String toString() {
        return "Sa63Connection16Event{" +
            "\n  connectionOperation = " + connectionOperation +
            "\n  host                = '" + host + '\'' +
            "\n  port                = " + port +
            "\n  _91_pulsar_tags     = '" + _91_pulsar_tags + '\'' +
            "\n}";
    }
}
