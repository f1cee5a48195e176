/*
 * Measuring help for the index SideBar: the width and height in pixels of a text drawn with a
 * paint, and dp turned into pixels (rounded).
 */
package com.didi.sdk.global.indexbar.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;

public final class TextMeasureUtils {
    private TextMeasureUtils() {
    }

    public static float getTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    public static int getTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
