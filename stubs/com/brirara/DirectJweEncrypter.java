/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): JWE encryption with "dir" (the shared key is the content key),
 * nimbus-jose-jwt's DirectEncrypter. The SDK's copy takes the IV to use (a message counter); with
 * one set, the content is sealed with nimbus-jose-jwt's AES-GCM under that IV.
 */
package com.brirara;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWECryptoParts;
import com.nimbusds.jose.JWEEncrypter;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.KeyLengthException;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.impl.AESGCM;
import com.nimbusds.jose.crypto.impl.AuthenticatedCipherText;
import com.nimbusds.jose.jca.JWEJCAContext;
import com.nimbusds.jose.util.Base64URL;
import com.nimbusds.jose.util.Container;

import java.util.Set;

public final class DirectJweEncrypter implements JWEEncrypter {
    private final DirectEncrypter encrypter;
    private final JcaContext jcaContext;
    private byte[] iv;

    public DirectJweEncrypter(byte[] key) throws W2 {
        try {
            encrypter = new DirectEncrypter(key);
        } catch (KeyLengthException e) {
            throw new W2(e.getMessage(), e);
        }
        jcaContext = new JcaContext(encrypter.getJCAContext());
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public JcaContext getJcaContext() {
        return jcaContext;
    }

    @Override
    public JWECryptoParts encrypt(JWEHeader header, byte[] clearText, byte[] aad) throws JOSEException {
        if (iv == null) {
            return encrypter.encrypt(header, clearText, aad);
        }
        AuthenticatedCipherText sealed = AESGCM.encrypt(encrypter.getKey(), new Container<>(iv), clearText, aad,
                getJCAContext().getContentEncryptionProvider());
        return new JWECryptoParts(header, null, Base64URL.encode(iv), Base64URL.encode(sealed.getCipherText()),
                Base64URL.encode(sealed.getAuthenticationTag()));
    }

    @Override
    public Set<JWEAlgorithm> supportedJWEAlgorithms() {
        return encrypter.supportedJWEAlgorithms();
    }

    @Override
    public Set<EncryptionMethod> supportedEncryptionMethods() {
        return encrypter.supportedEncryptionMethods();
    }

    @Override
    public JWEJCAContext getJCAContext() {
        return encrypter.getJCAContext();
    }
}
