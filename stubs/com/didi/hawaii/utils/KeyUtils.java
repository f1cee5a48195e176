/*
 * Stand-in for KeyUtils of the maker's map SDK (com.didi.hawaii.utils, not available): turns a URL
 * (or any string) into a key that is safe as a file name, the MD5 of its UTF-8 bytes in hex, as
 * DigestUtils.digest gives it.
 */
package com.didi.hawaii.utils;

public final class KeyUtils {
    private KeyUtils() {
    }

    public static String toFileKey(String value) {
        return DigestUtils.digest(value);
    }
}
