/*
 * Lists the accepted protocol versions, each with its dotted wire string. Declaration order runs
 * from oldest to newest, and callers compare versions with compareTo, so any new constant must be
 * added in that order to keep comparisons such as "2.2.0 or later" correct.
 */
package com.brirara.threeds.android;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

enum MessageVersion implements ValuedEnum {
    V2_1_0("2.1.0"),
    V2_2_0("2.2.0"),
    V2_3_0("2.3.0");

    private String stringRepresentation;

    private static final String DELIMITER = ",";

    @Override
    public String getValue() {
        return this.stringRepresentation;
    }

    MessageVersion(String stringRepresentation) {
        this.stringRepresentation = stringRepresentation;
    }

    static List<String> getSupportedVersions() {
        List<String> list = new ArrayList<>();
        for (MessageVersion item : MessageVersion.values()) {
            list.add(item.stringRepresentation);
        }
        return list;
    }

    /**
     * Joins every version with commas and no trailing separator, giving "2.1.0,2.2.0,2.3.0".
     * ResponseMessage uses this string as the detail for an unsupported version.
     */
    static String getSupportedVersionsString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Iterator<String> iterator = getSupportedVersions().iterator(); iterator.hasNext(); ) {
            stringBuilder.append(iterator.next());
            if (iterator.hasNext()) {
                stringBuilder.append(DELIMITER);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * True when StatusUtils.findEnumByValue finds a constant for the given string.
     */
    static boolean isSupported(String value) {
        return StatusUtils.findEnumByValue(MessageVersion.class, value) != null;
    }
}
