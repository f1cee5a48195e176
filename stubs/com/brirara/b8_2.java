/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): the parts of an encrypted JWE (encrypted key, IV,
 * cipher text and tag), under the name the library's own classes use.
 */
package com.brirara;

import java.util.Arrays;

public final class b8_2 {
    private final byte[] encryptedKey;
    private final byte[] iv;
    private final byte[] cipherText;
    private final byte[] authTag;

    public b8_2(byte[] encryptedKey, byte[] iv, byte[] cipherText, byte[] authTag) {
        this.encryptedKey = encryptedKey;
        this.iv = iv;
        this.cipherText = cipherText;
        this.authTag = authTag;
    }

    /** Splits GCM output (cipher text followed by a 16-byte tag). */
    static b8_2 fromGcm(byte[] encryptedKey, byte[] iv, byte[] sealed) {
        int split = sealed.length - 16;
        return new b8_2(encryptedKey, iv, Arrays.copyOfRange(sealed, 0, split), Arrays.copyOfRange(sealed, split, sealed.length));
    }

    public byte[] getEncryptedKey() {
        return encryptedKey;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getCipherText() {
        return cipherText;
    }

    public byte[] getAuthTag() {
        return authTag;
    }
}
