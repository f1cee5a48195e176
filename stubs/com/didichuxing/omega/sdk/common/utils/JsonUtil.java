/*
 * Stand-in for the Omega analytics SDK's JSON helper (com.didichuxing.omega.sdk.common.utils
 * .JsonUtil): toJson writes an object as JSON text.
 */
package com.didichuxing.omega.sdk.common.utils;

import com.google.gson.Gson;

public final class JsonUtil {
    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
