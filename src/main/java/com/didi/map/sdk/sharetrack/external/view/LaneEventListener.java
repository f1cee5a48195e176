/*
 * Redeclares LaneView's three event callbacks with @Override and adds no methods, so implementers
 * still owe every other LaneView and NavTopViewApi method.
 */
package com.didi.map.sdk.sharetrack.external.view;

import android.graphics.Bitmap;

public interface LaneEventListener extends LaneView {

    @Override
    void onLaneEvent(Bitmap bitmap, int index);

    @Override
    void onRiskHintEvent(boolean isShow, long delayMs);

    @Override
    void onLaneEvent(Bitmap bitmap, int index, Bitmap[] bitmaps, String laneSide, String mode, String direction, int isFocus);

}
