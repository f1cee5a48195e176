/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): a failed JOSE operation, under the name the library's
 * own classes throw.
 */
package com.brirara;

public class W2 extends JoseOperationException {
    public W2(String message) {
        super(message);
    }

    public W2(String message, Throwable cause) {
        super(message, cause);
    }
}
