/*
 * Static helpers over LaneView. asView returns the same object cast to View when it is one, and
 * null otherwise. Every other method has an empty body, so the lane and risk-hint calls
 * LaneViewHelper forwards here end without effect.
 */
package com.didi.map.sdk.sharetrack.external.view;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.ColorInt;

public final class ShareTrackViewHelper {

    public static View asView(LaneView e) {
        return e instanceof View ? (View)e : null;
    }
    public static void setTintColor(LaneView e, @ColorInt int color) {
    }
    public static void setCallerName(LaneView e, String callerName) {
    }
    public static void setHeaderVisible(LaneView e, boolean isVisible) {
    }
    public static void onLaneEvent(LaneView e, Bitmap bm, int index) {
    }
    public static void onRiskHintEvent(LaneView e, boolean isShow, long delayMs) {
    }
    public static void onLaneEvent(LaneView e, Bitmap bm, int index, Bitmap[] bitmaps, String laneSide, String mode,
                                   String direction, int isFocus) {
    }


}
