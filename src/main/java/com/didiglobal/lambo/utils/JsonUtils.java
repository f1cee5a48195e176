/*
 * Wraps one shared Gson instance for JSON conversion. The parse methods let Gson's exceptions
 * propagate, while toJson swallows any exception and returns its initial empty result.
 */
package com.didiglobal.lambo.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * json 操作接口集
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJsonElement(JsonElement json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJsonString(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static String toJson(Object data) {
        String result = "";
        try {
            result = gson.toJson(data);
        } catch (Exception ignored) {
        }
        return result;
    }
}
