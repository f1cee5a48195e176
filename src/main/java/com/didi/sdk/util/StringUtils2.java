package com.didi.sdk.util;

import com.didichuxing.foundation.util.HashUtil;

/**
 * String helpers: hash gives the lower-case hex MD5 of the text, as the foundation HashUtil does.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static String hash(String text) {
        return HashUtil.hash(text);
    }
}
