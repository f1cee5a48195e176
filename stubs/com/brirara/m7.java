/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): the Concat KDF of NIST SP 800-56A
 * (rounds of hash(counter || Z || otherInfo), cut to the key length), under the name the library's
 * own classes use, with its encoders of the other-info fields.
 */
package com.brirara;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class m7 {
    private final String hashAlg;

    public m7(String hashAlg) {
        this.hashAlg = hashAlg;
    }

    /** Derives a key of keyBitLength bits from the shared secret Z and the other-info fields. */
    public SecretKey f(SecretKey Z, int keyBitLength, byte[] algAEAD, byte[] ccmTlen, byte[] ccmIV,
                       byte[] gcmTLen, byte[] gcmIV) throws W2 {
        return e(Z, keyBitLength, k(algAEAD, ccmTlen, ccmIV, gcmTLen, gcmIV));
    }

    /** The Concat KDF proper. */
    public SecretKey e(SecretKey Z, int keyBits, byte[] otherInfo) throws W2 {
        if (keyBits <= 0 || keyBits % 8 != 0) {
            throw new W2("Invalid derived key length: " + keyBits);
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(hashAlg);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] z = Z.getEncoded();
            for (int counter = 1; out.size() * 8 < keyBits; counter++) {
                digest.update(ByteBuffer.allocate(4).putInt(counter).array());
                digest.update(z);
                digest.update(otherInfo);
                byte[] round = digest.digest();
                out.write(round, 0, round.length);
            }
            return new SecretKeySpec(Arrays.copyOf(out.toByteArray(), keyBits / 8), "AES");
        } catch (GeneralSecurityException e) {
            throw new W2("Concat KDF failed: " + e.getMessage(), e);
        }
    }

    /** The fields joined in order; null fields add nothing. */
    public static byte[] k(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            if (part != null) {
                out.write(part, 0, part.length);
            }
        }
        return out.toByteArray();
    }

    /** Data with its 32-bit length before it; null is empty data. */
    static byte[] withLength(byte[] data) {
        byte[] body = data == null ? new byte[0] : data;
        return k(ByteBuffer.allocate(4).putInt(body.length).array(), body);
    }

    public static byte[] i(byte[] partyUInfo) {
        return withLength(partyUInfo);
    }

    public static byte[] h(byte[] partyVInfo) {
        return withLength(partyVInfo);
    }

    public static byte[] j(byte[] algorithmId) {
        return withLength(algorithmId);
    }

    /** A 32-bit big-endian number, as SuppPubInfo carries the key length. */
    public static byte[] g(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static byte[] l() {
        return new byte[0];
    }

    static byte[] utf8(String value) {
        return value == null ? null : value.getBytes(StandardCharsets.UTF_8);
    }
}
