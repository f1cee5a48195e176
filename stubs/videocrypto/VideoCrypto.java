/*
 * Stand-in for the face SDK's video encryption (renamed package videocrypto, absent): a fresh
 * AES-128 key per video; the file is encrypted with AES/CBC/PKCS5Padding (random IV written first)
 * into "<name>.enc" beside it; bytes the same way (IV first). The SDK wraps the key for its server with a key of its own that is
 * not in the project, so encryptKey hands the key on Base64-encoded, unwrapped.
 */
package videocrypto;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class VideoCrypto {
    private static final SecureRandom RANDOM = new SecureRandom();

    private VideoCrypto() {
    }

    public static byte[] generateKey() {
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        return key;
    }

    public static String encryptKey(byte[] key) {
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }

    /** The bytes encrypted (IV first); null for no bytes or a key the cipher refuses. */
    public static byte[] encryptBytes(byte[] data, byte[] key) {
        if (data == null) {
            return null;
        }
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    /** The encrypted copy, or null when the file cannot be read or written. */
    public static File encryptFile(File file, byte[] key) {
        File out = new File(file.getParentFile(), file.getName() + ".enc");
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        try (InputStream in = new FileInputStream(file); OutputStream raw = new FileOutputStream(out)) {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            raw.write(iv);
            try (OutputStream enc = new CipherOutputStream(raw, cipher)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    enc.write(buf, 0, n);
                }
            }
            return out;
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }
}
