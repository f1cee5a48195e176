/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): the JWE key management algorithm ("alg"): direct use of an agreed key,
 * RSA-OAEP-256 key wrapping, or ECDH-ES key agreement.
 */
package com.brirara;

public final class KeyManagementAlgorithm {
    public static final KeyManagementAlgorithm DIRECT = new KeyManagementAlgorithm("dir");
    public static final KeyManagementAlgorithm RSA = new KeyManagementAlgorithm("RSA-OAEP-256");
    public static final KeyManagementAlgorithm ECDH = new KeyManagementAlgorithm("ECDH-ES");

    private final String name;

    private KeyManagementAlgorithm(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static KeyManagementAlgorithm parse(String name) {
        for (KeyManagementAlgorithm alg : new KeyManagementAlgorithm[]{DIRECT, RSA, ECDH}) {
            if (alg.name.equals(name)) {
                return alg;
            }
        }
        return new KeyManagementAlgorithm(name);
    }
}
