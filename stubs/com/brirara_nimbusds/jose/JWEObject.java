/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt, package com.brirara_nimbusds; not in the repository): a JWE in compact form
 * (header.encryptedKey.iv.cipherText.tag), encrypted or decrypted with the SDK's JOSE
 * encrypters.
 */
package com.brirara_nimbusds.jose;

import com.brirara.Base64UrlCodec;
import com.brirara.EncryptionHeader;
import com.brirara.JoseOperationException;
import com.brirara.JweDecrypter;
import com.brirara.JweEncrypter;
import com.brirara.b8_2;

import java.text.ParseException;

public final class JWEObject {
    private final EncryptionHeader header;
    private Payload payload;
    private b8_2 parts;

    public JWEObject(EncryptionHeader header, Payload payload) {
        this.header = header;
        this.payload = payload;
    }

    private JWEObject(EncryptionHeader header, b8_2 parts) {
        this.header = header;
        this.parts = parts;
    }

    public static JWEObject parse(String compact) throws ParseException {
        String[] fields = compact.trim().split("\\.", -1);
        if (fields.length != 5) {
            throw new ParseException("A compact JWE has five parts, found " + fields.length, 0);
        }
        try {
            return new JWEObject(EncryptionHeader.parse(fields[0]), new b8_2(Base64UrlCodec.decode(fields[1]),
                    Base64UrlCodec.decode(fields[2]), Base64UrlCodec.decode(fields[3]), Base64UrlCodec.decode(fields[4])));
        } catch (IllegalArgumentException e) {
            throw new ParseException("Invalid base64url in the JWE: " + e.getMessage(), 0);
        }
    }

    public EncryptionHeader getHeader() {
        return header;
    }

    public Payload getPayload() {
        return payload;
    }

    public void encrypt(JweEncrypter encrypter) throws JoseOperationException {
        parts = encrypter.c(header, payload.toBytes());
    }

    public void decrypt(JweDecrypter decrypter) throws JoseOperationException {
        if (parts == null) {
            throw new JoseOperationException("The JWE is not encrypted");
        }
        payload = new Payload(decrypter.decrypt(header, parts));
    }

    public String serialize() {
        if (parts == null) {
            throw new IllegalStateException("The JWE must be encrypted first");
        }
        return header.toBase64Url() + "." + Base64UrlCodec.encode(parts.getEncryptedKey()) + "."
                + Base64UrlCodec.encode(parts.getIv()) + "." + Base64UrlCodec.encode(parts.getCipherText()) + "."
                + Base64UrlCodec.encode(parts.getAuthTag());
    }
}
