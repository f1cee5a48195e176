/*
 * Keeps, in a static field, the application context of whatever Context is passed to initContext,
 * so a short-lived Activity is not held by the static; a null argument throws
 * NullPointerException.
 */
package com.fenrano.navigation.utils;

import android.content.Context;

public class AppContextHolder {
    private static Context appContext;

    public static void initContext(Context context) {
        appContext = context.getApplicationContext();
    }
}
