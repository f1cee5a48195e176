/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): a named elliptic curve of a JWK (nimbus-jose-jwt's Curve); the SDK uses P-256 only.
 */
package com.brirara;

import com.nimbusds.jose.jwk.Curve;

public final class EcCurve {
    public static final EcCurve SECP256R1 = new EcCurve(Curve.P_256);

    final Curve curve;

    private EcCurve(Curve curve) {
        this.curve = curve;
    }
}
