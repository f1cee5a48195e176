/*
 * Stand-in for MapUtil of the maker's map SDK (com.didi.map.alpha.adapt, not available):
 * adaptFromXhResource rescales a bitmap drawn for xhdpi (density 2) to the screen's density;
 * getIMei gives the device id the map SDK reports (without the SDK's device identity, the id the
 * map utilities make once per process).
 */
package com.didi.map.alpha.adapt;

import android.content.Context;
import android.content.res.Resources;

import com.didi.hawaii.utils.h_2;
import android.graphics.Bitmap;

public final class MapUtil {
    private static final float XHDPI_DENSITY = 2.0f;

    private MapUtil() {
    }

    public static Bitmap adaptFromXhResource(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float scale = Resources.getSystem().getDisplayMetrics().density / XHDPI_DENSITY;
        if (scale == 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static String getIMei(Context context) {
        return h_2.b();
    }
}
