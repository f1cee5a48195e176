/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): base64url without padding,
 * as JOSE writes it. Decoding is lenient, as the library's is: characters outside the alphabet and
 * a last lone character are left out.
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
        String clean = value.replaceAll("[^A-Za-z0-9_-]", "");
        if (clean.length() % 4 == 1) {
            clean = clean.substring(0, clean.length() - 1);
        }
        return Base64.getUrlDecoder().decode(clean);
    }

    public static String encode(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }
}
