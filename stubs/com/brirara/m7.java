/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): the Concat KDF of NIST SP 800-56A, nimbus-jose-jwt's ConcatKDF, under the
 * name the library's own classes use, with its encoders of the other-info fields. The library's
 * ECDH derives its key through f, which a subclass may override.
 */
package com.brirara;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.util.ByteUtils;

import javax.crypto.SecretKey;

public class m7 extends ConcatKDF {
    public m7(String hashAlg) {
        super(hashAlg);
    }

    /** Derives a key of keyBitLength bits from the shared secret Z and the five other-info fields. */
    public SecretKey f(SecretKey Z, int keyBitLength, byte[] algAEAD, byte[] ccmTlen, byte[] ccmIV,
                       byte[] gcmTLen, byte[] gcmIV) throws W2 {
        try {
            return super.deriveKey(Z, keyBitLength, algAEAD, ccmTlen, ccmIV, gcmTLen, gcmIV);
        } catch (JOSEException e) {
            throw new W2(e.getMessage(), e);
        }
    }

    @Override
    public SecretKey deriveKey(SecretKey Z, int keyLengthBits, byte[] algID, byte[] partyUInfo, byte[] partyVInfo,
                               byte[] suppPubInfo, byte[] suppPrivInfo) throws JOSEException {
        try {
            return f(Z, keyLengthBits, algID, partyUInfo, partyVInfo, suppPubInfo, suppPrivInfo);
        } catch (W2 e) {
            throw new JOSEException(e.getMessage(), e);
        }
    }

    /** The Concat KDF proper. */
    public SecretKey e(SecretKey Z, int keyBits, byte[] otherInfo) throws W2 {
        try {
            return deriveKey(Z, keyBits, otherInfo);
        } catch (JOSEException e) {
            throw new W2(e.getMessage(), e);
        }
    }

    /** The fields joined in order; null fields add nothing. */
    public static byte[] k(byte[]... parts) {
        return ByteUtils.concat(parts);
    }

    public static byte[] i(byte[] partyUInfo) {
        return encodeDataWithLength(partyUInfo);
    }

    public static byte[] h(byte[] partyVInfo) {
        return encodeDataWithLength(partyVInfo);
    }

    public static byte[] j(byte[] algorithmId) {
        return encodeDataWithLength(algorithmId);
    }

    public static byte[] g(int value) {
        return encodeIntData(value);
    }

    public static byte[] l() {
        return encodeNoData();
    }
}
