/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): initialize called on an SDK already initialized.
 */
package org.emvco.threeds.core.exceptions;

public class SDKAlreadyInitializedException extends RuntimeException {
    public SDKAlreadyInitializedException(String message) {
        super(message);
    }

    public SDKAlreadyInitializedException(String message, Throwable cause) {
        super(message, cause);
    }
}
