/*
 * Stand-in for the face SDK's config decryption (renamed package rf, absent): AES/CBC/PKCS5 text
 * (Base64) decrypted with the given key (UTF-8, 16/24/32 bytes) and IV (UTF-8, 16 bytes); a text
 * that does not decrypt gives null.
 */
package rf;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static String decrypt(String data, String iv, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception | Error e) {
            return null;
        }
    }
}
