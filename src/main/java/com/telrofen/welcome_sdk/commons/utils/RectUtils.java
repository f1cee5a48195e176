package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;

/**
 * Builds android.graphics.Rect values. One scales each edge of a rectangle by a factor and rounds
 * the result. The other takes the axis-aligned bounds of the corner points in a capture result's
 * quad.
 */
public final class RectUtils {
    private static int flowState;
    private static int flowSeed = 1;

    public static Rect scaleRect(Rect inputRect, float scaleFactor) {
        Rect roundRectRet = new Rect();
        // Scaling runs in float and RectF.round rounds each edge to the nearest int, so left 3
        // with factor 0.5 gives 1.5, rounded to 2.
        new RectF(inputRect.left * scaleFactor, inputRect.top * scaleFactor, inputRect.right * scaleFactor, inputRect.bottom * scaleFactor).round(roundRectRet);
        flowState = (flowSeed + 115) % 128;
        return roundRectRet;
    }

    @NonNull
    public static Rect boundingRect(IdCaptureKitAndroid.Result result) {
        int next = flowState + 47;
        flowSeed = next % 128;
        Point[] quad = result.quad;
        int len = quad.length;
        // Bounds start at opposite extremes so the first point sets all four; mn and mm track
        // minimum x and y, mx and my track maximum x and y.
        int mx = Integer.MIN_VALUE;
        int mn = Integer.MAX_VALUE;
        int mm = Integer.MAX_VALUE;
        int my = Integer.MIN_VALUE;
        // Points (2,5), (8,1) and (6,9) give Rect(2, 1, 8, 9); an empty quad keeps the start
        // values, leaving left above right.
        for (int i = 0; i < len; i++) {
            int step = (flowSeed + 33) % 128;
            flowState = step;
            Point p = quad[i];
            int x = p.x;
            if (x < mn) {
                mn = x;
            }
            if (x > mx) {
                mx = x;
            }
            int y = p.y;
            if (y < mm) {
                mm = y;
            }
            if (y > my) {
                step += 101;
                flowSeed = step % 128;
                my = y;
            }
        }
        Rect rect = new Rect(mn, mm, mx, my);
        int last = flowState + 47;
        flowSeed = last % 128;
        if (last % 2 == 0) {
            throw null;
        }
        return rect;
    }
}
