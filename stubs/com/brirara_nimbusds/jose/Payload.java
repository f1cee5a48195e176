/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt, package com.brirara_nimbusds; not in the repository): the content of a JOSE object.
 */
package com.brirara_nimbusds.jose;

import java.nio.charset.StandardCharsets;

public final class Payload {
    private final byte[] bytes;

    public Payload(byte[] bytes) {
        this.bytes = bytes;
    }

    public Payload(String text) {
        this(text.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] toBytes() {
        return bytes;
    }

    @Override
    public String toString() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
