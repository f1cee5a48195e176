/*
 * Resource helpers of the face SDKs' base library: it keeps the application context handed to
 * init (DiFace.initialize passes it on) and reads strings from it. Before init there is no
 * context, and getString answers null.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;

public final class DensityUtils {
    private static Context appContext;

    private DensityUtils() {
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static String getString(int resId) {
        Context context = appContext;
        return context == null ? null : context.getString(resId);
    }
}
