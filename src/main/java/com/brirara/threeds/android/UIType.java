/*
 * The kind of challenge screen the ACS asks for, by the two-digit acsUiType of a challenge
 * response: text entry, single select, multi select, out of band, or an HTML page.
 */
package com.brirara.threeds.android;

enum UIType implements ValuedEnum {
    TEXT("01"),
    SINGLE_SELECT("02"),
    MULTI_SELECT("03"),
    OOB("04"),
    HTML("05");

    private final String value;

    @Override
    public String getValue() {
        return value;
    }

    UIType(final String value) {
        this.value = value;
    }
}
