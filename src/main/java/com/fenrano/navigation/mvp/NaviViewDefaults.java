/*
 * The navigation view's shared defaults, for views that keep no state of their own (the Google
 * map's adapter): per view, the line visibility (shown until set) with its change listener, the
 * camera-bubble click listener, the temporary bottom margin and the full-screen flag. Such a view
 * has no owner activity (getOwnerActivity gives null) and no visible rect to test points against
 * (isInVisibleRect gives false).
 */
package com.fenrano.navigation.mvp;

import android.app.Activity;

import com.didi.map.outer.model.LatLng;
import com.fenrano.navigation.core.overlay.ICameraBubbleClickListener;
import com.fenrano.navigation.route.OnLineVisibleChangedListener;

import java.util.Map;
import java.util.WeakHashMap;

public final class NaviViewDefaults {
    private static final Map<INaviContract.IView, State> STATES = new WeakHashMap<>();

    private static final class State {
        boolean lineVisible = true;
        OnLineVisibleChangedListener lineListener;
        ICameraBubbleClickListener cameraBubbleListener;
        int tempBottomMargin;
        boolean fullNavMode;
    }

    private NaviViewDefaults() {
    }

    private static synchronized State state(INaviContract.IView view) {
        return STATES.computeIfAbsent(view, v -> new State());
    }

    /** The owner activity: none for a view without one. */
    public static Activity getOwnerActivity(INaviContract.IView view) {
        return null;
    }

    public static void setCameraBubbleClickListener(INaviContract.IView view,
            ICameraBubbleClickListener listener) {
        state(view).cameraBubbleListener = listener;
    }

    public static ICameraBubbleClickListener getCameraBubbleClickListener(INaviContract.IView view) {
        return state(view).cameraBubbleListener;
    }

    /** Whether a point lies in the view's visible rect: a view without one has none. */
    public static boolean isInVisibleRect(INaviContract.IView view, LatLng point) {
        return false;
    }

    public static void setTempBottomMargin(INaviContract.IView view, int margin) {
        state(view).tempBottomMargin = margin;
    }

    public static int getTempBottomMargin(INaviContract.IView view) {
        return state(view).tempBottomMargin;
    }

    public static void fullNavModeChange(INaviContract.IView view, boolean fullNavMode) {
        state(view).fullNavMode = fullNavMode;
    }

    public static boolean isFullNavMode(INaviContract.IView view) {
        return state(view).fullNavMode;
    }

    /** Whether the route line shows. */
    public static boolean isLineVisible(INaviContract.IView view) {
        return state(view).lineVisible;
    }

    /** Shows or hides the route line, telling the listener when that changes it. */
    public static void setLineVisible(INaviContract.IView view, boolean visible) {
        State s = state(view);
        boolean changed = s.lineVisible != visible;
        s.lineVisible = visible;
        if (changed && s.lineListener != null) {
            s.lineListener.onVisibleChanged(visible);
        }
    }

    public static void setOnLineVisibleChangedListener(INaviContract.IView view,
            OnLineVisibleChangedListener listener) {
        state(view).lineListener = listener;
    }
}
