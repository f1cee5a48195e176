/*
 * Stand-in for MapUtil of the maker's map SDK (com.didi.map.alpha.adapt, not available):
 * adaptFromXhResource rescales a bitmap drawn for xhdpi (density 2) to the screen's density;
 * getGeoPointFromLatLng gives a coordinate as a map point in micro-degrees; getIMei gives the
 * device id the map SDK reports (without the SDK's device identity, the id the map utilities make
 * once per process); decodeBitmapFromPath reads a bitmap file.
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

    /** The map point of a coordinate, in micro-degrees; null for no coordinate. */
    public static com.didi.map.core.point.GeoPoint getGeoPointFromLatLng(com.didi.map.outer.model.LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new com.didi.map.core.point.GeoPoint((int) Math.round(latLng.latitude * 1E6),
                (int) Math.round(latLng.longitude * 1E6));
    }

    /** A bitmap decoded from a file on disk; null when the file can't be read. */
    public static Bitmap decodeBitmapFromPath(String path, android.graphics.BitmapFactory.Options options) {
        if (path == null) {
            return null;
        }
        return android.graphics.BitmapFactory.decodeFile(path, options);
    }

    public static String getIMei(Context context) {
        return h_2.b();
    }
}
