/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt, package com.brirara_nimbusds; not in the repository): a JWS header, nimbus-jose-jwt's JWSHeader: its x5c certificate chain
 * (standard base64 DER entries, signer first).
 */
package com.brirara_nimbusds.jose;

import com.brirara.Base64Value;
import com.nimbusds.jose.util.Base64;

import java.util.ArrayList;
import java.util.List;

public final class JWSHeader {
    private final com.nimbusds.jose.JWSHeader header;

    JWSHeader(com.nimbusds.jose.JWSHeader header) {
        this.header = header;
    }

    /** Null when the header has no x5c. */
    public List<Base64Value> getX509CertChain() {
        List<Base64> chain = header.getX509CertChain();
        if (chain == null) {
            return null;
        }
        List<Base64Value> values = new ArrayList<>();
        for (Base64 entry : chain) {
            values.add(new Base64Value(entry.toString()));
        }
        return values;
    }
}
