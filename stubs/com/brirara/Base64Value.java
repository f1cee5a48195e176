/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): a base64 text (as in a PEM body or an x5c entry), decoded with line breaks and
 * blanks ignored.
 */
package com.brirara;

import java.util.Base64;

public final class Base64Value {
    private final String value;

    public Base64Value(String value) {
        this.value = value;
    }

    public byte[] decode() {
        return Base64.getMimeDecoder().decode(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
