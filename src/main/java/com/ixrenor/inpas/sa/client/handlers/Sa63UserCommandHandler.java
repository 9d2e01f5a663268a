/*
 * Routes a user command message by its required integer field SAF_65_CMD_MODE2. Value 16 goes to
 * the connection handler and value 17 to the transfer handler, and any other value throws
 * IllegalStateException. Both sub-handlers are built over the same HostConnectionManager instance,
 * so open, close and transfer events all act on that one manager.
 */
package com.ixrenor.inpas.sa.client.handlers;

import com.ixrenor.inpas.sa.client.handlers.connection.HostConnectionManager;
import com.ixrenor.inpas.sa.log.Logger;
import com.ixrenor.inpas.sa.log.LoggerFactory;
import com.ixrenor.inpas.sa.protocol.SaMessage;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.SAF_65_CMD_MODE2;

public class Sa63UserCommandHandler implements ISaleHandler {

    private static final Logger LOG = LoggerFactory.getLogger(Sa63UserCommandHandler.class);

    private final Sa63Connection16EventHandler connectionHandler;
    private final Sa63TransferData17EventHandler transferHandler;

    /**
     * Each sub-handler is created once here and reused for every message. The constructor
     * parameter orders of the two sub-handlers differ, with the manager first for one and second
     * for the other.
     */
    public Sa63UserCommandHandler(HostConnectionManager aManager, IClientPacketOptions aOptions) {
        this.connectionHandler = new Sa63Connection16EventHandler(aManager, aOptions);
        this.transferHandler   = new Sa63TransferData17EventHandler(aOptions, aManager);
    }

    @Override
    public void handle(SaMessage aMessage, ISaleHandlerContext aContext) {
        int _65_cmd_mode2 = aMessage.getRequiredInteger(SAF_65_CMD_MODE2);
        switch (_65_cmd_mode2) {
            case 16:
                LOG.debug("Switching to Sa63Connection16EventHandler ...");
                connectionHandler.handle(aMessage, aContext);
                break;
            case 17:
                LOG.debug("Switching to Sa63TransferData17EventHandler ...");
                transferHandler.handle(aMessage, aContext);
                break;
            default:
                // No reply is sent for an unsupported value; the exception propagates to whoever
                // called handle.
                throw new IllegalStateException("_65_cmd_mode2 with value "+_65_cmd_mode2+" not supported");
        }
    }

}
