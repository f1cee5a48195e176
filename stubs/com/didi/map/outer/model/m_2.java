/*
 * Stand-in for com.didi.map.outer.model.m_2 of the maker's map SDK (obfuscated name; not
 * available): the listener of all map gestures (taps, scrolls, flings, presses, pinches and
 * rotations by the SDK's short names) and of the map coming to rest. Each gesture method answers
 * whether it consumed the gesture.
 */
package com.didi.map.outer.model;

import android.graphics.PointF;

public interface m_2 {
    boolean onSingleTap(float x, float y);

    boolean onDoubleTap(float x, float y);

    boolean onScroll(float distanceX, float distanceY);

    boolean onFling(float velocityX, float velocityY);

    boolean onLongPress(float x, float y);

    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    boolean d(float x, float y);

    boolean h(float x, float y);

    boolean a(float x, float y);

    boolean c(float distanceX);

    boolean e();

    boolean g(PointF pot1, PointF pot2, float distance);

    boolean f(PointF pot1, PointF pot2, double preDistance, double currentDistance);

    void onMapStable();

    boolean j();

    boolean b(float offsetX, float offsetY);

    boolean i(float x, float y);
}
