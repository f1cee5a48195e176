/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): the JWE key management algorithm ("alg"), a nimbus-jose-jwt JWEAlgorithm: direct
 * use of an agreed key, RSA-OAEP-256 key wrapping, or ECDH-ES key agreement.
 */
package com.brirara;

import com.nimbusds.jose.JWEAlgorithm;

public final class KeyManagementAlgorithm {
    public static final KeyManagementAlgorithm DIRECT = new KeyManagementAlgorithm(JWEAlgorithm.DIR);
    public static final KeyManagementAlgorithm RSA = new KeyManagementAlgorithm(JWEAlgorithm.RSA_OAEP_256);
    public static final KeyManagementAlgorithm ECDH = new KeyManagementAlgorithm(JWEAlgorithm.ECDH_ES);

    final JWEAlgorithm algorithm;

    private KeyManagementAlgorithm(JWEAlgorithm algorithm) {
        this.algorithm = algorithm;
    }
}
