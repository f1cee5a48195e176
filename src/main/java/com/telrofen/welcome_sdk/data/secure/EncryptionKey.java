/*
 * Pairs a key identifier with raw key bytes; FieldEncryptor.encrypt reads both, using the bytes as
 * the cipher key and passing the id to buildResult.
 */
package com.telrofen.welcome_sdk.data.secure;

public final class EncryptionKey {
    private String keyId;

    private byte[] keyBytes;
    private static int branchState;
    private static int branchSeed = 1;

    public EncryptionKey() {
    }

    /**
     * Stores the given array reference itself, so later changes to that array show through
     * getKeyBytes.
     */
    public EncryptionKey(String str, byte[] bArr) {
        this.keyId = str;
        this.keyBytes = bArr;
    }

    public final byte[] getKeyBytes() {
        int i = branchState + 29;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.keyBytes;
    }

    public final String getKeyId() {
        int i = branchState + 85;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.keyId;
    }
}
