/*
 * The shared Gson of the driver core (f_2 is its obfuscated name): a() gives one Gson instance
 * that callers use to read JSON settings into their model classes.
 */
package com.didiglobal.driver.core.support.util;

import com.google.gson.Gson;

public final class f_2 {

    private static final Gson GSON = new Gson();

    private f_2() {
    }

    public static Gson a() {
        return GSON;
    }
}
