/*
 * Stand-in for the foundation library's text codec (com.didichuxing.foundation.util.StringCodec,
 * the maker's library, not served by any registry): encode turns text into Base64 of its UTF-8
 * bytes and decode reverses it; null stays null.
 */
package com.didichuxing.foundation.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class StringCodec {

    private StringCodec() {
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
