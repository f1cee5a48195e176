/*
 * Holds an encryption key and an IV as raw byte arrays, storing the references passed in, and
 * serializes with the state that holds it.
 */
package com.brirara.threeds.android;

import java.io.Serializable;

final class BytePair implements Serializable {
    byte[] iv;

    public byte[] getIv() {
        return iv;
    }

    public byte[] getEncryptionKey() {
        return encryptionKey;
    }

    byte[] encryptionKey;

    BytePair(byte[] encryptionKey, byte[] iv) {
        this.encryptionKey = encryptionKey;
        this.iv = iv;
    }
}
