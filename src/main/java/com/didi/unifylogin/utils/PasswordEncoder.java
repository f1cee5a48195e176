/*
 * Encrypts a password (or another secret the login server asks for encrypted, such as a CPF) with
 * the login server's RSA public key before it is sent (encrypt type 1): RSA/ECB/PKCS1Padding,
 * Base64 without line breaks. The key is given by the host app (setPublicKey, X.509 in Base64);
 * without a key, or for a null text, there is nothing to encrypt with and the result is null, on
 * which the callers send the plain value.
 */
package com.didi.unifylogin.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class PasswordEncoder {
    private static volatile String publicKey;

    private PasswordEncoder() {
    }

    public static void setPublicKey(String base64Key) {
        publicKey = base64Key;
    }

    /** Whether a key was given, so that passwords go encrypted. */
    public static boolean hasPublicKey() {
        String key = publicKey;
        return key != null && !key.isEmpty();
    }

    public static String encrypt(Context context, String text) {
        String key = publicKey;
        if (text == null || key == null || key.isEmpty()) {
            return null;
        }
        try {
            PublicKey rsaKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rsaKey);
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            LoginLogger.log("PasswordEncoder: " + e);
            return null;
        }
    }

    public static String encode(Context context, String text) {
        return encrypt(context, text);
    }
}
