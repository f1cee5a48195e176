/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): a JWE header ("alg", "enc", and the
 * ECDH "apu" and "epk" members), under the name the library's own classes use. The header's
 * base64url form is the additional data of the content encryption; a parsed header keeps the form
 * it arrived in.
 */
package com.brirara;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class g3_2 {
    private final KeyManagementAlgorithm algorithm;
    private final ContentEncryptionMethod encryptionMethod;
    private final String agreementPartyUInfo;
    private final EcJwk ephemeralPublicKey;
    private String encoded;

    g3_2(KeyManagementAlgorithm algorithm, ContentEncryptionMethod encryptionMethod, String agreementPartyUInfo,
         EcJwk ephemeralPublicKey) {
        this.algorithm = algorithm;
        this.encryptionMethod = encryptionMethod;
        this.agreementPartyUInfo = agreementPartyUInfo;
        this.ephemeralPublicKey = ephemeralPublicKey;
    }

    public KeyManagementAlgorithm getAlgorithm() {
        return algorithm;
    }

    public ContentEncryptionMethod getEncryptionMethod() {
        return encryptionMethod;
    }

    public String getAgreementPartyUInfo() {
        return agreementPartyUInfo;
    }

    public EcJwk getEphemeralPublicKey() {
        return ephemeralPublicKey;
    }

    public String toJsonString() {
        try {
            JSONObject object = new JSONObject().put("alg", algorithm.getName()).put("enc", encryptionMethod.getName());
            if (agreementPartyUInfo != null) {
                object.put("apu", agreementPartyUInfo);
            }
            if (ephemeralPublicKey != null) {
                object.put("epk", ephemeralPublicKey.toJson());
            }
            return object.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String toBase64Url() {
        if (encoded == null) {
            encoded = Base64UrlCodec.encode(toJsonString().getBytes(StandardCharsets.UTF_8));
        }
        return encoded;
    }

    void setEncoded(String encoded) {
        this.encoded = encoded;
    }

    /** The additional authenticated data: the ASCII bytes of the encoded header. */
    byte[] aad() {
        return toBase64Url().getBytes(StandardCharsets.US_ASCII);
    }
}
