/*
 * Text helpers of the IM screens: getContent gives the text to show for a possibly missing one
 * (null shows as empty).
 */
package com.didi.beatles.im.access.utils;

public final class IMTextUtils {

    private IMTextUtils() {
    }

    public static String getContent(String text) {
        return text != null ? text : "";
    }
}
