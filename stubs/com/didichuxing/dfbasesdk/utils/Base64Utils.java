/*
 * Stand-in for the Base64 helper of the maker's face/OCR base SDK (dfbasesdk, absent): standard
 * Base64 without line breaks; null for null input.
 */
package com.didichuxing.dfbasesdk.utils;

import android.util.Base64;

public final class Base64Utils {
    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
