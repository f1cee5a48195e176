/*
 * Stand-in for the face SDK's upload encryption under another renamed package (ui, absent): the
 * face video's AES key and encryption (videocrypto.VideoCrypto) under the names the liveness
 * detector uses: a fresh session key, the key as sent ("sc"), bytes and a file encrypted with it.
 */
package ui;

import java.io.File;

import videocrypto.VideoCrypto;

public final class SecureCodec {
    private SecureCodec() {
    }

    public static byte[] newKey() {
        return VideoCrypto.generateKey();
    }

    public static String sign(byte[] key) {
        return VideoCrypto.encryptKey(key);
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return VideoCrypto.encryptBytes(data, key);
    }

    public static File encryptFile(File file, byte[] key) {
        return VideoCrypto.encryptFile(file, key);
    }
}
