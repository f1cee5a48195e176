/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): an elliptic-curve JSON Web Key (coordinates x and y, and the private value d
 * when it holds the private key), nimbus-jose-jwt's ECKey.
 */
package com.brirara;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.jwk.ECKey;

import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

public final class EcJwk extends i2_2 {
    EcJwk(ECKey key) {
        super(key);
    }

    public ECPublicKey toEcPublicKey() throws W2 {
        try {
            return ((ECKey) key).toECPublicKey();
        } catch (JOSEException e) {
            throw new W2(e.getMessage(), e);
        }
    }

    public ECPrivateKey toEcPrivateKey() throws W2 {
        return E();
    }

    /** The same key without its private part. */
    public EcJwk toPublicJwk() {
        return new EcJwk(((ECKey) key).toPublicJWK());
    }

    public static final class Builder {
        private final ECKey.Builder builder;

        public Builder(EcCurve curve, ECPublicKey publicKey) {
            builder = new ECKey.Builder(curve.curve, publicKey);
        }

        public Builder privateKey(ECPrivateKey privateKey) {
            builder.privateKey(privateKey);
            return this;
        }

        public EcJwk build() {
            return new EcJwk(builder.build());
        }
    }
}
