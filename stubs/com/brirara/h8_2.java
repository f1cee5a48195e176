/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): the base of the ECDH-ES encrypter, under the name the library's own classes use:
 * given the agreed secret Z, nimbus-jose-jwt's ECDHCryptoProvider derives the content key through
 * the subclass's Concat KDF (f()) and encrypts the content. As a nimbus JWEEncrypter it hands the
 * header to the subclass's c(header, clearText).
 */
package com.brirara;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWECryptoParts;
import com.nimbusds.jose.JWEEncrypter;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.crypto.ECDHEncrypter;
import com.nimbusds.jose.crypto.impl.AAD;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.crypto.impl.ECDHCryptoProvider;
import com.nimbusds.jose.jca.JWEJCAContext;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;

import java.util.Set;

import javax.crypto.SecretKey;

public abstract class h8_2 implements JWEEncrypter {
    private final Ecdh ecdh;
    private final JcaContext jcaContext;

    protected h8_2(i2_2 privateKey) throws W2 {
        try {
            ecdh = new Ecdh(((ECKey) privateKey.key).getCurve());
        } catch (JOSEException e) {
            throw new W2(e.getMessage(), e);
        }
        jcaContext = new JcaContext(ecdh.getJCAContext());
    }

    protected abstract m7 f();

    public abstract b8_2 c(g3_2 header, byte[] clearText) throws W2;

    /** The JCA context, as the library's own classes name it. */
    public JcaContext c() {
        return jcaContext;
    }

    public JcaContext getJcaContext() {
        return jcaContext;
    }

    /** Encrypts with the key derived from Z; a given content key is not supported in ECDH-ES. */
    protected b8_2 e(g3_2 header, SecretKey Z, byte[] clearText, byte[] contentKey) throws W2 {
        if (contentKey != null) {
            throw new W2("ECDH-ES derives its own content key");
        }
        try {
            return new b8_2(ecdh.encrypt(header.header, Z, clearText));
        } catch (JOSEException e) {
            throw new W2(e.getMessage(), e);
        }
    }

    @Override
    public JWECryptoParts encrypt(JWEHeader header, byte[] clearText, byte[] aad) throws JOSEException {
        try {
            return c(new g3_2(header), clearText).parts;
        } catch (W2 e) {
            throw new JOSEException(e.getMessage(), e);
        }
    }

    @Override
    public Set<JWEAlgorithm> supportedJWEAlgorithms() {
        return ecdh.supportedJWEAlgorithms();
    }

    @Override
    public Set<EncryptionMethod> supportedEncryptionMethods() {
        return ecdh.supportedEncryptionMethods();
    }

    @Override
    public JWEJCAContext getJCAContext() {
        return ecdh.getJCAContext();
    }

    private final class Ecdh extends ECDHCryptoProvider {
        Ecdh(Curve curve) throws JOSEException {
            super(curve, null);
        }

        @Override
        protected ConcatKDF getConcatKDF() {
            return f();
        }

        @Override
        public Set<Curve> supportedEllipticCurves() {
            return ECDHEncrypter.SUPPORTED_ELLIPTIC_CURVES;
        }

        JWECryptoParts encrypt(JWEHeader header, SecretKey Z, byte[] clearText) throws JOSEException {
            return encryptWithZ(header, Z, clearText, AAD.compute(header));
        }
    }
}
