/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): the Concat KDF as the SDK's own JOSE code calls it.
 */
package com.brirara;

import javax.crypto.SecretKey;

public final class ConcatKeyDerivation extends m7 {
    public ConcatKeyDerivation(String hashAlg) {
        super(hashAlg);
    }

    public SecretKey deriveKey(SecretKey Z, int keyBits, byte[]... otherInfo) throws W2 {
        return e(Z, keyBits, k(otherInfo));
    }

    public static byte[] encodeStringData(String data) {
        return withLength(utf8(data));
    }

    public static byte[] encodeData(byte[] data) {
        return withLength(data);
    }

    public static byte[] encodeIntData(int value) {
        return g(value);
    }

    public static byte[] encodeNoData() {
        return l();
    }
}
