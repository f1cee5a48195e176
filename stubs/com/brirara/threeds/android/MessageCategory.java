/*
 * Stand-in for the renamed 3-D Secure SDK's EMV 3DS message categories (not in the repository):
 * "01" payment, "02" non-payment authentication.
 */
package com.brirara.threeds.android;

enum MessageCategory implements ValuedEnum {
    PAYMENT("01"),
    NON_PAYMENT("02");

    private final String value;

    MessageCategory(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
