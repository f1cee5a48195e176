/*
 * AES encryption of card and account data before it is sent: the key string's UTF-8 bytes are
 * the AES key (16, 24 or 32 of them), the result is single-line Base64. Any failure (a key of
 * another length, null input) gives null.
 */
package com.didi.payment.creditcard.base.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LianLianEncryptUtils {

    public static String encryptWithAES(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
