/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt, package com.brirara_nimbusds; not in the repository): a JWE in compact form, nimbus-jose-jwt's JWEObject, encrypted or decrypted
 * with the SDK's JOSE encrypters.
 */
package com.brirara_nimbusds.jose;

import com.brirara.EncryptionHeader;
import com.brirara.JoseOperationException;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEDecrypter;
import com.nimbusds.jose.JWEEncrypter;

import java.text.ParseException;

public final class JWEObject {
    private final com.nimbusds.jose.JWEObject jwe;

    private JWEObject(com.nimbusds.jose.JWEObject jwe) {
        this.jwe = jwe;
    }

    public JWEObject(EncryptionHeader header, Payload payload) {
        this(new com.nimbusds.jose.JWEObject(header.toJweHeader(), payload.payload));
    }

    public static JWEObject parse(String compact) throws ParseException {
        return new JWEObject(com.nimbusds.jose.JWEObject.parse(compact));
    }

    public Payload getPayload() {
        return new Payload(jwe.getPayload());
    }

    public void encrypt(JWEEncrypter encrypter) throws JoseOperationException {
        try {
            jwe.encrypt(encrypter);
        } catch (JOSEException e) {
            throw new JoseOperationException(e.getMessage(), e);
        }
    }

    public void decrypt(JWEDecrypter decrypter) throws JoseOperationException {
        try {
            jwe.decrypt(decrypter);
        } catch (JOSEException e) {
            throw new JoseOperationException(e.getMessage(), e);
        }
    }

    public String serialize() {
        return jwe.serialize();
    }
}
