/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): an SDK call made before initialization finished.
 */
package org.emvco.threeds.core.exceptions;

public class SDKNotInitializedException extends RuntimeException {
    public SDKNotInitializedException(String message) {
        super(message);
    }

    public SDKNotInitializedException(String message, Throwable cause) {
        super(message, cause);
    }
}
