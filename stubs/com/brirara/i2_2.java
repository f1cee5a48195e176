/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): an elliptic-curve JSON Web Key, under the name the
 * library's own ECDH classes use; its E() gives the private key.
 */
package com.brirara;

import java.security.interfaces.ECPrivateKey;

public abstract class i2_2 extends Jwk {
    public abstract ECPrivateKey E() throws W2;
}
