/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): JWE encryption with RSA-OAEP-256: a random content key
 * wrapped for the recipient's RSA key.
 */
package com.brirara;

import java.security.GeneralSecurityException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public final class RsaJweEncrypter implements JweEncrypter {
    private final RSAPublicKey publicKey;
    private final JcaContext jcaContext = new JcaContext();

    public RsaJweEncrypter(RSAPublicKey publicKey) {
        this.publicKey = publicKey;
    }

    @Override
    public JcaContext getJcaContext() {
        return jcaContext;
    }

    @Override
    public b8_2 c(g3_2 header, byte[] clearText) throws W2 {
        byte[] contentKey = header.getEncryptionMethod().newKey();
        byte[] encryptedKey;
        try {
            Cipher rsa = JcaContext.cipher("RSA/ECB/OAEPWithSHA-256AndMGF1Padding", jcaContext.f());
            rsa.init(Cipher.ENCRYPT_MODE, publicKey,
                    new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
            encryptedKey = rsa.doFinal(contentKey);
        } catch (GeneralSecurityException e) {
            throw new W2("RSA key wrapping failed: " + e.getMessage(), e);
        }
        byte[] iv = ContentEncryptionMethod.ivOrRandom(null);
        byte[] sealed = header.getEncryptionMethod().encrypt(contentKey, iv, header.aad(), clearText, jcaContext.getProvider());
        return b8_2.fromGcm(encryptedKey, iv, sealed);
    }
}
