/*
 * Styles the system bars of a Window. setDarkBarStyle and setLightBarStyle first apply a
 * full-screen layout with a status bar that is transparent or solid black or white. They then
 * toggle dark status-bar icons and set the navigation bar to white or black to match the icon
 * flag. The status-bar step replaces the decor view's whole system UI visibility, so the icon step
 * must come after it. Window calls are wrapped so errors are ignored, and the status-bar and icon
 * steps do nothing below API 26.
 */
package com.didi.safety.onesdk.util;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏、导航栏以及沉浸式样式工具类。
 */
public class StatusBarUtil {

    /**
     * 设置状态栏（透明或黑色）与导航栏样式。
     *
     * @param window                     当前窗口
     * @param isLightNavigationIcons     为 true 时状态栏图标为深色、导航栏为白色，否则导航栏为黑色
     * @param isLightTransparentStatusBar 为 true 时状态栏透明，否则为黑色
     */
    public static void setDarkBarStyle(Window window, boolean isLightNavigationIcons, boolean isLightTransparentStatusBar) {
        // Must run before setLightNavigationIcons, because it overwrites the visibility flags and
        // would drop a light-icon flag set earlier.
        setTransparentStatusBarDark(window, isLightTransparentStatusBar);
        setLightNavigationIcons(window, isLightNavigationIcons);
        // The navigation bar colour follows the icon flag, not the status-bar flag: true gives
        // white and false gives black.
        int navigationBarColor;
        if (isLightNavigationIcons) {
            navigationBarColor = Color.WHITE;
        } else {
            navigationBarColor = Color.BLACK;
        }
        try {
            window.setNavigationBarColor(navigationBarColor);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 设置状态栏透明的样式。
     */
    public static void setBarStyleDefault(Window window, boolean isLightNavigationIcons) {
        // Always uses a transparent status bar; the flag only chooses the icon shade and the
        // navigation bar colour.
        setLightBarStyle(window, isLightNavigationIcons, true);
    }

    /**
     * 设置状态栏（透明或白色）与导航栏样式。
     *
     * @param window                     当前窗口
     * @param isLightNavigationIcons     为 true 时状态栏图标为深色、导航栏为白色，否则导航栏为黑色
     * @param isLightTransparentStatusBar 为 true 时状态栏透明，否则为白色
     */
    public static void setLightBarStyle(Window window, boolean isLightNavigationIcons, boolean isLightTransparentStatusBar) {
        // Same order as setDarkBarStyle, but white replaces black as the opaque status-bar colour.
        setTransparentStatusBarLight(window, isLightTransparentStatusBar);
        setLightNavigationIcons(window, isLightNavigationIcons);
        int navigationBarColor;
        if (isLightNavigationIcons) {
            navigationBarColor = Color.WHITE;
        } else {
            navigationBarColor = Color.BLACK;
        }
        try {
            window.setNavigationBarColor(navigationBarColor);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 设置状态栏背景颜色。
     *
     * @param window 当前窗口
     * @param color  要设置的颜色
     */
    public static void setStatusBarColor(Window window, int color) {
        // A null window is ignored, and any error from the call is swallowed.
        if (window == null) {
            return;
        }
        try {
            window.setStatusBarColor(color);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 切换 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR（状态栏深色图标）。
     *
     * @param window                 当前窗口
     * @param isLightNavigationIcons 是否开启该标志
     */
    public static void setLightNavigationIcons(Window window, boolean isLightNavigationIcons) {
        // Below API 26 the flags are left as they are.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        try {
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            int uiFlags = systemUiVisibility;
            // The flag is added only if absent and removed with XOR only if present, so other
            // visibility bits survive; for example, LAYOUT_STABLE stays set whichever way the flag
            // goes.
            if (isLightNavigationIcons && (systemUiVisibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (!isLightNavigationIcons && (uiFlags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                uiFlags ^= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(uiFlags);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 设置沉浸式状态栏，背景为透明或白色。
     *
     * @param window                     当前窗口
     * @param isLightTransparentStatusBar 为 true 时状态栏透明，否则为白色
     */
    public static void setTransparentStatusBarLight(Window window, boolean isLightTransparentStatusBar) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        try {
            // Translucent status mode is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added,
            // which setStatusBarColor needs in order to take effect. The visibility call replaces
            // all existing flags with a full-screen, stable layout, so content draws under the
            // status bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (isLightTransparentStatusBar) {
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.setStatusBarColor(Color.WHITE);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 设置沉浸式状态栏，背景为透明或黑色。
     *
     * @param window                     当前窗口
     * @param isLightTransparentStatusBar 为 true 时状态栏透明，否则为黑色
     */
    public static void setTransparentStatusBarDark(Window window, boolean isLightTransparentStatusBar) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        try {
            // Same steps as setTransparentStatusBarLight; only the opaque colour differs, black
            // here.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (isLightTransparentStatusBar) {
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.setStatusBarColor(Color.BLACK);
            }
        } catch (Throwable ignored) {
        }
    }
}
