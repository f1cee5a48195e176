/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): the base of the ECDH-ES encrypter, under the name the
 * library's own classes use: given the agreed secret Z it derives the content key through the
 * subclass's Concat KDF and encrypts the content.
 */
package com.brirara;

import javax.crypto.SecretKey;

public abstract class h8_2 implements JweEncrypter {
    private final JcaContext jcaContext = new JcaContext();

    protected h8_2(i2_2 privateKey) {
    }

    protected abstract m7 f();

    /** The JCA context, as the library's own classes name it. */
    public JcaContext c() {
        return jcaContext;
    }

    @Override
    public JcaContext getJcaContext() {
        return jcaContext;
    }

    /** Encrypts with the key derived from Z; a given content key is not supported in ECDH-ES. */
    protected b8_2 e(g3_2 header, SecretKey Z, byte[] clearText, byte[] contentKey) throws W2 {
        if (contentKey != null) {
            throw new W2("ECDH-ES derives its own content key");
        }
        ContentEncryptionMethod method = header.getEncryptionMethod();
        byte[] key = f().f(Z, method.getKeyBits(), null, null, null, null, null).getEncoded();
        byte[] iv = ContentEncryptionMethod.ivOrRandom(null);
        return b8_2.fromGcm(new byte[0], iv, method.encrypt(key, iv, header.aad(), clearText, jcaContext.getProvider()));
    }
}
