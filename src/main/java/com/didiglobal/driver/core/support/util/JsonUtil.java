/*
 * The app's shared Gson instance for parsing push payloads.
 */
package com.didiglobal.driver.core.support.util;

import com.google.gson.Gson;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static Gson gson() {
        return GSON;
    }
}
