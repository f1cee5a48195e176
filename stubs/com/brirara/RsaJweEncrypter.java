/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): JWE encryption with RSA-OAEP-256 (a random content key wrapped for the
 * recipient's RSA key), nimbus-jose-jwt's RSAEncrypter.
 */
package com.brirara;

import com.nimbusds.jose.crypto.RSAEncrypter;

import java.security.interfaces.RSAPublicKey;

public final class RsaJweEncrypter extends RSAEncrypter {
    private final JcaContext jcaContext = new JcaContext(getJCAContext());

    public RsaJweEncrypter(RSAPublicKey publicKey) {
        super(publicKey);
    }

    public JcaContext getJcaContext() {
        return jcaContext;
    }
}
