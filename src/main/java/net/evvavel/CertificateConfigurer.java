/*
 * Sets the client certificate and key on an HTTP client builder according to a remote toggle:
 * encrypted material by default, and plain material only when the disabling toggle is allowed.
 * Returns the same builder for chaining.
 */
package net.evvavel;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.foundation.net.rpc.http.HttpClient;

import didinet.CertificateSource;

public class CertificateConfigurer {
    public static HttpClient.Builder configureCertificate(HttpClient.Builder builder) {
        CertificateSource cs = CertificateSource.getInstance();
        if (!ApolloClient.getToggle("disable_certificate_encryption_toggle").isAllowed()) {
            builder.setCertificate(cs.getEncryptedCertificate(), cs.getEncryptedKey());
        } else {
            builder.setCertificate(cs.getPlainCertificate(), cs.getPlainKey());
        }
        return builder;
    }
}
