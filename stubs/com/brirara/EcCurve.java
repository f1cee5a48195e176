/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): a named elliptic curve of a JWK; the SDK uses P-256 only.
 */
package com.brirara;

public final class EcCurve {
    public static final EcCurve SECP256R1 = new EcCurve("P-256", "secp256r1");

    private final String name;
    private final String stdName;

    private EcCurve(String name, String stdName) {
        this.name = name;
        this.stdName = stdName;
    }

    public String getName() {
        return name;
    }

    public String getStdName() {
        return stdName;
    }
}
