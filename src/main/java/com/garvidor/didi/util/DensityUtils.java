/*
 * Screen-density arithmetic: dp and sp values to pixels (rounded half up) by the display's
 * density, the screen width and size, and the width a centred dialog takes (the screen width
 * less a 40 dp margin each side). Methods without a Context read the system display metrics.
 */
package com.garvidor.didi.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DensityUtils {

    private static final float DIALOG_MARGIN_DP = 40.0F;

    private DensityUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dpValue) {
        DisplayMetrics dm = context == null ? metrics() : context.getResources().getDisplayMetrics();
        return (int) (dpValue * dm.density + 0.5F);
    }

    public static int dp2px(float dpValue) {
        return dp2px(null, dpValue);
    }

    /** The same as dp2px (the name some callers use). */
    public static int dip2px(float dpValue) {
        return dp2px(dpValue);
    }

    public static int dpToPx(float dpValue) {
        return dp2px(null, dpValue);
    }

    public static int dp(float dpValue) {
        return dp2px(null, dpValue);
    }

    /** A text size in sp, in pixels. */
    public static float j(float spValue) {
        return spValue * metrics().scaledDensity;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /** The screen size as "width*height" in pixels. */
    public static String getScreenSize() {
        DisplayMetrics dm = metrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static int getDialogWidth() {
        return getScreenWidth() - 2 * dp2px(null, DIALOG_MARGIN_DP);
    }
}
