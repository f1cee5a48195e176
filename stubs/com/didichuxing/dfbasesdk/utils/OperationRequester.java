/*
 * Stand-in for the face SDK's screen brightness helper (dfbasesdk.utils, absent): request sets the
 * page's window brightness (0..255), restore gives the brightness back to the system setting.
 */
package com.didichuxing.dfbasesdk.utils;

import android.app.Activity;
import android.view.WindowManager;

public final class OperationRequester {
    private OperationRequester() {
    }

    public static void request(Activity activity, int brightness) {
        set(activity, Math.max(0, Math.min(255, brightness)) / 255f);
    }

    public static void restore(Activity activity, int brightness) {
        set(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    private static void set(Activity activity, float value) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = value;
        activity.getWindow().setAttributes(params);
    }
}
