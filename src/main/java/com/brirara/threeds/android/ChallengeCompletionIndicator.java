/*
 * Maps whether a challenge was completed to its one-letter wire value, "Y" or "N", which getValue
 * returns.
 */
package com.brirara.threeds.android;

enum ChallengeCompletionIndicator implements ValuedEnum {

    COMPLETED("Y"),

    NOT_COMPLETED("N");

    private final String value;

    @Override
    public String getValue() {
        return value;
    }

    ChallengeCompletionIndicator(String value) {
        this.value = value;
    }
}
