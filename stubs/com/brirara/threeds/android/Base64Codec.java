/*
 * Stand-in for the renamed 3-D Secure SDK's text helper (not in the repository); only the blank
 * test that device-attribute gathering uses: null, empty or whitespace only.
 */
package com.brirara.threeds.android;

final class Base64Codec {
    private Base64Codec() {
    }

    static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
