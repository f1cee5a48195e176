package com.didi.sdk.util;

import android.content.Context;

/**
 * Window sizes for dialogs and bars: b gives the screen width in pixels, which the driver dialogs
 * take as their window width.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
