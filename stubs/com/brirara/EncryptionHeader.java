/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): a JWE header as the SDK builds it, and as read back
 * from a compact JWE.
 */
package com.brirara;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public final class EncryptionHeader extends g3_2 {
    private EncryptionHeader(KeyManagementAlgorithm algorithm, ContentEncryptionMethod encryptionMethod,
                             String agreementPartyUInfo, EcJwk ephemeralPublicKey) {
        super(algorithm, encryptionMethod, agreementPartyUInfo, ephemeralPublicKey);
    }

    public static EncryptionHeader parse(String base64Url) throws ParseException {
        try {
            JSONObject object = new JSONObject(new String(Base64UrlCodec.decode(base64Url), StandardCharsets.UTF_8));
            JSONObject epk = object.optJSONObject("epk");
            EncryptionHeader header = new EncryptionHeader(KeyManagementAlgorithm.parse(object.getString("alg")),
                    ContentEncryptionMethod.parse(object.getString("enc")), object.optString("apu", null),
                    epk == null ? null : EcJwk.fromJson(epk));
            header.setEncoded(base64Url);
            return header;
        } catch (JSONException | IllegalArgumentException e) {
            throw new ParseException("Invalid JWE header: " + e.getMessage(), 0);
        }
    }

    public static final class Builder {
        private final KeyManagementAlgorithm algorithm;
        private final ContentEncryptionMethod encryptionMethod;
        private String agreementPartyUInfo;
        private EcJwk ephemeralPublicKey;

        public Builder(KeyManagementAlgorithm algorithm, ContentEncryptionMethod encryptionMethod) {
            this.algorithm = algorithm;
            this.encryptionMethod = encryptionMethod;
        }

        public Builder agreementPartyUInfo(String agreementPartyUInfo) {
            this.agreementPartyUInfo = agreementPartyUInfo;
            return this;
        }

        public Builder ephemeralPublicKey(EcJwk ephemeralPublicKey) {
            this.ephemeralPublicKey = ephemeralPublicKey;
            return this;
        }

        public EncryptionHeader build() {
            return new EncryptionHeader(algorithm, encryptionMethod, agreementPartyUInfo, ephemeralPublicKey);
        }
    }
}
