/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt, package com.brirara_nimbusds; not in the repository): the content of a JOSE object, nimbus-jose-jwt's Payload.
 */
package com.brirara_nimbusds.jose;

public final class Payload {
    final com.nimbusds.jose.Payload payload;

    Payload(com.nimbusds.jose.Payload payload) {
        this.payload = payload;
    }

    public Payload(byte[] bytes) {
        this(new com.nimbusds.jose.Payload(bytes));
    }

    public Payload(String text) {
        this(new com.nimbusds.jose.Payload(text));
    }

    @Override
    public String toString() {
        return payload.toString();
    }
}
