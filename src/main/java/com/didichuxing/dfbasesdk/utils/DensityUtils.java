/*
 * Resource helpers of the face SDKs' base library: it keeps the application context handed to
 * init (DiFace.initialize passes it on) and reads strings from it. Before init there is no
 * context: getString answers null, getResources and getColor use the system's. dp2px converts with the display density (the system's
 * before init).
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;
import android.content.res.Resources;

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

    public static Resources getResources() {
        return appContext != null ? appContext.getResources() : Resources.getSystem();
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId, null);
    }

    public static int dp2px(float dp) {
        Resources res = appContext != null ? appContext.getResources() : Resources.getSystem();
        return Math.round(dp * res.getDisplayMetrics().density);
    }
}
