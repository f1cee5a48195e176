/*
 * Loads the navigation images (lane arrows, locator icons) that ship as assets: loadBitmap and
 * loadAssetBitmap decode the asset at the given path, or give null when it is missing or cannot be
 * decoded. scaleBitmap sizes an asset image for the screen: the images are taken as drawn for
 * xxhdpi (480 dpi, chosen here), so a 96 px icon shows 64 px on a 320 dpi screen.
 */
package com.fenrano.navigation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.didi.map.common.MapAssets;

public final class BitmapLoadUtil {
    private BitmapLoadUtil() {
    }

    public static Bitmap loadBitmap(Context context, String assetPath) {
        return MapAssets.bitmap(context, assetPath);
    }

    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        return MapAssets.bitmap(context, assetPath);
    }

    private static final int ASSET_DENSITY = DisplayMetrics.DENSITY_XXHIGH;

    /** The bitmap scaled by the screen's density over the assets' (null stays null). */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return bitmap;
        }
        int screenDensity = context.getResources().getDisplayMetrics().densityDpi;
        if (screenDensity == ASSET_DENSITY) {
            return bitmap;
        }
        int width = Math.max(1, bitmap.getWidth() * screenDensity / ASSET_DENSITY);
        int height = Math.max(1, bitmap.getHeight() * screenDensity / ASSET_DENSITY);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
