/*
 * Sets an activity's status bar: a solid colour, or transparent with the content drawn beneath
 * it (a title bar given then moves down by the bar's height), and the shade of its icons.
 */
package com.didichuxing.driver.sdk.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public final class StatusBarUtil {
    /** Title bars already moved down by the bar's height. */
    private static final Map<View, Boolean> PADDED = new WeakHashMap<>();

    private StatusBarUtil() {
    }

    /**
     * @param lightText true for light icons, false for dark ones, null to keep the current shade
     * @param colored   true paints the bar with color; false makes it transparent over the content
     * @param titleBar  with a transparent bar, padded down by the bar's height (once)
     */
    public static void setStatusBar(Activity activity, Boolean lightText, boolean colored, int color, View titleBar) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int behind = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (colored) {
            window.setStatusBarColor(color);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~behind);
        } else {
            window.setStatusBarColor(Color.TRANSPARENT);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | behind);
            if (titleBar != null && PADDED.put(titleBar, Boolean.TRUE) == null) {
                titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight(activity),
                        titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            }
        }
        if (lightText != null) {
            setStatusBarLightMode(activity, !lightText);
        }
    }

    /**
     * @param color           the bar's colour; null leaves it transparent over the content
     * @param updateIconColor whether to set the icons' shade: lightText, or dark icons when null
     */
    public static void initStatusBar(Activity activity, Integer color, boolean updateIconColor, Boolean lightText, View titleBar) {
        setStatusBar(activity, updateIconColor ? (lightText != null ? lightText : Boolean.FALSE) : null,
                color != null, color != null ? color : Color.TRANSPARENT, titleBar);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** Light mode means a light bar with dark icons. */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
