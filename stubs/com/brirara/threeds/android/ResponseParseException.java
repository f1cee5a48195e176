/*
 * Stand-in for the renamed 3-D Secure SDK's failure to read an ACS response as a 3DS message (not in
 * the repository): malformed JSON, or a content type that is neither JOSE nor JSON.
 */
package com.brirara.threeds.android;

final class ResponseParseException extends RuntimeException {
    ResponseParseException() {
        super("Unrecognised ACS response");
    }

    ResponseParseException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
