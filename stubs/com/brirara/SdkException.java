/*
 * Stand-in for the renamed 3-D Secure SDK's checked exception (not in the repository): any SDK
 * failure a caller has to handle, the JOSE failures among them.
 */
package com.brirara;

public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }

    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }
}
