/*
 * Bitmap helpers of the capture pages: the part of an image inside a detected box.
 */
package com.didi.safety.onesdk.util;

import android.graphics.Bitmap;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    /**
     * The part of src between the corners (x1, y1) and (x2, y2), clipped to the image; src itself
     * when the box is empty after clipping, null for no image.
     */
    public static Bitmap crop(Bitmap src, float x1, float y1, float x2, float y2) {
        if (src == null) {
            return null;
        }
        int left = Math.max(0, (int) Math.min(x1, x2));
        int top = Math.max(0, (int) Math.min(y1, y2));
        int right = Math.min(src.getWidth(), (int) Math.max(x1, x2));
        int bottom = Math.min(src.getHeight(), (int) Math.max(y1, y2));
        if (right <= left || bottom <= top) {
            return src;
        }
        return Bitmap.createBitmap(src, left, top, right - left, bottom - top);
    }
}
