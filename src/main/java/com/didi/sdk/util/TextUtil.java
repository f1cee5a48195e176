package com.didi.sdk.util;

/** Empty-text check that also treats blank text as empty. */
public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }
}
