/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): what decrypts a JWE's content.
 */
package com.brirara;

public interface JweDecrypter {
    byte[] decrypt(g3_2 header, b8_2 parts) throws W2;

    JcaContext getJcaContext();
}
