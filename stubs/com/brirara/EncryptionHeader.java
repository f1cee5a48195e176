/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): a JWE header as the SDK builds it ("alg", "enc", and the ECDH "apu" and "epk"
 * members), built by nimbus-jose-jwt's JWEHeader.Builder.
 */
package com.brirara;

import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.util.Base64URL;

public final class EncryptionHeader extends g3_2 {
    private EncryptionHeader(JWEHeader header) {
        super(header);
    }

    /** The nimbus-jose-jwt header, for the JWE object. */
    public JWEHeader toJweHeader() {
        return header;
    }

    public static final class Builder {
        private final JWEHeader.Builder builder;

        public Builder(KeyManagementAlgorithm algorithm, ContentEncryptionMethod encryptionMethod) {
            builder = new JWEHeader.Builder(algorithm.algorithm, encryptionMethod.method);
        }

        /** Null leaves "apu" out. */
        public Builder agreementPartyUInfo(String agreementPartyUInfo) {
            builder.agreementPartyUInfo(agreementPartyUInfo == null ? null : new Base64URL(agreementPartyUInfo));
            return this;
        }

        public Builder ephemeralPublicKey(EcJwk ephemeralPublicKey) {
            builder.ephemeralPublicKey(ephemeralPublicKey.key);
            return this;
        }

        public EncryptionHeader build() {
            return new EncryptionHeader(builder.build());
        }
    }
}
