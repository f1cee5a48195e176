/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): a JSON Web Key, read from its JSON text
 * (an "EC" key as EcJwk, an "RSA" key as AsymmetricJwk).
 */
package com.brirara;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Jwk {
    public static Jwk parse(String json) throws ParseException {
        try {
            JSONObject object = new JSONObject(json);
            String kty = object.getString("kty");
            if ("EC".equals(kty)) {
                return EcJwk.fromJson(object);
            }
            if ("RSA".equals(kty)) {
                return new AsymmetricJwk(object.getString("n"), object.getString("e"));
            }
            throw new ParseException("Unsupported key type: " + kty, 0);
        } catch (JSONException e) {
            throw new ParseException("Invalid JWK: " + e.getMessage(), 0);
        }
    }

    public abstract String toJsonString();
}
