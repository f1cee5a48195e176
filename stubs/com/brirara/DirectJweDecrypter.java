/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): JWE decryption with "dir" (the shared key is the content key),
 * nimbus-jose-jwt's DirectDecrypter.
 */
package com.brirara;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEDecrypter;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.KeyLengthException;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.jca.JWEJCAContext;
import com.nimbusds.jose.util.Base64URL;

import java.util.Set;

public final class DirectJweDecrypter implements JWEDecrypter {
    private final DirectDecrypter decrypter;
    private final JcaContext jcaContext;

    public DirectJweDecrypter(byte[] key) throws W2 {
        try {
            decrypter = new DirectDecrypter(key);
        } catch (KeyLengthException e) {
            throw new W2(e.getMessage(), e);
        }
        jcaContext = new JcaContext(decrypter.getJCAContext());
    }

    public JcaContext getJcaContext() {
        return jcaContext;
    }

    @Override
    public byte[] decrypt(JWEHeader header, Base64URL encryptedKey, Base64URL iv, Base64URL cipherText, Base64URL authTag,
                          byte[] aad) throws JOSEException {
        return decrypter.decrypt(header, encryptedKey, iv, cipherText, authTag, aad);
    }

    @Override
    public Set<JWEAlgorithm> supportedJWEAlgorithms() {
        return decrypter.supportedJWEAlgorithms();
    }

    @Override
    public Set<EncryptionMethod> supportedEncryptionMethods() {
        return decrypter.supportedEncryptionMethods();
    }

    @Override
    public JWEJCAContext getJCAContext() {
        return decrypter.getJCAContext();
    }
}
