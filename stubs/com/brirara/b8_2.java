/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): the parts of an encrypted JWE (nimbus-jose-jwt's JWECryptoParts), under the
 * name the library's own classes use.
 */
package com.brirara;

import com.nimbusds.jose.JWECryptoParts;

public final class b8_2 {
    final JWECryptoParts parts;

    b8_2(JWECryptoParts parts) {
        this.parts = parts;
    }
}
