/*
 * Stand-in for the renamed 3-D Secure SDK's failure to decrypt an ACS response (not in the repository).
 */
package com.brirara.threeds.android;

final class ResponseDecryptionException extends RuntimeException {
    ResponseDecryptionException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
