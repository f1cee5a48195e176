/*
 * Colors and styles a TitleBar together with its activity's status bar. initTitleBar forwards to
 * applyTitleBar with status bar icon color updating requested; applyTitleBar sets up the status
 * bar first, then changes background, title color and style only for inputs that parse or match.
 */
package com.didiglobal.driver.core;

import android.app.Activity;
import android.view.View;

import com.didichuxing.driver.sdk.util.StatusBarUtil;
import com.didichuxing.driver.sdk.widget.titlebar.TitleBar;
import com.didiglobal.driver.core.support.util.ColorParser;

public class TitleBarHelper {

    /**
     * Skips silently when either argument is null; GONE also frees the bar's layout space, unlike
     * INVISIBLE.
     */
    public static void setTitleBarVisible(Activity activity, TitleBar titleBar, boolean isVisible) {
        if (activity != null && titleBar != null) {
            if (isVisible) {
                titleBar.setVisibility(View.VISIBLE);
            } else {
                titleBar.setVisibility(View.GONE);
            }
        }
    }

    public static void initTitleBar(Activity activity, TitleBar titleBar, String bgColor, String textColor, int style) {
        applyTitleBar(activity, titleBar, bgColor, textColor, style, true);
    }

    public static void applyTitleBar(Activity activity, TitleBar titleBar, String bgColor, String textColor, int style, boolean isNeedUpdateStatusBarIconColor) {
        if (activity != null && titleBar != null) {
            StatusBarUtil.initStatusBar(activity, null, isNeedUpdateStatusBarIconColor, null, titleBar);
            // A string ColorParser cannot parse gives null, leaving the bar background and status
            // bar color as they were.
            Integer bgColorInt = com.didiglobal.driver.core.support.util.ColorParser.parseColor(bgColor);
            if (bgColorInt != null) {
                titleBar.setTitleBarBackgroundColor(bgColorInt);
                StatusBarUtil.setStatusBarColor(activity, bgColorInt);
            }
            Integer textColorInt = ColorParser.parseColor(textColor);
            if (textColorInt != null) {
                // Passes back the current title so only its color changes.
                titleBar.setTitleWithColor(titleBar.getTitle(), textColorInt);
            }
            // style 1 and 0 switch both the status bar mode and the title bar style
            if (style == 1) {
                // Any style value other than 1 or 0 skips both branches, leaving light mode and
                // bar style unchanged.
                StatusBarUtil.setStatusBarLightMode(activity, false);
                titleBar.setTitleBarStyle(1);
            } else if (style == 0) {
                StatusBarUtil.setStatusBarLightMode(activity, true);
                titleBar.setTitleBarStyle(0);
            }
        }
    }
}
