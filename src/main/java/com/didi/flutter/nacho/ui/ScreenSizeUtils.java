/*
 * The screen's width and height in pixels, from the context's display metrics (0 without a
 * context).
 */
package com.didi.flutter.nacho.ui;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenSizeUtils {
    private ScreenSizeUtils() {
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
