/*
 * Stand-in for the renamed 3-D Secure SDK's challenge-cancel reasons (not in the repository): the
 * EMV 3DS challengeCancel values ("01" cardholder cancelled, "04" transaction timed out at the
 * ACS, "05" other timeout, "06" unknown, "07" error).
 */
package com.brirara.threeds.android;

enum ChallengeCancelEnumeration implements ValuedEnum {
    CANCEL_BY_CARDHOLDER("01"),
    TRANSACTION_TIMED_OUT_ACS("04"),
    TRANSACTION_TIMED_OUT_OTHER("05"),
    UNKNOWN("06"),
    ERROR("07");

    private final String value;

    ChallengeCancelEnumeration(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
