/*
 * Measuring help for SideBar: the width and height in pixels of a text drawn with a paint, and dp
 * turned into pixels.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.widget.sidebar;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;

final class ViewUtil {
    private ViewUtil() {
    }

    static float getTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    static int getTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
