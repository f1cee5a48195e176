/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): base64url without padding, as JOSE writes it, by nimbus-jose-jwt's Base64URL
 * (whose decoding is lenient: characters outside the alphabet are left out).
 */
package com.brirara;

import com.nimbusds.jose.util.Base64URL;

public final class Base64UrlCodec {
    private Base64UrlCodec() {
    }

    /** Null gives an empty array. */
    public static byte[] decode(String value) {
        return value == null ? new byte[0] : new Base64URL(value).decode();
    }

    public static String encode(byte[] data) {
        return Base64URL.encode(data).toString();
    }
}
