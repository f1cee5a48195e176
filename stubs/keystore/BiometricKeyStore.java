/*
 * Stand-in for the key store helper of the maker's biometric SDK (package renamed to `keystore`):
 * an AES key in the Android key store that only a biometric or device-credential check unlocks,
 * and the cipher that check is bound to. Where the Android key store is absent (a JVM host) every
 * call fails as the real helper does, so the biometric presenter takes its "get cipher fail" path.
 */
package keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class BiometricKeyStore {
    /** getKeyState: the key exists and still opens a cipher. */
    public static final int KEY_VALID = 0;
    public static final int KEY_MISSING = 1;
    public static final int KEY_INVALIDATED = 2;
    public static final int KEY_STORE_ERROR = 3;

    private static final String PROVIDER = "AndroidKeyStore";
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    private BiometricKeyStore() {
    }

    public static int getKeyState(String alias) {
        try {
            if (loadKey(alias) == null) {
                return KEY_MISSING;
            }
            getCipher(alias);
            return KEY_VALID;
        } catch (KeyPermanentlyInvalidatedException e) {
            return KEY_INVALIDATED;
        } catch (Exception e) {
            return KEY_STORE_ERROR;
        }
    }

    public static void createKey(String alias) throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, PROVIDER);
        generator.init(new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(true)
                .build());
        generator.generateKey();
    }

    public static void deleteKey(String alias) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(PROVIDER);
        keyStore.load(null);
        keyStore.deleteEntry(alias);
    }

    /** A cipher set to encrypt with the key, created first if missing; throws when it can't be had. */
    public static Cipher getCipher(String alias) throws Exception {
        Key key = loadKey(alias);
        if (key == null) {
            createKey(alias);
            key = loadKey(alias);
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) key);
        return cipher;
    }

    private static Key loadKey(String alias) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(PROVIDER);
        keyStore.load(null);
        return keyStore.getKey(alias, null);
    }
}
