package com.ixrenor.inpas.sa.client.handlers.connection;

import com.ixrenor.inpas.sa.client.handlers.IClientPacketOptions;
import com.ixrenor.inpas.sa.log.Logger;
import com.ixrenor.inpas.sa.log.LoggerFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Holds at most one host connection; a new connectToHost replaces the current reference.
 */
public class HostConnectionManager {

    private static final Logger LOG = LoggerFactory.getLogger(HostConnectionManager.class);
    private final IClientPacketOptions options;
    /**
     * volatile so a connection set or cleared on one thread is seen by others.
     */
    private volatile HostConnection connection;

    public HostConnectionManager(IClientPacketOptions options) {
        this.options = options;
    }

    public void sendToHost(byte[] data) throws IOException{
        if (connection == null) {
            throw new IllegalStateException("No current connection");
        }
        connection.sendData(data);
    }

    public void connectToHost(String aHost, int aPort) throws IOException{
        InetSocketAddress address = new InetSocketAddress(aHost, aPort);
        long start = System.currentTimeMillis();
        LOG.debug("Connecting to {} ...", address);
        Socket socket = new Socket();
        // The option value becomes the read timeout. connect(address) below is called without a
        // timeout argument.
        socket.setSoTimeout(options.getConnectionTimeout(aHost,aPort));
        socket.connect(address);
        LOG.debug("Connected to {} in {}ms", address, System.currentTimeMillis() - start);
        // Assigned only after connect succeeds, so a failed connect leaves the previous state
        // untouched.
        connection = new HostConnection(socket);
    }

    /**
     * With no connection, the options decide whether this throws or only logs.
     */
    public void disconnect() throws IOException {
        if (connection != null) {
            connection.closeConnection();
            connection = null;
        } else if (options.shouldThrowExceptionIfNotConnected()) {
            throw new IllegalStateException("No current connection");
        } else {
            LOG.error("No current connection");
        }
    }

    public byte[] readData() throws IOException {
        if (connection == null) {
            // Unlike sendToHost, a missing connection here raises IOException rather than
            // IllegalStateException.
            throw new IOException("Cannot read, not connected yet");
        } else {
            return connection.readData();
        }
    }
}
