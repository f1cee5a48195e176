/*
 * Stand-in for the face SDK's form helper (dfbasesdk.utils, absent): the top-level fields of a
 * JSON object as request parameters (nested values as their JSON text), for the query and for the
 * multipart body. Text that is no JSON object gives null.
 */
package com.didichuxing.dfbasesdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class JsonParamUtils {
    private JsonParamUtils() {
    }

    public static Map<String, Object> toParamMap(String json) {
        return toMap(json);
    }

    public static Map<String, Object> toMultipartMap(String json) {
        return toMap(json);
    }

    private static Map<String, Object> toMap(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, Object> map = new TreeMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                if (value != JSONObject.NULL) {
                    map.put(key, String.valueOf(value));
                }
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }
}
