/*
 * Receives link events: whole message payloads, CRC mismatches, and the STX, ACK, NAK, EOT and ENQ
 * control bytes.
 */
package com.ixrenor.inpas.sa.protocol;

public interface ISaPacketListener {

    void onMessage(byte[] aMessage);

    void onCrcError(int aReceivedCrc, int aCalculatedCrc);

    void onStx();

    void onAck();

    void onNak();

    void onEot();

    void onEnq();
}
