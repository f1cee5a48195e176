/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): the Concat KDF as the SDK's own JOSE code calls it, nimbus-jose-jwt's ConcatKDF.
 */
package com.brirara;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.util.ByteUtils;

import javax.crypto.SecretKey;

public final class ConcatKeyDerivation {
    private final ConcatKDF kdf;

    public ConcatKeyDerivation(String hashAlg) {
        kdf = new ConcatKDF(hashAlg);
    }

    public SecretKey deriveKey(SecretKey Z, int keyBits, byte[]... otherInfo) throws W2 {
        try {
            return kdf.deriveKey(Z, keyBits, ByteUtils.concat(otherInfo));
        } catch (JOSEException e) {
            throw new W2(e.getMessage(), e);
        }
    }

    public static byte[] encodeStringData(String data) {
        return ConcatKDF.encodeStringData(data);
    }

    public static byte[] encodeData(byte[] data) {
        return ConcatKDF.encodeDataWithLength(data);
    }

    public static byte[] encodeIntData(int value) {
        return ConcatKDF.encodeIntData(value);
    }

    public static byte[] encodeNoData() {
        return ConcatKDF.encodeNoData();
    }
}
