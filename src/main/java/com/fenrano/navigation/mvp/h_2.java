/*
 * The navigation view's shared defaults (obfuscated name h_2), for views that keep no state of
 * their own (the Google map's adapter): per view, the line visibility (shown until set) with its
 * change listener, the camera-bubble click listener, the temporary bottom margin and the
 * full-screen flag. Such a view has no owner activity (b gives null) and no visible rect to test
 * points against (c gives false).
 */
package com.fenrano.navigation.mvp;

import android.app.Activity;

import com.didi.map.outer.model.LatLng;
import com.fenrano.navigation.core.overlay.ICameraBubbleClickListener;
import com.fenrano.navigation.route.OnLineVisibleChangedListener;

import java.util.Map;
import java.util.WeakHashMap;

public final class h_2 {
    private static final Map<INaviContract.IView, State> STATES = new WeakHashMap<>();

    private static final class State {
        boolean lineVisible = true;
        OnLineVisibleChangedListener lineListener;
        ICameraBubbleClickListener cameraBubbleListener;
        int tempBottomMargin;
        boolean fullNavMode;
    }

    private h_2() {
    }

    private static synchronized State state(INaviContract.IView view) {
        return STATES.computeIfAbsent(view, v -> new State());
    }

    /** The owner activity: none for a view without one. */
    public static Activity b(INaviContract.IView view) {
        return null;
    }

    public static void e(INaviContract.IView view, ICameraBubbleClickListener listener) {
        state(view).cameraBubbleListener = listener;
    }

    public static ICameraBubbleClickListener getCameraBubbleClickListener(INaviContract.IView view) {
        return state(view).cameraBubbleListener;
    }

    /** Whether a point lies in the view's visible rect: a view without one has none. */
    public static boolean c(INaviContract.IView view, LatLng point) {
        return false;
    }

    public static void h(INaviContract.IView view, int margin) {
        state(view).tempBottomMargin = margin;
    }

    public static int getTempBottomMargin(INaviContract.IView view) {
        return state(view).tempBottomMargin;
    }

    public static void a(INaviContract.IView view, boolean fullNavMode) {
        state(view).fullNavMode = fullNavMode;
    }

    public static boolean isFullNavMode(INaviContract.IView view) {
        return state(view).fullNavMode;
    }

    /** Whether the route line shows. */
    public static boolean d(INaviContract.IView view) {
        return state(view).lineVisible;
    }

    /** Shows or hides the route line, telling the listener when that changes it. */
    public static void f(INaviContract.IView view, boolean visible) {
        State s = state(view);
        boolean changed = s.lineVisible != visible;
        s.lineVisible = visible;
        if (changed && s.lineListener != null) {
            s.lineListener.onVisibleChanged(visible);
        }
    }

    public static void g(INaviContract.IView view, OnLineVisibleChangedListener listener) {
        state(view).lineListener = listener;
    }
}
