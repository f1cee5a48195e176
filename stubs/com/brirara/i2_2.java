/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): an elliptic-curve JSON Web Key (nimbus-jose-jwt's ECKey), under the name the
 * library's own ECDH classes use; its E() gives the private key.
 */
package com.brirara;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.jwk.ECKey;

import java.security.interfaces.ECPrivateKey;

public abstract class i2_2 extends Jwk {
    i2_2(ECKey key) {
        super(key);
    }

    public ECPrivateKey E() throws W2 {
        if (!key.isPrivate()) {
            throw new W2("The EC JWK holds no private key");
        }
        try {
            return ((ECKey) key).toECPrivateKey();
        } catch (JOSEException e) {
            throw new W2(e.getMessage(), e);
        }
    }
}
