/*
 * Stand-in for the face SDK's request key helper (renamed package secure, absent): the same
 * per-request AES key and encryption as the face video's (videocrypto.VideoCrypto), under the
 * names the liveness flow uses: a fresh key, the key as sent ("sc", Base64: the SDK's wrapping key
 * is absent), bytes encrypted with it, and a text encrypted with it as Base64.
 */
package secure;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import videocrypto.VideoCrypto;

public final class SecureKeyUtils {
    private SecureKeyUtils() {
    }

    public static byte[] generateKey() {
        return VideoCrypto.generateKey();
    }

    public static String encodeKey(byte[] key) {
        return VideoCrypto.encryptKey(key);
    }

    public static byte[] encryptBytes(byte[] data, byte[] key) {
        return VideoCrypto.encryptBytes(data, key);
    }

    public static String encryptText(String text, byte[] key) {
        byte[] out = VideoCrypto.encryptBytes(text == null ? null : text.getBytes(StandardCharsets.UTF_8), key);
        return out == null ? null : Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
