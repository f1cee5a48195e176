/*
 * The driver core's shared Gson instance, for reading JSON such as push payloads and settings
 * into model classes.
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
