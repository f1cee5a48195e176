/*
 * Stand-in for BitmapUtils of the maker's map SDK common layer (com.didi.common.map, not
 * available): a blank (transparent) bitmap of the given size, or null when a side is not positive.
 */
package com.didi.common.map.util;

import android.graphics.Bitmap;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap createBitmap(int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
