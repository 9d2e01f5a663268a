/*
 * Opens a socket to a host with a timeout taken from the options, and passes sends, reads and
 * closes to the current HostConnection. The connection field is volatile, and each method reads it
 * once into a local, so a concurrent replacement cannot turn it null between the check and the
 * use. connectToHost must succeed before the other calls. Sending without a connection throws
 * IllegalStateException, and reading without one throws IOException.
 */
package com.ixrenor.inpas.sa.client.handlers.connection;

import com.ixrenor.inpas.sa.client.handlers.IClientPacketOptions;
import com.ixrenor.inpas.sa.log.Logger;
import com.ixrenor.inpas.sa.log.LoggerFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Holds at most one host connection; a new connectToHost closes and replaces the current one.
 */
public class HostConnectionManager {

    private static final Logger LOG = LoggerFactory.getLogger(HostConnectionManager.class);
    private final IClientPacketOptions options;
    private volatile HostConnection connection;

    public HostConnectionManager(IClientPacketOptions options) {
        this.options = options;
    }

    public void sendToHost(byte[] data) throws IOException{
        HostConnection current = connection;
        if (current == null) {
            throw new IllegalStateException("No current connection");
        }
        current.sendData(data);
    }

    public void connectToHost(String aHost, int aPort) throws IOException{
        InetSocketAddress address = new InetSocketAddress(aHost, aPort);
        long start = System.currentTimeMillis();
        LOG.debug("Connecting to {} ...", address);
        Socket socket = new Socket();
        // The option value is both the read timeout and the connect timeout.
        int timeout = options.getConnectionTimeout(aHost,aPort);
        socket.setSoTimeout(timeout);
        socket.connect(address, timeout);
        LOG.debug("Connected to {} in {}ms", address, System.currentTimeMillis() - start);
        // The new connection is made current before the old one is closed, so if closing the
        // previous socket throws, the new one still stays in use.
        HostConnection previous = connection;
        connection = new HostConnection(socket);
        if (previous != null) {
            previous.closeConnection();
        }
    }

    /**
     * The field is cleared only after close succeeds; if close throws, the connection stays
     * current. With no connection, the options decide whether to throw or only log an error.
     */
    public void disconnect() throws IOException {
        HostConnection current = connection;
        if (current != null) {
            current.closeConnection();
            connection = null;
        } else if (options.shouldThrowExceptionIfNotConnected()) {
            throw new IllegalStateException("No current connection");
        } else {
            LOG.error("No current connection");
        }
    }

    public byte[] readData() throws IOException {
        HostConnection current = connection;
        if (current == null) {
            throw new IOException("Cannot read, not connected yet");
        } else {
            return current.readData();
        }
    }
}
