/*
 * JSON of IM message contents (Gson): text that is empty or does not parse gives null; toJson
 * writes an object (null for null).
 */
package com.didi.beatles.im.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

public final class IMJsonUtil {

    private static final Gson GSON = new Gson();

    private IMJsonUtil() {
    }

    public static String toJson(Object value) {
        return value == null ? null : GSON.toJson(value);
    }

    public static <T> T parseObject(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            IMLogger.w("IMJsonUtil", "[parseObject] " + e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return parseObject(json, type);
    }
}
