/*
 * Static helpers that take an INaviContract.IView. As shown, every setter ignores its arguments,
 * and the queries always return null or false. Callers therefore get no view changes and must
 * handle the null Activity.
 */
package com.fenrano.navigation.mvp;

import android.app.Activity;

import com.didi.map.outer.model.LatLng;
import com.fenrano.navigation.core.overlay.ICameraBubbleClickListener;
import com.fenrano.navigation.route.OnLineVisibleChangedListener;

public final class NaviViewUtils {

    public static void setViewFlag(INaviContract.IView view, boolean flag) {
    }

    /**
     * Callers must treat the result as possibly null.
     */
    public static Activity getViewActivity(INaviContract.IView view) {
        return null;
    }

    public static boolean containsPoint(INaviContract.IView view, LatLng latLng) {
        return false;
    }

    public static boolean isViewEnabled(INaviContract.IView view) {
        return false;
    }

    public static void setCameraBubbleListener(INaviContract.IView view,
                                               ICameraBubbleClickListener listener) {

    }

    public static void setViewVisibility(INaviContract.IView view, boolean isShow) {
    }

    public static void setViewMode(INaviContract.IView view, int mode) {
    }

    public static void setLineVisibleListener(INaviContract.IView view, OnLineVisibleChangedListener listener) {
    }
}
