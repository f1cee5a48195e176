/*
 * Stand-in for the face SDK's picture encryption (dfbasesdk.utils, absent; its key is the
 * maker's): AES/CBC with a key and IV derived (SHA-256) from the info the caller binds the picture
 * to (session id and time).
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptUtils {
    private EncryptUtils() {
    }

    public static byte[] encrypt(Context context, byte[] data, String info) {
        if (data == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((info == null ? "" : info).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return data;
        }
    }
}
