/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): base64url without padding, as JOSE writes it.
 */
package com.brirara;

import java.util.Base64;

public final class Base64UrlCodec {
    private Base64UrlCodec() {
    }

    /** Null gives an empty array. */
    public static byte[] decode(String value) {
        if (value == null) {
            return new byte[0];
        }
        return Base64.getUrlDecoder().decode(value.trim());
    }

    public static String encode(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }
}
