/*
 * Static helpers keyed on a LaneEventListener. Most setters have empty bodies, and the getters
 * return fixed values: null for views, 0 for state, count and style, and -1 for the index. Only
 * setLaneImage, showRiskHint and setLaneImages act. Each forwards its arguments unchanged to the
 * matching ShareTrackViewHelper method, which accepts any LaneView, the interface
 * LaneEventListener extends.
 */
package com.didi.map.sdk.sharetrack.external.view;

import android.graphics.Bitmap;
import android.view.View;

import com.didi.map.sdk.sharetrack.entity.LaneInfo;

public final class LaneViewHelper {

    public static void setLaneGravity(LaneEventListener e, int gravity) {
    }

    public static void setLaneSpacing(LaneEventListener e, int spacing) {
    }

    public static void setLaneEnabled(LaneEventListener e, boolean isEnabled) {
    }

    public static View getLaneView(LaneEventListener e) {
        return null;
    }

    public static int getLaneState(LaneEventListener e) {
        return 0;
    }

    public static void setLaneFooter(LaneEventListener e, View footer) {
    }

    public static void setLaneTint(LaneEventListener e, int color) {
    }

    public static int getLaneCount(LaneEventListener e) {
        return 0;
    }

    public static void setLaneVisible(LaneEventListener e, boolean isVisible) {
    }

    public static void setLaneInfo(LaneEventListener e, LaneInfo laneInfo) {
    }

    public static int getLaneIndex(LaneEventListener e) {
        return -1;
    }

    public static void setLaneWidth(LaneEventListener e, int width) {
    }


    public static void setLaneHeader(LaneEventListener e, View header) {
    }


    public static void setLaneAnimating(LaneEventListener e, boolean on) {
    }

    public static void setLaneHighlight(LaneEventListener e, boolean on) {
    }

    public static View getLaneParentView(LaneEventListener e) {
        return null;
    }

    public static int getLaneStyle(LaneEventListener e) {
        return 0;
    }

    /**
     * Calls the ShareTrackViewHelper static rather than the listener's own onLaneEvent, and that
     * static has an empty body.
     */
    public static void setLaneImage(LaneEventListener e, Bitmap bm, int index) {
        ShareTrackViewHelper.onLaneEvent(e, bm, index);
    }

    public static void showRiskHint(LaneEventListener e, boolean isShow, long delayMs) {
        ShareTrackViewHelper.onRiskHintEvent(e, isShow, delayMs);
    }

    /**
     * Passes laneSide, mode, direction and isFocus through unchecked, so null strings reach
     * ShareTrackViewHelper as they are.
     */
    public static void setLaneImages(LaneEventListener e, Bitmap bm, int index, Bitmap[] bitmaps,
                                     String laneSide, String mode, String direction, int isFocus) {
        ShareTrackViewHelper.onLaneEvent(e, bm, index, bitmaps, laneSide, mode,
                direction, isFocus);
    }

}
