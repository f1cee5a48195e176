/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): an RSA JSON Web Key (modulus n and exponent e).
 */
package com.brirara;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class AsymmetricJwk extends Jwk {
    private final String n;
    private final String e;

    AsymmetricJwk(String n, String e) {
        this.n = n;
        this.e = e;
    }

    public RSAPublicKey toPublicKey() throws W2 {
        try {
            RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(1, Base64UrlCodec.decode(n)),
                    new BigInteger(1, Base64UrlCodec.decode(e)));
            return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(spec);
        } catch (GeneralSecurityException | IllegalArgumentException ex) {
            throw new W2("Invalid RSA JWK", ex);
        }
    }

    @Override
    public String toJsonString() {
        try {
            return new JSONObject().put("kty", "RSA").put("n", n).put("e", e).toString();
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
