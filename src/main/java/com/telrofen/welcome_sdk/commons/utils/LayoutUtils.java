/*
 * Layout measures for the SDK's views, written from their callers.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.content.Context;

public final class LayoutUtils {
    private LayoutUtils() {
    }

    /** Pixels for a length in dp on this device's screen. */
    public static float convertDpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
