/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): checks ES256 JWS signatures with an EC key, nimbus-jose-jwt's ECDSAVerifier
 * (which refuses a key on a curve it does not support).
 */
package com.brirara;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.crypto.ECDSAVerifier;

import java.security.interfaces.ECPublicKey;

public final class EcSignatureVerifier extends ECDSAVerifier implements SignatureVerifier {
    public EcSignatureVerifier(ECPublicKey publicKey) throws JOSEException {
        super(publicKey);
    }
}
