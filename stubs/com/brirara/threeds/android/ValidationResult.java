/*
 * Stand-in for the renamed 3-D Secure SDK's message check outcome (not in the repository): valid,
 * or the EMV 3DS error found with the names of the data elements (or the texts) it concerns.
 */
package com.brirara.threeds.android;

import java.util.Collections;
import java.util.Set;

final class ValidationResult {
    private final Error error;
    private final Set<String> errorMessages;

    ValidationResult() {
        this(null, Collections.<String>emptySet());
    }

    ValidationResult(Error error, Set<String> errorMessages) {
        this.error = error;
        this.errorMessages = errorMessages;
    }

    boolean isValid() {
        return error == null;
    }

    Error getError() {
        return error;
    }

    Set<String> getErrorMessages() {
        return errorMessages;
    }

    @Override
    public String toString() {
        return isValid() ? "valid" : error.getCode() + " " + error.getDescription() + ": " + errorMessages;
    }
}
