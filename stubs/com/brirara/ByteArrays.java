/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): byte array helpers, nimbus-jose-jwt's ByteUtils.
 */
package com.brirara;

import com.nimbusds.jose.util.ByteUtils;

public final class ByteArrays {
    private ByteArrays() {
    }

    /** The length bytes starting at offset. */
    public static byte[] subArray(byte[] data, int offset, int length) {
        return ByteUtils.subArray(data, offset, length);
    }
}
