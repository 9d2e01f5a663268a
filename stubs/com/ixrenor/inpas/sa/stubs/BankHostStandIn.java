/*
 * Stand-in for the bank's processing host, a server that is not here. It is not the host: it
 * listens on the loopback address and echoes back every byte that a connection sends, until the
 * connection closes. TerminalStandIn approves a sale only when the host gives back what it wrote.
 *
 * Usage: BankHostStandIn port
 */
package com.ixrenor.inpas.sa.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class BankHostStandIn {

    public static void main(String[] args) throws IOException {
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress())) {
            System.out.println("Bank host stand-in echoing on " + server.getLocalSocketAddress());
            while (true) {
                Socket connection = server.accept();
                new Thread(() -> echo(connection)).start();
            }
        }
    }

    private static void echo(Socket aConnection) {
        try (Socket connection = aConnection) {
            InputStream in = connection.getInputStream();
            OutputStream out = connection.getOutputStream();
            byte[] buf = new byte[4096];
            for (int count; (count = in.read(buf)) > 0; ) {
                out.write(buf, 0, count);
                out.flush();
            }
        } catch (IOException e) {
            System.out.println("Connection ended: " + e);
        }
    }
}
