/*
 * JSON helpers of the unified-pay SDK.
 */
package com.didi.unifiedPay.sdk.net;

import android.text.TextUtils;

import com.google.gson.Gson;

public final class Util {
    private Util() {
    }

    /**
     * Reads an object of the given class from JSON; empty text gives null, and malformed text
     * throws Gson's JsonSyntaxException.
     */
    public static <T> T objectFromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, clazz);
    }
}
