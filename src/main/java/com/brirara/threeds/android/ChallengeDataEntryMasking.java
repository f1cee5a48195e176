/*
 * Maps whether challenge data entry is masked to the wire value "Y" or "N", which getValue returns
 * typed as Object.
 */
package com.brirara.threeds.android;

enum ChallengeDataEntryMasking implements ValuedEnum {

    YES("Y"),
    NO("N");

    private final String value;

    ChallengeDataEntryMasking(String value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }
}
