/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): what encrypts a JWE's content under a header.
 */
package com.brirara;

public interface JweEncrypter {
    b8_2 c(g3_2 header, byte[] clearText) throws W2;

    JcaContext getJcaContext();
}
