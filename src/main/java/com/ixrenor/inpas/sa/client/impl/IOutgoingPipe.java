/*
 * Outgoing side of an SA link: it sends single control bytes and framed messages, and keeps the
 * last message so it can be resent or dropped.
 */
package com.ixrenor.inpas.sa.client.impl;

import com.ixrenor.inpas.sa.protocol.SaMessage;

import java.io.IOException;

public interface IOutgoingPipe {

    void sendAck() throws IOException;

    void sendMessage(SaMessage aMessage) throws IOException;

    void resendLastMessage() throws IOException;

    void clearLastMessage();

    void sendNak() throws IOException;

    void sendEot() throws IOException;
}
