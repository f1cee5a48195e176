/*
 * Stand-in for the renamed 3-D Secure SDK's text helper (not in the repository): the blank test
 * that device-attribute gathering uses (null, empty or whitespace only), and the base64url checks
 * and decoding that the challenge messages use (EMV 3DS sends the ACS HTML base64url encoded).
 */
package com.brirara.threeds.android;

final class Base64Codec {
    private Base64Codec() {
    }

    static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Only the base64url alphabet, with padding, and the dots that join the parts of a compact
     * JOSE object; null or empty is not.
     */
    static boolean isBase64Url(String value) {
        return value != null && value.matches("[A-Za-z0-9_=.-]+");
    }

    /** Non-empty text that decodes as one base64url value. */
    static boolean isValid(String value) {
        return value != null && value.matches("[A-Za-z0-9_-]+={0,2}") && decode(value) != null;
    }

    static boolean isValidBase64(String value) {
        return isValid(value);
    }

    /** The UTF-8 text of a base64url value; null when it does not decode. */
    static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new String(java.util.Base64.getUrlDecoder().decode(value), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
