/*
 * Stand-in for KeyUtils of the maker's map SDK (com.didi.hawaii.utils, not available): turns a URL
 * (or any string) into a key that is safe as a file name, the MD5 of its UTF-8 bytes in hex.
 */
package com.didi.hawaii.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class KeyUtils {
    private KeyUtils() {
    }

    public static String toFileKey(String value) {
        String text = value == null ? "" : value;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }
}
