/*
 * Manages an AES key in the Android Keystore that requires user authentication, and hands out
 * ciphers bound to it. createKey generates the key under a name, checkKey reports whether that
 * name still yields a usable key, getCipher returns a cipher initialized for encryption with it,
 * and deleteKey removes the entry. All four reach the key only through its name.
 */
package security;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class BiometricVerifier {

    public BiometricVerifier() {
    }

    public static int checkKey(String keyName) {
        // Result codes: 0 when the key exists and a cipher accepts it, 1 when nothing is stored
        // under the name, and 2 when any step throws, including init or an entry that is not a
        // secret key.
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            SecretKey key = (SecretKey)keyStore.getKey(keyName, null);
            if (key == null) {
                return 1;
            }

            // Mode 1 is Cipher.ENCRYPT_MODE; the init call is what tests whether the stored key
            // can still be used.
            cipher.init(1, key);
            return 0;
        } catch (Throwable e) {
            return 2;
        }
    }

    public static void deleteKey(String keyName) throws Throwable {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load((KeyStore.LoadStoreParameter)null);
        keyStore.deleteEntry(keyName);
    }

    public static void createKey(String keyName) throws Throwable {
        int version = Build.VERSION.SDK_INT;
        // CBC with PKCS7 padding matches the transformation that checkKey and getCipher request.
        KeyGenParameterSpec.Builder builder = (new KeyGenParameterSpec.Builder(keyName, 3)).setBlockModes("CBC")
                .setEncryptionPaddings("PKCS7Padding")
                .setRandomizedEncryptionRequired(false)
                .setUserAuthenticationRequired(true);
        // API level 30 and above take the authentication settings through
        // setUserAuthenticationParameters; older levels use the validity-duration setter instead.
        if (version >= 30) {
            builder.setUserAuthenticationParameters(0, 2);
        } else {
            builder.setUserAuthenticationValidityDurationSeconds(-1);
        }

        KeyGenParameterSpec spec = builder.build();
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        keyGenerator.init(spec);
        keyGenerator.generateKey();
    }

    public static Cipher getCipher(String keyName) throws Throwable {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load((KeyStore.LoadStoreParameter)null);
        SecretKey key = (SecretKey)keyStore.getKey(keyName, null);
        IvParameterSpec iv = new IvParameterSpec(new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15});
        // With no key under the name, key is null and init throws, so callers can check with
        // checkKey first.
        cipher.init(1, key, iv);
        return cipher;
    }
}
