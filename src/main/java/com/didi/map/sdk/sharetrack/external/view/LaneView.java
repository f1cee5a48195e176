/*
 * Contract for a lane display that is also a NavTopViewApi and ShareTrackMarker. It exposes its
 * main view, tint, caller and split visibility, and receives single-bitmap, full-lane-set and
 * risk-hint events.
 */
package com.didi.map.sdk.sharetrack.external.view;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.ColorInt;

public interface LaneView extends ShareTrackMarker, NavTopViewApi {

    View getMainView();

    void setSplitVisible(boolean visible);

    void setTintColor(@ColorInt int color);

    void onLaneEvent(Bitmap bitmap, int index);

    void onRiskHintEvent(boolean isShow, long delayMs);

    void onLaneEvent(Bitmap bitmap, int index, Bitmap[] bitmaps, String laneSide, String mode, String direction, int isFocus);

    void setCaller(String callerName);
}
