/*
 * Derives keys from inputs that are configured through setters before use, not from the per-call
 * arguments. Each call to f builds one byte array from the five stored arrays and passes it, the
 * caller's secret Z and the stored bit length to the inherited helper. All setters should
 * therefore run before the first derivation. A skipped array stays null and a skipped bit length
 * stays zero.
 */
package com.brirara.threeds.android;

import com.brirara.W2;
import com.brirara.m7;

import javax.crypto.SecretKey;

/**
 * Concat KDF.
 */
class ConcatKdfKeyDeriver extends m7 {

    private byte[] algorithmId;
    private byte[] partyUInfo;
    private byte[] partyVInfo;
    private byte[] suppPubInfo;
    private byte[] suppPrivInfo;
    /**
     * Zero until setKeyBits runs; f uses this field and ignores its keyBitLength parameter.
     */
    private int keyBits;


    /**
     * Derives the key from the preconfigured key length and other info;
     * the passed in info arguments are ignored.
     */
    @Override
    public SecretKey f(final SecretKey Z,
           final int keyBitLength,
           final byte[] algAEAD,
           final byte[] ccmTlen,
           final byte[] ccmIV,
           final byte[] gcmTLen,
           final byte[] gcmIV)
            throws W2 {

        // The arrays go in the standard Concat KDF order: algorithm id, party U, party V, public,
        // private.
        byte[] otherInfo = k(
            algorithmId,
            partyUInfo,
            partyVInfo,
            suppPubInfo,
            suppPrivInfo);

        return e(Z, keyBits, otherInfo);
    }


    public void setKeyBits(final int keyBits) {
        this.keyBits = keyBits;
    }

    public void setPartyUInfo(final byte[] partyUInfo) {
        this.partyUInfo = partyUInfo;
    }

    public void setPartyVInfo(final byte[] partyVInfo) {
        this.partyVInfo = partyVInfo;
    }

    public void setAlgorithmId(final byte[] algorithmId) {
        this.algorithmId = algorithmId;
    }

    public void setSuppPrivInfo(final byte[] suppPrivInfo) {
        this.suppPrivInfo = suppPrivInfo;
    }

    public void setSuppPubInfo(final byte[] suppPubInfo) {
        this.suppPubInfo = suppPubInfo;
    }


    /**
     * Creates a new Concat KDF key deriver using the given hash algorithm.
     */
    public ConcatKdfKeyDeriver(String hashAlg) {

        // The hash name is passed to the superclass unchanged; EcdhKeyAgreementEncrypter passes
        // "SHA-256".
        super(hashAlg);
    }
}
