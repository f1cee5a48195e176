/*
 * Sets up ECDH key agreement toward one recipient EC public key, with a ConcatKdfKeyDeriver
 * configured once in the constructor. Because the deriver ignores its per-call arguments, every
 * derivation uses the values fixed here. Encryption passes the stored key and header values to
 * ECDH.d and gives the result to the inherited e. f() exposes the deriver to inherited logic.
 */
package com.brirara.threeds.android;

import com.brirara.W2;
import com.brirara.b8_2;
import com.brirara.g3_2;
import com.brirara.h8_2;
import com.brirara.i2_2;
import com.brirara.m7;
import com.brirara_nimbusds.jose.crypto.impl.ECDH;

import java.security.interfaces.ECPublicKey;

/**
 * ECDH key agreement with Concat KDF.
 */
class EcdhKeyAgreementEncrypter
        extends h8_2 {

    private i2_2 header;

    private ECPublicKey recipientPublicKey;

    /**
     * One deriver serves every message this instance encrypts, so its settings apply to all of
     * them.
     */
    private ConcatKdfKeyDeriver keyDerivation;


    @Override
    public b8_2 c(final g3_2 jweHeader,
                             final byte[] clearText)
            throws W2 {
        return e(jweHeader, ECDH.d(this.recipientPublicKey, this.header.E(),
                c().f()), clearText, null);
    }


    @Override
    protected m7 f() {
        return this.keyDerivation;
    }


    /**
     * Creates a new ECDH encrypter with a SHA-256 Concat KDF producing
     * 128-bit keys.
     *
     * @param publicKey The recipient's public key.
     */
    EcdhKeyAgreementEncrypter(i2_2 header,
                              ECPublicKey publicKey,
                              String encryptionMethod)
            throws W2 {

        super(header);

        this.header = header;

        this.recipientPublicKey = publicKey;


        this.keyDerivation = new ConcatKdfKeyDeriver("SHA-256");

        // These setters must all run here, because ConcatKdfKeyDeriver ignores the per-call
        // arguments and would otherwise use null arrays and zero bits.
        keyDerivation.setKeyBits(128);
        keyDerivation.setPartyUInfo(m7.i(null));
        keyDerivation.setPartyVInfo(m7.h(null));
        // String.getBytes() without an argument uses the platform default charset to encode the
        // method name.
        keyDerivation.setAlgorithmId(m7.j(encryptionMethod.getBytes()));
        keyDerivation.setSuppPubInfo(m7.g(256));
        keyDerivation.setSuppPrivInfo(m7.l());
    }
}
