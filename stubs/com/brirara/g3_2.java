/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): a JWE header (nimbus-jose-jwt's JWEHeader), under the name the library's own
 * classes use.
 */
package com.brirara;

import com.nimbusds.jose.JWEHeader;

public class g3_2 {
    final JWEHeader header;

    g3_2(JWEHeader header) {
        this.header = header;
    }
}
