/*
 * Tests drive SaClient against a scripted terminal. Its bytes come from a ByteArrayInputStream,
 * and everything the till writes lands in a ByteArrayOutputStream. After send returns, received()
 * parses that capture with SaPacketParser into message text and control-byte names, and compares
 * the result with the expected order. Frames are built with SaMessageBuilder and SaPacketBuilder,
 * so the framing and CRC match what the client itself produces. Two tests use loopback server
 * sockets as the bank's host: one echoes bytes back, the other pairs a freed port with a listener
 * whose backlog is full. JUnit creates a new instance per test, so the capture starts empty each
 * time.
 */
package com.ixrenor.inpas.sa.client;

import com.ixrenor.inpas.sa.client.handlers.IClientPacketOptions;
import com.ixrenor.inpas.sa.client.handlers.SaleHandlerContextImpl;
import com.ixrenor.inpas.sa.messages.sale.Sa1PaymentRequest;
import com.ixrenor.inpas.sa.messages.sale.Sa1PaymentResponse;
import com.ixrenor.inpas.sa.messages.sale.Sa26TestConnectionRequest;
import com.ixrenor.inpas.sa.messages.sale.Sa29ReversalRequest;
import com.ixrenor.inpas.sa.messages.sale.Sa29ReversalResponse;
import com.ixrenor.inpas.sa.messages.sale.Sa59ReconciliationRequest;
import com.ixrenor.inpas.sa.messages.sale.Sa63Connection16Reply;
import com.ixrenor.inpas.sa.messages.sale.Sa63TransferData17Reply;
import com.ixrenor.inpas.sa.messages.sale.base.ISaSaleRequest;
import com.ixrenor.inpas.sa.protocol.ISaPacketListener;
import com.ixrenor.inpas.sa.protocol.SaFieldDescriptions;
import com.ixrenor.inpas.sa.protocol.SaMessageBuilder;
import com.ixrenor.inpas.sa.protocol.SaMessageParser;
import com.ixrenor.inpas.sa.protocol.SaPacketBuilder;
import com.ixrenor.inpas.sa.protocol.SaPacketParser;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each exchange runs through SaClient with the terminal's side scripted: the bytes it sends are
 * given up front, and what it receives is read back with SaPacketParser.
 */
public class SaClientTest {

    /**
     * Single control bytes, with the values SaPacketParser switches on.
     */
    private static final byte[] ACK = {0x06};
    private static final byte[] NAK = {0x15};
    private static final byte[] EOT = {0x04};
    private static final byte[] ENQ = {0x05};

    /**
     * A short connection timeout keeps the silent-host connect in the error test well within that
     * test's 10000 ms limit.
     */
    private static final IClientPacketOptions OPTIONS = new IClientPacketOptions() {
        public int getConnectionTimeout(String aHost, int aPort) {
            return 1000;
        }

        public boolean shouldThrowExceptionIfNotConnected() {
            return true;
        }
    };

    private final SaFieldDescriptions descriptions = new SaFieldDescriptions();
    /**
     * Collects the till's output across every send in one test; received() parses all of it at
     * once.
     */
    private final ByteArrayOutputStream terminalReceived = new ByteArrayOutputStream();
    private final String loopback = InetAddress.getLoopbackAddress().getHostAddress();

    /**
     * The parts are concatenated in the order given into one input stream. readPacket returns
     * false at its end, so a script with neither a response nor EOT still lets send return, and
     * parts after the exchange's end are never read.
     */
    private SaleHandlerContextImpl send(ISaSaleRequest aRequest, byte[]... aTerminalSends) throws IOException {
        ByteArrayOutputStream script = new ByteArrayOutputStream();
        for (byte[] part : aTerminalSends) {
            script.write(part);
        }
        // A new SaClient per call, so each exchange also gets a new parser and
        // HostConnectionManager.
        return new SaClient(new ByteArrayInputStream(script.toByteArray()), terminalReceived, OPTIONS).send(aRequest);
    }

    /**
     * Sets field 25, the operation id, which ClientPacketListener reads to dispatch the frame.
     */
    private SaMessageBuilder message(int aOperation) {
        return new SaMessageBuilder(descriptions).addInteger(25, aOperation);
    }

    /**
     * Operation 63, with field 65 as the command mode (16 connection, 17 data transfer) and field
     * 64 as its sub-mode. For 16, 1 opens and 0 closes; for 17, 1 writes and 0 reads.
     */
    private SaMessageBuilder userCommand(int aMode, int aMode1) {
        return message(63).addInteger(65, aMode).addInteger(64, aMode1);
    }

    private static byte[] frame(SaMessageBuilder aMessage) {
        return new SaPacketBuilder().createPacketWithCrc16(aMessage.buildMessage());
    }

    /**
     * Requests are compared by their printable message form, built with the same descriptions the
     * client uses.
     */
    private String text(ISaSaleRequest aMessage) {
        return aMessage.createSaMessage(descriptions).toString();
    }

    /**
     * What the terminal's side received: each message as its printable form, control bytes by name.
     */
    private List<String> received() throws IOException {
        final List<String> events = new ArrayList<>();
        ISaPacketListener recorder = new ISaPacketListener() {
            // Each frame the till sent is stored as its parsed text; onStx adds nothing because
            // onMessage follows for the same frame.
            public void onMessage(byte[] aMessage) { events.add(new SaMessageParser().parse(aMessage).toString()); }
            public void onCrcError(int aReceivedCrc, int aCalculatedCrc) { events.add("CRC ERROR"); }
            public void onStx() { }
            public void onAck() { events.add("ACK"); }
            public void onNak() { events.add("NAK"); }
            public void onEot() { events.add("EOT"); }
            public void onEnq() { events.add("ENQ"); }
        };
        // Loops until end of the captured bytes, when readPacket returns false.
        SaPacketParser parser = new SaPacketParser(new ByteArrayInputStream(terminalReceived.toByteArray()));
        while (parser.readPacket(recorder)) {
            // recorded
        }
        return events;
    }

    private static Sa1PaymentRequest payment() {
        return new Sa1PaymentRequest.Builder()
                ._00_amount(new BigDecimal("12.34"))._04_currencyCode(643)._26_stan("17")._27_terminalId("T1")
                .build();
    }

    private static Sa26TestConnectionRequest testConnection() {
        return new Sa26TestConnectionRequest.Builder()._27_terminalId("T1").build();
    }

    /**
     * Amount "1234" comes back as 12.34 in the test below, and stan "17" and terminal "T1" match
     * payment().
     */
    private byte[] paymentResponse() {
        return frame(message(1).addString(0, "1234").addInteger(4, 643)
                .addString(6, "20261218120000").addString(21, "20261218120001")
                .addString(13, "A1B2C3").addString(14, "123456789012").addString(15, "00")
                .addInteger(23, 5).addString(26, "17").addString(27, "T1").addInteger(39, 1));
    }

    @Test
    public void paymentReturnsTheTerminalsResponse() throws IOException {
        Sa1PaymentRequest request = payment();

        // The ENQ after the response is never read: the exchange ends with the response.
        SaleHandlerContextImpl context = send(request, ACK, paymentResponse(), ENQ);

        // The terminal's leading ACK is consumed by onAck and never echoed; the ACK listed here is
        // the till acknowledging the response.
        assertEquals(Arrays.asList(text(request), "ACK"), received());
        Sa1PaymentResponse response = context.getResponse();
        assertEquals(new BigDecimal("12.34"), response.get_00_amount());
        assertEquals("A1B2C3", response.get_13_authCode());
        assertEquals("123456789012", response.get_14_rrn());
        assertEquals(5, response.get_23_transactionId());
        assertEquals(1, response.get_39_transactionStatus());
    }

    @Test
    public void reversalReturnsTheTerminalsResponse() throws Exception {
        Sa29ReversalRequest request = new Sa29ReversalRequest.Builder()
                ._00_amount(new BigDecimal("12.34"))._01_amount(new BigDecimal("1.50"))._04_currencyCode(643)
                ._13_authCode("A1B2C3")._14_rrn("123456789012")._27_terminalId("T1")
                ._21_terminalTimestamp(new SimpleDateFormat("yyyyMMddHHmmss").parse("20261218120001"))
                .build();

        SaleHandlerContextImpl context = send(request, ACK,
                frame(message(29).addString(27, "T1").addInteger(39, 1).addString(90, "REVERSED")));

        assertEquals(Arrays.asList(text(request), "ACK"), received());
        // Field 1 carries 1.50 as 150, and the timestamp is written back in the same
        // fourteen-digit form it was parsed from.
        assertTrue(text(request).contains("SaField { 1_SAF_TRX_ADD_AMOUNT = 150 }"));
        assertTrue(text(request).contains("SaField { 21_SAF_TRX_ORG_DATE_TIME = 20261218120001 }"));
        Sa29ReversalResponse response = context.getReversalResponse();
        assertEquals(1, response.get_39_transactionStatus());
        assertEquals("REVERSED", response.get_90_receiptData());
        // Only the reversal response is set; the payment slot stays empty.
        assertNull(context.getResponse());
    }

    @Test
    public void testConnectionReturnsTheTerminalsResponse() throws IOException {
        SaleHandlerContextImpl context = send(testConnection(), ACK,
                frame(message(26).addString(27, "T1").addInteger(39, 1).addString(90, "LINK OK")));

        assertEquals(Arrays.asList(text(testConnection()), "ACK"), received());
        assertEquals("LINK OK", context.getTestConnectionResponse().get_90_receiptData());
        // getId returns field 25, here the test-connection operation 26.
        assertEquals(26, context.getTestConnectionResponse().getId());
    }

    @Test
    public void reconciliationReturnsTheTerminalsResponse() throws IOException {
        Sa59ReconciliationRequest request = new Sa59ReconciliationRequest.Builder()._27_terminalId("T1").build();

        SaleHandlerContextImpl context = send(request, ACK,
                frame(message(59).addString(27, "T1").addInteger(39, 1).addString(90, "TOTALS")));

        // The literal shows the reconciliation request holding only fields 25 and 27.
        assertEquals(Arrays.asList(
                "    SaField { 25_SAF_OPER_ID = 59 }\n    SaField { 27_SAF_TERMINAL_ID = T1 }\n", "ACK"), received());
        assertEquals("TOTALS", context.getReconciliationResponse().get_90_receiptData());
        assertEquals("T1", context.getReconciliationResponse().get_27_terminalId());
    }

    @Test
    public void bridgesUserCommandsToTheBankHost() throws Exception {
        // Port 0 lets the system choose a free port, bound to loopback with a backlog of one.
        try (final ServerSocket bank = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread echo = new Thread(() -> {
                try (Socket socket = bank.accept()) {
                    InputStream in = socket.getInputStream();
                    OutputStream out = socket.getOutputStream();
                    byte[] buf = new byte[256];
                    // Writes back whatever it reads until the client side closes the connection.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException ignored) {
                    // the test's assertions tell what went wrong
                }
            });
            echo.start();
            byte[] data = {1, 2, 3, 4};

            // The terminal opens the connection to the echo host, writes four bytes, reads them
            // back and closes, then sends the payment response that ends the exchange.
            SaleHandlerContextImpl context = send(payment(), ACK,
                    frame(userCommand(16, 1).addString(19, loopback + ";" + bank.getLocalPort())),
                    frame(userCommand(17, 1).addBytes(70, data)),
                    frame(userCommand(17, 0)),
                    frame(userCommand(16, 0)),
                    paymentResponse());

            // Opening and closing share one expected reply, because Sa63Connection16Reply carries
            // only the result code.
            String opened = text(new Sa63Connection16Reply(Sa63Connection16Reply.ConnectionResult.SUCCESS));
            // Each command is answered with ACK and then a reply frame; the read reply holds the
            // same four bytes the echo host returned.
            assertEquals(Arrays.asList(text(payment()),
                    "ACK", opened,
                    "ACK", text(new Sa63TransferData17Reply(Sa63TransferData17Reply.ConnectionResult.SUCCESS)),
                    "ACK", text(new Sa63TransferData17Reply(Sa63TransferData17Reply.ConnectionResult.SUCCESS, data)),
                    "ACK", opened,
                    "ACK"), received());
            assertEquals(1, context.getResponse().get_39_transactionStatus());
            // Waits at most 5000 ms for the echo thread to finish.
            echo.join(5000);
        }
    }

    @Test(timeout = 10000)
    public void answersErrorWhenTheHostCannotBeReachedOrRead() throws IOException {
        // The port is reserved and then freed when the try block closes the socket, so nothing
        // listens on it afterwards.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // A host that accepts nothing: once its backlog of one is full (two queued on Linux), a
        // connect gets no answer and only the option's timeout ends it.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket first = new Socket(loopback, silent.getLocalPort());
             Socket second = new Socket(loopback, silent.getLocalPort())) {

            // A refused open, a timed-out open and a read with no open connection each get an
            // ERROR reply. EOT then ends the exchange with no payment response.
            SaleHandlerContextImpl context = send(payment(), ACK,
                    frame(userCommand(16, 1).addString(19, loopback + ";" + closedPort)),
                    frame(userCommand(16, 1).addString(19, loopback + ";" + silent.getLocalPort())),
                    frame(userCommand(17, 0)),
                    EOT);

            String error = text(new Sa63Connection16Reply(Sa63Connection16Reply.ConnectionResult.ERROR));
            assertEquals(Arrays.asList(text(payment()), "ACK", error, "ACK", error,
                    "ACK", text(new Sa63TransferData17Reply(Sa63TransferData17Reply.ConnectionResult.ERROR))), received());
            assertNull(context.getResponse());
        }
    }

    @Test(expected = IllegalStateException.class)
    public void unsupportedUserCommandReachesTheCaller() throws IOException {
        // Command mode 18 is not handled; the IllegalStateException thrown while handling it
        // escapes through readPacket and send to the test.
        send(testConnection(), ACK, frame(userCommand(18, 1)));
    }

    @Test
    public void controlsTheLink() throws IOException {
        byte[] corrupted = frame(message(26).addString(27, "T1").addInteger(39, 1));
        // Flipping the low bit of the last byte, the CRC's high byte, makes the received CRC
        // differ from the calculated one.
        corrupted[corrupted.length - 1] ^= 0x01;

        // A NAK resends the request, the ACK clears it so the next NAK resends nothing, ENQ is
        // answered with ACK, a bad CRC with NAK, an unknown operation is only acknowledged, and EOT
        // ends the exchange before the response that follows it is read.
        SaleHandlerContextImpl context = send(testConnection(), NAK, ACK, NAK, ENQ, corrupted,
                frame(message(99)), EOT, frame(message(26).addString(27, "T1").addInteger(39, 1)));

        String request = text(testConnection());
        // The first NAK resends the request, and the second resends nothing after the ACK cleared
        // it. ENQ gives ACK, the corrupted frame NAK, and operation 99 ACK.
        assertEquals(Arrays.asList(request, request, "ACK", "NAK", "ACK"), received());
        // EOT ended reading before the valid response frame that follows it in the script.
        assertNull(context.getTestConnectionResponse());
    }
}
