/*
 * Stand-in for the renamed 3-D Secure SDK's content-type parser (its "LocationRecorder", not in the
 * repository): the type and subtype of a Content-Type header such as
 * "application/jose; charset=UTF-8", in lower case; null for a header without a type/subtype.
 */
package com.brirara.threeds.android;

import java.util.Locale;

final class LocationRecorder {
    private final String type;
    private final String subtype;

    private LocationRecorder(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    static LocationRecorder parse(String header) {
        if (header == null) {
            return null;
        }
        String mediaType = header.split(";", 2)[0].trim().toLowerCase(Locale.US);
        int slash = mediaType.indexOf('/');
        if (slash <= 0 || slash == mediaType.length() - 1) {
            return null;
        }
        return new LocationRecorder(mediaType.substring(0, slash), mediaType.substring(slash + 1));
    }

    String getType() {
        return type;
    }

    String getSubtype() {
        return subtype;
    }
}
