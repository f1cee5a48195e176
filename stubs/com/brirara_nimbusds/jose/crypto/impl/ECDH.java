/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt, package com.brirara_nimbusds; not in the repository): ECDH key agreement, giving the shared secret Z.
 */
package com.brirara_nimbusds.jose.crypto.impl;

import com.brirara.W2;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class ECDH {
    private ECDH() {
    }

    /** With a provider that does not offer ECDH, the platform's is used. */
    public static SecretKey deriveSharedSecret(ECPublicKey publicKey, ECPrivateKey privateKey, Provider provider) throws W2 {
        try {
            KeyAgreement agreement;
            try {
                agreement = provider != null ? KeyAgreement.getInstance("ECDH", provider) : KeyAgreement.getInstance("ECDH");
            } catch (GeneralSecurityException notOffered) {
                agreement = KeyAgreement.getInstance("ECDH");
            }
            agreement.init(privateKey);
            agreement.doPhase(publicKey, true);
            return new SecretKeySpec(agreement.generateSecret(), "AES");
        } catch (GeneralSecurityException e) {
            throw new W2("ECDH key agreement failed: " + e.getMessage(), e);
        }
    }

    /** The same, under the name the library's own classes use. */
    public static SecretKey d(ECPublicKey publicKey, ECPrivateKey privateKey, Provider provider) throws W2 {
        return deriveSharedSecret(publicKey, privateKey, provider);
    }
}
