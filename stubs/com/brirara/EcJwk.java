/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): an elliptic-curve JSON Web Key on P-256 (coordinates x
 * and y, and the private value d when it holds the private key).
 */
package com.brirara;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.text.ParseException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class EcJwk extends i2_2 {
    private final EcCurve curve;
    private final String x;
    private final String y;
    private final String d;

    private EcJwk(EcCurve curve, String x, String y, String d) {
        this.curve = curve;
        this.x = x;
        this.y = y;
        this.d = d;
    }

    static EcJwk fromJson(JSONObject object) throws JSONException, ParseException {
        if (!EcCurve.SECP256R1.getName().equals(object.getString("crv"))) {
            throw new ParseException("Unsupported curve: " + object.getString("crv"), 0);
        }
        return new EcJwk(EcCurve.SECP256R1, object.getString("x"), object.getString("y"), object.optString("d", null));
    }

    private static ECParameterSpec params(EcCurve curve) throws GeneralSecurityException {
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec(curve.getStdName()));
        return parameters.getParameterSpec(ECParameterSpec.class);
    }

    /** A coordinate as 32 unsigned big-endian bytes, base64url encoded. */
    private static String encode(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] fixed = new byte[32];
        int copy = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - copy, fixed, 32 - copy, copy);
        return Base64UrlCodec.encode(fixed);
    }

    public ECPublicKey toEcPublicKey() throws W2 {
        try {
            ECPoint point = new ECPoint(new BigInteger(1, Base64UrlCodec.decode(x)), new BigInteger(1, Base64UrlCodec.decode(y)));
            return (ECPublicKey) KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, params(curve)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new W2("Invalid EC public JWK", e);
        }
    }

    public ECPrivateKey toEcPrivateKey() throws W2 {
        if (d == null) {
            throw new W2("The EC JWK holds no private key");
        }
        try {
            ECPrivateKeySpec spec = new ECPrivateKeySpec(new BigInteger(1, Base64UrlCodec.decode(d)), params(curve));
            return (ECPrivateKey) KeyFactory.getInstance("EC").generatePrivate(spec);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new W2("Invalid EC private JWK", e);
        }
    }

    @Override
    public ECPrivateKey E() throws W2 {
        return toEcPrivateKey();
    }

    /** The same key without its private part. */
    public EcJwk toPublicJwk() {
        return new EcJwk(curve, x, y, null);
    }

    JSONObject toJson() {
        try {
            JSONObject object = new JSONObject().put("kty", "EC").put("crv", curve.getName()).put("x", x).put("y", y);
            if (d != null) {
                object.put("d", d);
            }
            return object;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toJsonString() {
        return toJson().toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EcJwk && toJsonString().equals(((EcJwk) other).toJsonString());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{x, y, d});
    }

    public static final class Builder {
        private final EcCurve curve;
        private final ECPublicKey publicKey;
        private ECPrivateKey privateKey;

        public Builder(EcCurve curve, ECPublicKey publicKey) {
            this.curve = curve;
            this.publicKey = publicKey;
        }

        public Builder privateKey(ECPrivateKey privateKey) {
            this.privateKey = privateKey;
            return this;
        }

        public EcJwk build() {
            return new EcJwk(curve, encode(publicKey.getW().getAffineX()), encode(publicKey.getW().getAffineY()),
                    privateKey == null ? null : encode(privateKey.getS()));
        }
    }
}
