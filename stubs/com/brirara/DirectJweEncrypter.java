/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): JWE encryption with "dir": the shared key is the
 * content key, and the IV is the one set (random when none is).
 */
package com.brirara;

public final class DirectJweEncrypter implements JweEncrypter {
    private final byte[] key;
    private final JcaContext jcaContext = new JcaContext();
    private byte[] iv;

    public DirectJweEncrypter(byte[] key) {
        this.key = key;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    @Override
    public JcaContext getJcaContext() {
        return jcaContext;
    }

    @Override
    public b8_2 c(g3_2 header, byte[] clearText) throws W2 {
        byte[] usedIv = ContentEncryptionMethod.ivOrRandom(iv);
        byte[] sealed = header.getEncryptionMethod().encrypt(key, usedIv, header.aad(), clearText, jcaContext.getProvider());
        return b8_2.fromGcm(new byte[0], usedIv, sealed);
    }
}
