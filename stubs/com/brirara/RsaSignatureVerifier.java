/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): checks RS256 and PS256 JWS signatures with an RSA key, nimbus-jose-jwt's
 * RSASSAVerifier.
 */
package com.brirara;

import com.nimbusds.jose.crypto.RSASSAVerifier;

import java.security.interfaces.RSAPublicKey;

public final class RsaSignatureVerifier extends RSASSAVerifier implements SignatureVerifier {
    public RsaSignatureVerifier(RSAPublicKey publicKey) {
        super(publicKey);
    }
}
