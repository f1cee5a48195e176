/*
 * Stand-in for MapAllGestureListener of the maker's map SDK (com.didi.map.outer.model, not
 * available): the listener of all map gestures under their plain names (taps, scrolls, flings,
 * presses, two-finger gestures) and of the map coming to rest. Each gesture method answers whether
 * it consumed the gesture.
 */
package com.didi.map.outer.model;

import android.graphics.PointF;

public interface MapAllGestureListener {
    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    boolean onLongPress(float x, float y);

    boolean onDoubleTap(float x, float y);

    boolean onScroll(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onDoubleTapMove(float x, float y);

    boolean onLongPressUp(float x, float y);

    boolean onTwoFingerSingleTap(float x, float y);

    boolean onFling(float x, float y);

    boolean onTwoFingerDown(float x, float y);

    boolean onMove(float x, float y);

    boolean onTwoFingerMoveVertical(float y);

    boolean onTwoFingerRotate(PointF first, PointF second, float angle);

    boolean onTwoFingerMoveAgainst(PointF first, PointF second, double previousDistance, double distance);

    boolean onTwoFingerUp();

    boolean onGestureCancel();

    void onMapStable();
}
