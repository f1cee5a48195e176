/*
 * Stand-in for the renamed 3-D Secure SDK's reading of the EMVCo bridging message extension
 * ("A000000802-004") of a 2.2.0 challenge response (not in the repository). The member names read
 * from its data are given here, as no file names them: "oobAppURL" and "oobAppLabel" (as the
 * 2.3.0 fields of the same meaning are named) for out-of-band screens, and
 * "challengeDataEntryMasking" ("Y"/"N") for text screens.
 */
package com.brirara.threeds.android;

import java.util.Map;

final class ExtensionData2 {
    private final Map<String, Object> data;

    private ExtensionData2(Map<String, Object> data) {
        this.data = data;
    }

    static ExtensionData2 from(ExtensionData extensionData) {
        return new ExtensionData2(extensionData.getData());
    }

    private Object value(String name) {
        return data == null ? null : data.get(name);
    }

    private String text(String name) {
        Object value = value(name);
        return value instanceof String ? (String) value : null;
    }

    String getOobUiValue() {
        return text("oobAppURL");
    }

    String getOobUiDependentValue() {
        return text("oobAppLabel");
    }

    String getAppUrl() {
        return text("oobAppURL");
    }

    String getAppLabel() {
        return text("oobAppLabel");
    }

    String getTextUiValue() {
        return text("challengeDataEntryMasking");
    }

    ChallengeDataEntryMasking getMasking() {
        return StatusUtils.findEnumByValue(ChallengeDataEntryMasking.class, getTextUiValue());
    }

    /** Every member given is text, and a masking value is Y or N. */
    boolean isValid() {
        for (String name : new String[]{"oobAppURL", "oobAppLabel", "challengeDataEntryMasking"}) {
            if (value(name) != null && text(name) == null) {
                return false;
            }
        }
        return getTextUiValue() == null || getMasking() != null;
    }
}
