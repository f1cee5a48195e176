/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt, package com.brirara_nimbusds; not in the repository): ECDH key agreement giving the shared secret Z, nimbus-jose-jwt's ECDH.
 */
package com.brirara_nimbusds.jose.crypto.impl;

import com.brirara.W2;
import com.nimbusds.jose.JOSEException;

import java.security.Provider;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import javax.crypto.SecretKey;

public final class ECDH {
    private ECDH() {
    }

    /** Null provider: the platform's. */
    public static SecretKey deriveSharedSecret(ECPublicKey publicKey, ECPrivateKey privateKey, Provider provider) throws W2 {
        try {
            return com.nimbusds.jose.crypto.impl.ECDH.deriveSharedSecret(publicKey, privateKey, provider);
        } catch (JOSEException e) {
            throw new W2(e.getMessage(), e);
        }
    }

    /** The same, under the name the library's own classes use. */
    public static SecretKey d(ECPublicKey publicKey, ECPrivateKey privateKey, Provider provider) throws W2 {
        return deriveSharedSecret(publicKey, privateKey, provider);
    }
}
