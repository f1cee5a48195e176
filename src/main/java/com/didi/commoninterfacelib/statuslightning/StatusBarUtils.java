/*
 * Colours an activity's status bar and picks its icon shade: light true asks for dark icons on a
 * light bar, false for light icons.
 */
package com.didi.commoninterfacelib.statuslightning;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /** The same as setStatusBar (the name some callers use). */
    public static void setStatusBarColor(Activity activity, boolean light, int color) {
        setStatusBar(activity, light, color);
    }

    /** The same as setStatusBar. */
    public static void setStatusBarLightning(Activity activity, boolean light, int color) {
        setStatusBar(activity, light, color);
    }

    /** The same as setStatusBar (the name the wallet's appeal page uses). */
    public static void setStatusBarStyle(Activity activity, boolean light, int color) {
        setStatusBar(activity, light, color);
    }

    /** The same as setStatusBar (the name some callers use). */
    public static void instance(Activity activity, boolean light, int color) {
        setStatusBar(activity, light, color);
    }

    /** The same as setStatusBar (the name some callers use). */
    public static void setLightStatusBar(Activity activity, boolean light, int color) {
        setStatusBar(activity, light, color);
    }

    public static void setStatusBar(Activity activity, boolean light, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
