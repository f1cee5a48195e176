/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt, package com.brirara_nimbusds; not in the repository): a signed JWS in compact form, nimbus-jose-jwt's JWSObject.
 */
package com.brirara_nimbusds.jose;

import com.brirara.JoseOperationException;
import com.brirara.SignatureVerifier;
import com.nimbusds.jose.JOSEException;

import java.text.ParseException;

public final class JWSObject {
    private final com.nimbusds.jose.JWSObject jws;

    private JWSObject(com.nimbusds.jose.JWSObject jws) {
        this.jws = jws;
    }

    public static JWSObject parse(String compact) throws ParseException {
        return new JWSObject(com.nimbusds.jose.JWSObject.parse(compact));
    }

    public JWSHeader getHeader() {
        return new JWSHeader(jws.getHeader());
    }

    public Payload getPayload() {
        return new Payload(jws.getPayload());
    }

    public boolean verify(SignatureVerifier verifier) throws JoseOperationException {
        try {
            return jws.verify(verifier);
        } catch (JOSEException e) {
            throw new JoseOperationException(e.getMessage(), e);
        }
    }
}
