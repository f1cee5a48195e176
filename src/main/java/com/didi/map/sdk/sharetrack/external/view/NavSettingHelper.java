/*
 * Static helpers that take an INavSettingListener and, for the show methods, an Activity. Every
 * body is empty, so each call returns at once and neither argument is read.
 */
package com.didi.map.sdk.sharetrack.external.view;

import android.app.Activity;

import app.navigation.NavItem;

public final class NavSettingHelper {

    public static void setSettingEnabled(INavSettingListener e, boolean isEnabled) {
    }

    public static void setSettingStyle(INavSettingListener e, int style) {
    }

    public static void showSettings(INavSettingListener e, Activity context) {
    }


    public static void showSettingsWithCode(INavSettingListener listener, Activity context, int orcId) {
    }

    public static void showSettingsWithCallback(INavSettingListener listener, Activity context, NavItem items) {
    }

}
