/*
 * Gson helpers of the face/OCR base kit, also used for tracking payloads: toJson writes any object
 * as JSON (with the flag set, without escaping HTML characters, so links stay readable), fromJson
 * reads JSON text into a class or type. A value Gson cannot handle gives "" or null.
 */
package com.didichuxing.dfbasesdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class JsonUtils {
    private static final Gson GSON = new Gson();
    private static final Gson GSON_NO_ESCAPE = new GsonBuilder().disableHtmlEscaping().create();

    private JsonUtils() {
    }

    public static String toJson(Object src) {
        return toJson(src, false);
    }

    public static String toJson(Object src, boolean disableHtmlEscaping) {
        try {
            return (disableHtmlEscaping ? GSON_NO_ESCAPE : GSON).toJson(src);
        } catch (Exception e) {
            return "";
        }
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return GSON.fromJson(json, classOfT);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (Exception e) {
            return null;
        }
    }
}
