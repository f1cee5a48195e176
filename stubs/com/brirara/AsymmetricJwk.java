/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): an RSA JSON Web Key, nimbus-jose-jwt's RSAKey.
 */
package com.brirara;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.jwk.RSAKey;

import java.security.interfaces.RSAPublicKey;

public final class AsymmetricJwk extends Jwk {
    AsymmetricJwk(RSAKey key) {
        super(key);
    }

    public RSAPublicKey toPublicKey() throws W2 {
        try {
            return ((RSAKey) key).toRSAPublicKey();
        } catch (JOSEException e) {
            throw new W2(e.getMessage(), e);
        }
    }
}
