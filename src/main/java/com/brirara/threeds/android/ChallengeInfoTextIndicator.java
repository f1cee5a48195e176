/*
 * Maps whether challenge info text should be displayed to the one-letter wire value "Y" or "N",
 * which getValue returns.
 */
package com.brirara.threeds.android;

enum ChallengeInfoTextIndicator implements ValuedEnum {

    DISPLAY("Y"),

    DO_NOT_DISPLAY("N");

    private final String value;

    @Override
    public String getValue() {
        return value;
    }

    ChallengeInfoTextIndicator(String value) {
        this.value = value;
    }
}
