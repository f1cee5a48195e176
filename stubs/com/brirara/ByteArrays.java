/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): byte array helpers.
 */
package com.brirara;

import java.util.Arrays;

public final class ByteArrays {
    private ByteArrays() {
    }

    /** The length bytes starting at offset. */
    public static byte[] subArray(byte[] data, int offset, int length) {
        return Arrays.copyOfRange(data, offset, offset + length);
    }
}
