/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): the JWE content encryption ("enc"). The SDK's default is A128GCM: a 128-bit
 * key, a 96-bit IV and a 128-bit tag, with the encoded header as additional data.
 */
package com.brirara;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ContentEncryptionMethod {
    public static final ContentEncryptionMethod DEFAULT = new ContentEncryptionMethod("A128GCM", 128);

    private static final int TAG_BITS = 128;

    private final String name;
    private final int keyBits;

    private ContentEncryptionMethod(String name, int keyBits) {
        this.name = name;
        this.keyBits = keyBits;
    }

    public String getName() {
        return name;
    }

    public int getKeyBits() {
        return keyBits;
    }

    public static ContentEncryptionMethod parse(String name) {
        return DEFAULT.name.equals(name) ? DEFAULT : new ContentEncryptionMethod(name, 0);
    }

    /** A fresh random content key of this method's size. */
    byte[] newKey() {
        byte[] key = new byte[keyBits / 8];
        new SecureRandom().nextBytes(key);
        return key;
    }

    /** A 96-bit IV; the given one when set. */
    static byte[] ivOrRandom(byte[] iv) {
        if (iv != null) {
            return iv;
        }
        byte[] random = new byte[12];
        new SecureRandom().nextBytes(random);
        return random;
    }

    /** Returns the cipher text followed by the tag, as GCM writes it. */
    byte[] encrypt(byte[] key, byte[] iv, byte[] aad, byte[] clearText, Provider provider) throws W2 {
        check(key);
        try {
            Cipher cipher = JcaContext.cipher("AES/GCM/NoPadding", provider);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
            cipher.updateAAD(aad);
            return cipher.doFinal(clearText);
        } catch (GeneralSecurityException e) {
            throw new W2("Content encryption failed: " + e.getMessage(), e);
        }
    }

    byte[] decrypt(byte[] key, byte[] iv, byte[] aad, byte[] cipherText, byte[] tag, Provider provider) throws W2 {
        check(key);
        try {
            Cipher cipher = JcaContext.cipher("AES/GCM/NoPadding", provider);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
            cipher.updateAAD(aad);
            byte[] joined = Arrays.copyOf(cipherText, cipherText.length + tag.length);
            System.arraycopy(tag, 0, joined, cipherText.length, tag.length);
            return cipher.doFinal(joined);
        } catch (GeneralSecurityException e) {
            throw new W2("Content decryption failed: " + e.getMessage(), e);
        }
    }

    private void check(byte[] key) throws W2 {
        if (keyBits == 0 || key.length * 8 != keyBits) {
            throw new W2("Unsupported content encryption " + name + " with a " + key.length * 8 + "-bit key");
        }
    }
}
