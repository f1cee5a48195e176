/*
 * Length of a text as the IM word limits count it: one per character (code point), so an emoji
 * made of two UTF-16 units counts once.
 */
package com.didi.beatles.im.utils;

public final class TextLengthUtil {

    private TextLengthUtil() {
    }

    public static boolean isEmpty(String text) {
        return getLength(text) == 0;
    }

    public static int getLength(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }
}
