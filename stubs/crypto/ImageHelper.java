/*
 * Stand-in for the capture SDK's upload crypto (renamed package crypto): a fresh AES key per
 * upload, images and clips encrypted with it (AES/CBC, a random IV before the data). The real SDK
 * wraps the key with the service's public key, which this build does not have: encodeKey sends the
 * key Base64-encoded.
 */
package crypto;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ImageHelper {
    private static final SecureRandom RANDOM = new SecureRandom();

    private ImageHelper() {
    }

    public static byte[] generateKey() {
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        return key;
    }

    public static String encodeKey(byte[] key) {
        return key == null ? null : Base64.encodeToString(key, Base64.NO_WRAP);
    }

    /** The data encrypted with the key (IV first), or null for no data or no key. */
    public static byte[] encryptBytes(byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return out;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** The file encrypted into a sibling file ending ".enc", or null when it can't be. */
    public static File encryptFile(File file, byte[] key) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            byte[] out = encryptBytes(Files.readAllBytes(file.toPath()), key);
            if (out == null) {
                return null;
            }
            File target = new File(file.getParentFile(), file.getName() + ".enc");
            try (FileOutputStream stream = new FileOutputStream(target)) {
                stream.write(out);
            }
            return target;
        } catch (IOException e) {
            return null;
        }
    }
}
