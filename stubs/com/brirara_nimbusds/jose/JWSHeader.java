/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt, package com.brirara_nimbusds; not in the repository): a JWS header: its algorithm and the x5c certificate
 * chain (standard base64 DER entries, signer first).
 */
package com.brirara_nimbusds.jose;

import com.brirara.Base64Value;

import java.util.List;

public final class JWSHeader {
    private final String algorithm;
    private final List<Base64Value> x509CertChain;

    JWSHeader(String algorithm, List<Base64Value> x509CertChain) {
        this.algorithm = algorithm;
        this.x509CertChain = x509CertChain;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    /** Null when the header has no x5c. */
    public List<Base64Value> getX509CertChain() {
        return x509CertChain;
    }
}
