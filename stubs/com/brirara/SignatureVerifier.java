/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): what checks a JWS signature, a nimbus-jose-jwt JWSVerifier.
 */
package com.brirara;

import com.nimbusds.jose.JWSVerifier;

public interface SignatureVerifier extends JWSVerifier {
}
