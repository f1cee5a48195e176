package com.didi.sdk.util;

import android.content.Context;

/**
 * Window sizes for dialogs and bars: b gives the screen width in pixels, which the driver dialogs
 * take as their window width; getStatusBarHeight the system status bar's height in pixels (0 when
 * the system names none).
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
