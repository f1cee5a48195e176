/*
 * Stand-in for the network SDK's client-certificate source (didinet.CertificateSource, not served
 * by any registry): the certificate and private key the SDK ships, in an encrypted and a plain
 * form. The SDK's certificate material is not to be had, so every form is absent (null) and a
 * client configured from it presents no client certificate.
 */
package didinet;

public final class CertificateSource {
    private static final CertificateSource INSTANCE = new CertificateSource();

    private CertificateSource() {
    }

    public static CertificateSource getInstance() {
        return INSTANCE;
    }

    public byte[] getEncryptedCertificate() {
        return null;
    }

    public byte[] getEncryptedKey() {
        return null;
    }

    public byte[] getPlainCertificate() {
        return null;
    }

    public byte[] getPlainKey() {
        return null;
    }
}
