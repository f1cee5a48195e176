/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): what checks a JWS signature.
 */
package com.brirara;

public interface SignatureVerifier {
    boolean verify(String algorithm, byte[] signingInput, byte[] signature) throws W2;
}
