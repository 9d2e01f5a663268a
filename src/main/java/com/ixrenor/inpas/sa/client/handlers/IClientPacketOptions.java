package com.ixrenor.inpas.sa.client.handlers;

/**
 * Options that the library's caller hands in for the connections to the bank's host.
 */
public interface IClientPacketOptions {

    int getConnectionTimeout(String aHost, int aPort);

    boolean shouldThrowExceptionIfNotConnected();
}
