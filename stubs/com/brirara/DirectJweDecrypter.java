/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): JWE decryption with "dir": the shared key is the
 * content key.
 */
package com.brirara;

public final class DirectJweDecrypter implements JweDecrypter {
    private final byte[] key;
    private final JcaContext jcaContext = new JcaContext();

    public DirectJweDecrypter(byte[] key) {
        this.key = key;
    }

    @Override
    public JcaContext getJcaContext() {
        return jcaContext;
    }

    @Override
    public byte[] decrypt(g3_2 header, b8_2 parts) throws W2 {
        return header.getEncryptionMethod().decrypt(key, parts.getIv(), header.aad(), parts.getCipherText(),
                parts.getAuthTag(), jcaContext.f());
    }
}
