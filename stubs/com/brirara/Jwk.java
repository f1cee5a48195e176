/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): a JSON Web Key, read from its JSON text
 * by nimbus-jose-jwt (an "EC" key as EcJwk, an "RSA" key as AsymmetricJwk).
 */
package com.brirara;

import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.jwk.RSAKey;

import java.text.ParseException;

public abstract class Jwk {
    final JWK key;

    Jwk(JWK key) {
        this.key = key;
    }

    public static Jwk parse(String json) throws ParseException {
        JWK key = JWK.parse(json);
        if (key instanceof ECKey) {
            return new EcJwk((ECKey) key);
        }
        if (key instanceof RSAKey) {
            return new AsymmetricJwk((RSAKey) key);
        }
        throw new ParseException("Unsupported key type: " + key.getKeyType(), 0);
    }

    public String toJsonString() {
        return key.toJSONString();
    }
}
