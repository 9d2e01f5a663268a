/*
 * Stand-in for the payment terminal, a device that is not here. It is not the device: it listens
 * on the loopback address, serves one till connection after another, and speaks the link's frames
 * through the library's own SaPacketBuilder (by OutputPipe) and SaPacketParser, acknowledging each
 * message it gets. A payment or reversal goes to the bank host through the till with operation 63:
 * open the connection (mode 16), write data made from the request and read the answer (mode 17),
 * close; it is approved only when the host gave back what was written. Test connection and
 * reconciliation are always approved; the reconciliation's receipt counts what this run approved.
 *
 * Usage: TerminalStandIn port bankHost bankPort
 */
package com.ixrenor.inpas.sa.stubs;

import com.ixrenor.inpas.sa.client.impl.OutputPipe;
import com.ixrenor.inpas.sa.protocol.ISaPacketListener;
import com.ixrenor.inpas.sa.protocol.SaField;
import com.ixrenor.inpas.sa.protocol.SaFieldDescriptions;
import com.ixrenor.inpas.sa.protocol.SaMessage;
import com.ixrenor.inpas.sa.protocol.SaMessageBuilder;
import com.ixrenor.inpas.sa.protocol.SaMessageParser;
import com.ixrenor.inpas.sa.protocol.SaOperation;
import com.ixrenor.inpas.sa.protocol.SaPacketParser;
import com.ixrenor.inpas.sa.util.BigDecimals;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.*;

public class TerminalStandIn implements ISaPacketListener {

    private static final String TERMINAL_ID = "00000001";

    private final String bankHost;
    private final int bankPort;
    private final SaFieldDescriptions descriptions = new SaFieldDescriptions();
    private final SaMessageParser messageParser = new SaMessageParser();
    private int transactionNumber;
    private int approvedPayments;
    private int approvedReversals;

    // The till connection being served, and the last message it sent.
    private OutputPipe out;
    private SaPacketParser parser;
    private SaMessage received;

    public TerminalStandIn(String aBankHost, int aBankPort) {
        bankHost = aBankHost;
        bankPort = aBankPort;
    }

    public static void main(String[] args) throws IOException {
        TerminalStandIn terminal = new TerminalStandIn(args[1], Integer.parseInt(args[2]));
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress())) {
            System.out.println("Terminal stand-in on " + server.getLocalSocketAddress() + ", bank host " + args[1] + ":" + args[2]);
            while (true) {
                try (Socket till = server.accept()) {
                    terminal.serve(till);
                } catch (IOException | RuntimeException e) {
                    System.out.println("Till connection ended: " + e);
                }
            }
        }
    }

    private void serve(Socket aTill) throws IOException {
        out = new OutputPipe(aTill.getOutputStream());
        parser = new SaPacketParser(aTill.getInputStream());
        for (SaMessage request; (request = receive()) != null; ) {
            out.sendMessage(answer(request));
        }
    }

    /**
     * Reads packets until the till's next message, or null at the end of the stream.
     */
    private SaMessage receive() throws IOException {
        received = null;
        while (received == null) {
            if (!parser.readPacket(this)) {
                return null;
            }
        }
        return received;
    }

    private int exchange(SaMessageBuilder aCommand) throws IOException {
        out.sendMessage(aCommand.buildMessage());
        if (receive() == null) {
            throw new EOFException("The till closed the link");
        }
        return received.getRequiredInteger(SAF_67_RESULT);
    }

    private SaMessageBuilder userCommand(int aMode, int aMode1) {
        return new SaMessageBuilder(descriptions)
                .addInteger(SAF_25_OPER_ID, SaOperation.SALE_USER_CMD)
                .addInteger(SAF_65_CMD_MODE2, aMode)
                .addInteger(SAF_64_CMD_MODE1, aMode1);
    }

    /**
     * Passes the request's values to the bank host and reads them back; true when they came back.
     */
    private boolean askBankHost(SaMessage aRequest) throws IOException {
        if (exchange(userCommand(16, 1).addString(SAF_19_ADD_RESPONSE_DATA, bankHost + ";" + bankPort)) != 0) {
            return false;
        }
        byte[] written = (aRequest.getString(SAF_25_OPER_ID) + ";" + aRequest.getString(SAF_27_TERMINAL_ID)
                + ";" + aRequest.getString(SAF_26_STAN) + ";" + aRequest.getString(SAF_00_TRX_AMOUNT))
                .getBytes(SaField.CP_1251);
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        if (exchange(userCommand(17, 1).addBytes(SAF_70_FILE_DATA, written)) == 0) {
            for (int attempt = 0; attempt < 5 && answer.size() < written.length; attempt++) {
                if (exchange(userCommand(17, 0)) != 0) {
                    break;
                }
                byte[] data = received.getBytes(SAF_70_FILE_DATA, new byte[0]);
                answer.write(data, 0, data.length);
            }
        }
        exchange(userCommand(16, 0));
        return Arrays.equals(written, answer.toByteArray());
    }

    private SaMessage answer(SaMessage aRequest) throws IOException {
        int operation = aRequest.getRequiredInteger(SAF_25_OPER_ID);
        SaMessageBuilder response = new SaMessageBuilder(descriptions)
                .addInteger(SAF_25_OPER_ID, operation)
                .addString(SAF_27_TERMINAL_ID, aRequest.getStringDefault(SAF_27_TERMINAL_ID, TERMINAL_ID));
        switch (operation) {
            case SaOperation.SALE_PAYMENT:
            case SaOperation.SALE_REVERSAL:
                boolean approved = askBankHost(aRequest);
                String amount = aRequest.getStringDefault(SAF_00_TRX_AMOUNT, "0");
                String receipt = (operation == SaOperation.SALE_PAYMENT ? "PAYMENT" : "REVERSAL")
                        + "\nAMOUNT " + BigDecimals.parseCents(amount)
                        + "\n" + (approved ? "APPROVED" : "DECLINED");
                response.addInteger(SAF_39_TRX_STATUS, approved ? 1 : 0).addString(SAF_90_RECEIPT_DATA, receipt);
                if (operation == SaOperation.SALE_REVERSAL) {
                    approvedReversals += approved ? 1 : 0;
                    break;
                }
                approvedPayments += approved ? 1 : 0;
                transactionNumber++;
                String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                response.addString(SAF_00_TRX_AMOUNT, amount)
                        .addInteger(SAF_04_TRX_CURRENCY_CODE, aRequest.getInteger(SAF_04_TRX_CURRENCY_CODE))
                        .addString(SAF_06_TRX_DATE_TIME_HOST, now)
                        .addString(SAF_21_TRX_ORG_DATE_TIME, now)
                        .addString(SAF_15_RESPONSE_CODE, approved ? "00" : "05")
                        .addInteger(SAF_23_TRX_ID, transactionNumber)
                        .addString(SAF_26_STAN, aRequest.getStringDefault(SAF_26_STAN, String.valueOf(transactionNumber)));
                if (approved) {
                    response.addString(SAF_13_AUTH_CODE, String.format("%06d", transactionNumber))
                            .addString(SAF_14_RRN, String.format("%012d", transactionNumber));
                }
                break;
            case SaOperation.SALE_TEST_CONNECTION:
                response.addInteger(SAF_39_TRX_STATUS, 1).addString(SAF_90_RECEIPT_DATA, "TEST CONNECTION\nOK");
                break;
            case SaOperation.SALE_RECONCILIATION:
                response.addInteger(SAF_39_TRX_STATUS, 1).addString(SAF_90_RECEIPT_DATA, "RECONCILIATION\nPAYMENTS APPROVED " + approvedPayments
                        + "\nREVERSALS APPROVED " + approvedReversals);
                break;
            default:
                response.addInteger(SAF_39_TRX_STATUS, 0);
        }
        return response.buildMessage();
    }

    @Override
    public void onMessage(byte[] aMessage) {
        received = messageParser.parse(aMessage);
        sendAck();
    }

    @Override
    public void onCrcError(int aReceivedCrc, int aCalculatedCrc) {
        try {
            out.sendNak();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void onStx() {
    }

    @Override
    public void onAck() {
        out.clearLastMessage();
    }

    @Override
    public void onNak() {
        try {
            out.resendLastMessage();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void onEot() {
    }

    @Override
    public void onEnq() {
        sendAck();
    }

    private void sendAck() {
        try {
            out.sendAck();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
