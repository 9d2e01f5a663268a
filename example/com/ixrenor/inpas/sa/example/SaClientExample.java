/*
 * Example: connects to the terminal at terminalHost:terminalPort and runs a test connection, a
 * payment of the amount (currency 643), the reversal of that payment and a reconciliation through
 * SaClient, printing each response.
 *
 * Usage: SaClientExample terminalHost terminalPort amount
 */
package com.ixrenor.inpas.sa.example;

import com.ixrenor.inpas.sa.client.SaClient;
import com.ixrenor.inpas.sa.client.handlers.IClientPacketOptions;
import com.ixrenor.inpas.sa.messages.sale.Sa1PaymentRequest;
import com.ixrenor.inpas.sa.messages.sale.Sa1PaymentResponse;
import com.ixrenor.inpas.sa.messages.sale.Sa26TestConnectionRequest;
import com.ixrenor.inpas.sa.messages.sale.Sa29ReversalRequest;
import com.ixrenor.inpas.sa.messages.sale.Sa59ReconciliationRequest;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.Socket;

public class SaClientExample {

    /**
     * Terminal id sent in all four requests, so the reversal and the reconciliation name the same
     * terminal as the payment.
     */
    private static final String TERMINAL_ID = "00000001";

    public static void main(String[] args) throws IOException {
        // Options passed through SaClient to its HostConnectionManager: the same 30000 connection
        // timeout for every host and port, and false where the tests return true.
        IClientPacketOptions options = new IClientPacketOptions() {
            public int getConnectionTimeout(String aHost, int aPort) {
                return 30000;
            }

            public boolean shouldThrowExceptionIfNotConnected() {
                return false;
            }
        };
        // The amount is parsed before the socket opens, so a malformed third argument (for example
        // "12,34") fails without connecting. A value such as "12.34" is passed on as given.
        BigDecimal amount = new BigDecimal(args[2]);
        // Try-with-resources closes the socket after the fourth exchange, or as soon as any of
        // them throws. All four sends share one SaClient over the same streams and run strictly
        // one after another.
        try (Socket terminal = new Socket(args[0], Integer.parseInt(args[1]))) {
            SaClient client = new SaClient(terminal.getInputStream(), terminal.getOutputStream(), options);

            // If the terminal ends the exchange without answering, the getter returns null and
            // "null" is printed.
            System.out.println(client.send(new Sa26TestConnectionRequest.Builder()
                    ._27_terminalId(TERMINAL_ID)
                    .build()).getTestConnectionResponse());

            // The payment response is kept because the reversal below copies its fields 13, 14 and
            // 21, so it needs this response to be present.
            Sa1PaymentResponse payment = client.send(new Sa1PaymentRequest.Builder()
                    ._00_amount(amount)._04_currencyCode(643)._26_stan("1")._27_terminalId(TERMINAL_ID)
                    .build()).getResponse();
            System.out.println(payment);

            // Reverses the same amount and currency, pointing at the payment through the auth
            // code, RRN and terminal timestamp returned in its response.
            System.out.println(client.send(new Sa29ReversalRequest.Builder()
                    ._00_amount(amount)._04_currencyCode(643)._26_stan("2")._27_terminalId(TERMINAL_ID)
                    ._13_authCode(payment.get_13_authCode())._14_rrn(payment.get_14_rrn())
                    ._21_terminalTimestamp(payment.get_21_terminalTimestamp())
                    .build()).getReversalResponse());

            System.out.println(client.send(new Sa59ReconciliationRequest.Builder()
                    ._27_terminalId(TERMINAL_ID)
                    .build()).getReconciliationResponse());
        }
    }
}
