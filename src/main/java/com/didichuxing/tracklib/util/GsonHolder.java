/*
 * Lazily creates one shared Gson that writes null fields instead of omitting them.
 */
package com.didichuxing.tracklib.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson 实例持有者
 */
public class GsonHolder {
    private static volatile Gson gson = null;

    private GsonHolder() {
    }

    public static Gson getGson() {
        // Double-checked locking: volatile publishes the built instance, and the inner check stops
        // two threads that both saw null from each creating one.
        if (gson == null) {
            synchronized (GsonHolder.class) {
                if (gson == null) {
                    //确保输出的 JSON 字符串中，即使对象中的字段值为null，该字段也会被保留并输出，而不是被省略。
                    gson = new GsonBuilder().serializeNulls().create();
                }
            }
        }
        return gson;
    }
}
