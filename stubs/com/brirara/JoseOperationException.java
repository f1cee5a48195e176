/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): a failed JOSE operation.
 */
package com.brirara;

public class JoseOperationException extends SdkException {
    public JoseOperationException(String message) {
        super(message);
    }

    public JoseOperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
