/*
 * dp to pixel conversion on the application's display metrics, for code that has no Context.
 */
package com.garvidor.didi.util;

import android.content.res.Resources;
import android.util.TypedValue;

import router.UrlRouter;

public final class DensityUtils {
    private DensityUtils() {
    }

    private static Resources resources() {
        return UrlRouter.getApplication() != null ? UrlRouter.getApplication().getResources() : Resources.getSystem();
    }

    /** Rounded pixels for dpValue. */
    public static int dpToPx(float dpValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources().getDisplayMetrics()));
    }

    public static int dp(float dpValue) {
        return dpToPx(dpValue);
    }
}
