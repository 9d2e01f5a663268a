/*
 * Opens or closes the host connection through HostConnectionManager, depending on the operation
 * carried by a connection event, and answers each handled operation with a SUCCESS or ERROR reply
 * through the handler context. handle is the entry point. extractCert uses get_cert_pem to pick a
 * client certificate block out of tagged text, parses it along with a CA certificate, and returns
 * the public exponent and modulus of a newly generated RSA key pair wrapped in CertData.
 */
package com.ixrenor.inpas.sa.client.handlers;

import com.ixrenor.inpas.sa.client.handlers.connection.HostConnectionManager;
import com.ixrenor.inpas.sa.log.Logger;
import com.ixrenor.inpas.sa.log.LoggerFactory;
import com.ixrenor.inpas.sa.messages.sale.Sa63Connection16Event;
import com.ixrenor.inpas.sa.messages.sale.Sa63Connection16Event.ConnectionOperation;
import com.ixrenor.inpas.sa.messages.sale.Sa63Connection16Reply;
import com.ixrenor.inpas.sa.messages.sale.Sa63Connection16Reply.ConnectionResult;
import com.ixrenor.inpas.sa.protocol.SaMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.RSAPublicKeySpec;

public class Sa63Connection16EventHandler implements ISaleHandler {

    private static final Logger               LOG = LoggerFactory.getLogger(Sa63Connection16EventHandler.class);

    private final HostConnectionManager connectionManager;

    public Sa63Connection16EventHandler(HostConnectionManager aConnectionManager, IClientPacketOptions aOptions) {
        this.connectionManager = aConnectionManager;
    }

    @Override
    public void handle(SaMessage aMessage, ISaleHandlerContext aContext) {
        // The event is parsed from the raw message once, and the operation is read before the try
        // block so the catch can name it in the log.
        Sa63Connection16Event event = new Sa63Connection16Event(aMessage);
        LOG.debug("Connection event is {}", event);
        ConnectionOperation operation = event.getConnectionOperation();

        try {
            if(ConnectionOperation.OPEN == operation) {

                if(event.get_91_pulsar_tags() != null) {
                    // The ERROR reply goes out before the throw because the IllegalStateException
                    // is not an IOException, so it escapes the catch below and reaches the caller.
                    // The message asks the operator to change a pinpad communication setting in
                    // the terminal configuration.
                    aContext.sendReply(new Sa63Connection16Reply(ConnectionResult.ERROR));
                    throw new IllegalStateException("в конфигурации пинпада в справочнике «Терминалы» в разделе «Коммуникации с кассой» для параметра «Использование SSL без участия кассы» установите значение «Да».");
                }



                // SUCCESS is sent only after connectToHost returns. An IOException from it skips
                // that reply and lands in the catch, which sends ERROR instead.
                connectionManager.connectToHost(event.getHost(), event.getPort());
                aContext.sendReply(new Sa63Connection16Reply(ConnectionResult.SUCCESS));
            } else if(ConnectionOperation.CLOSE == operation) {
                connectionManager.disconnect();
                aContext.sendReply(new Sa63Connection16Reply(ConnectionResult.SUCCESS));
            } else {
                // An operation other than OPEN or CLOSE, including null, propagates as
                // IllegalStateException, because the catch only handles IOException.
                throw new IllegalStateException("Unknown operation "+operation);
            }
        } catch (IOException e) {
            aContext.sendReply(new Sa63Connection16Reply(ConnectionResult.ERROR));
            LOG.error("Cannot {}", operation, e);
        }
    }

    /**
     * Finds the first occurrence of tag, then returns the first whole PEM certificate block after
     * it, from the BEGIN marker through the end of the END marker. It returns null if text is null
     * or if the tag or either marker is missing. For example, with text "CC:-----BEGIN
     * CERTIFICATE-----X-----END CERTIFICATE-----" and tag "CC:", start is 0 and begin is 3, and
     * the substring runs from index 3 to the end of the text.
     */
    private String get_cert_pem(String text, String tag) {
        String result = null;
        if (text != null) {
            int start = text.indexOf(tag);
            if (start >= 0) {
                String BEGIN_CERTIFICATE = "-----BEGIN CERTIFICATE-----";
                int begin = text.indexOf(BEGIN_CERTIFICATE, start);
                if (begin > start) {
                    String END_CERTIFICATE = "-----END CERTIFICATE-----";
                    int end = text.indexOf(END_CERTIFICATE, begin);
                    if (end > begin) {
                        result = text.substring(begin, end + END_CERTIFICATE.length());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Steps run in order: parse aCa as one X.509 certificate into a fresh keystore under alias
     * "ca", parse the PEM after "CC:" in aPulsarTags as a list of certificates, then generate a
     * 1024-bit RSA key pair. It returns null when no "CC:" block exists, and also on any
     * exception, after printing the stack trace. A null aCa also ends up there, through
     * pem.getBytes().
     */
    private CertData extractCert(String aPulsarTags, String aCa) {
        String pem = aCa;
        PrivateKey            private_key  = null;
        KeyStore              key_store = null;
        Certificate[]         cc        = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(pem.getBytes());

            Certificate ca = CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(baos.toByteArray()));
            key_store = KeyStore.getInstance( KeyStore.getDefaultType() );
            // Loading with a null stream initialises an empty keystore. Without this,
            // setCertificateEntry throws KeyStoreException because the store is not initialised.
            key_store.load( null, null );
            key_store.setCertificateEntry("ca", ca);
            if ((pem = get_cert_pem(aPulsarTags, "CC:")) == null) return null;
            baos = new ByteArrayOutputStream();
            baos.write(pem.getBytes());
            cc = CertificateFactory.getInstance("X.509")
                    .generateCertificates(new ByteArrayInputStream(baos.toByteArray())).toArray(new Certificate[0]);

            KeyPairGenerator kpg    = KeyPairGenerator.getInstance( "RSA" );
            BigInteger       exp    = new BigInteger( new byte[] { 0x01, 0x00, 0x01 } ); // = 65537
            AlgorithmParameterSpec spec = new RSAKeyGenParameterSpec( 1024, exp );
            kpg.initialize( spec );
            KeyPair          kp     = kpg.genKeyPair();
            KeyFactory       kf     = KeyFactory.getInstance( "RSA" );
            RSAPublicKeySpec pub    = kf.getKeySpec( kp.getPublic(), RSAPublicKeySpec.class );

            byte exponent[] = exp.toByteArray();
            // BigInteger.toByteArray is two's-complement. A 1024-bit modulus has its top bit set,
            // so a zero sign byte is prepended, giving 129 bytes.
            byte modulus [] = pub.getModulus().toByteArray();
            // drop the leading sign byte so the modulus is exactly 128 bytes
            if (modulus.length == 129) {
                byte tmp[] = new byte[128];
                System.arraycopy(modulus, 1, tmp, 0, 128);
                modulus = tmp;
            }
            private_key = kp.getPrivate();
            return new CertData(exponent, modulus);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Holds the raw big-endian bytes produced by extractCert: a 3-byte exponent and a 128-byte
     * modulus. The constructor stores the arrays it is given without copying them.
     */
    static class CertData {
        byte[] exponent;
        byte[] modulus;

        public CertData(byte[] exponent, byte[] modulus) {
            this.exponent = exponent;
            this.modulus = modulus;
        }
    }

}
