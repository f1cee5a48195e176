/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): a base64 text (as in a PEM body or an x5c entry), nimbus-jose-jwt's Base64,
 * which decodes with line breaks and blanks ignored.
 */
package com.brirara;

import com.nimbusds.jose.util.Base64;

public final class Base64Value extends Base64 {
    public Base64Value(String value) {
        super(value);
    }
}
