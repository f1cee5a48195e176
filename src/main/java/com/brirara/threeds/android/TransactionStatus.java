/*
 * Maps transaction outcomes to one-letter status codes, as used when reporting a completed
 * challenge.
 */
package com.brirara.threeds.android;

/**
 * An enumeration of different status that a transaction can have.
 */
enum TransactionStatus implements ValuedEnum {
    AUTHENTICATED("Y"),
    NOT_AUTHENTICATED("N"),
    NOT_AUTHENTICATED_TECHNICAL_OR_OTHER_PROBLEM("U"),
    CHALLENGE_REQUESTED("C"),
    DECOUPLED_AUTHENTICATION("D"),
    REJECTED("R"),
    INFORMATIONAL_ONLY("I"),
    PROOF("A");

    private final String value;

    @Override
    public String getValue() {
        return value;
    }

    TransactionStatus(final String value) {
        this.value = value;
    }

    /**
     * Returns true for every status except AUTHENTICATED and NOT_AUTHENTICATED, so only Y or N
     * counts as a valid final result. U, for example, returns true, and null returns false.
     */
    static boolean isInvalidStatusForFinalCRes(final TransactionStatus status) {
        return (status == NOT_AUTHENTICATED_TECHNICAL_OR_OTHER_PROBLEM || status == CHALLENGE_REQUESTED
                || status == DECOUPLED_AUTHENTICATION || status == REJECTED || status == INFORMATIONAL_ONLY || status == PROOF);
    }
}
