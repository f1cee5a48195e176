/*
 * Loads the navigation images (lane arrows, locator icons) that ship as assets: loadBitmap and
 * loadAssetBitmap decode the asset at the given path, or give null when it is missing or cannot be
 * decoded.
 */
package com.fenrano.navigation.utils;

import android.content.Context;
import android.graphics.Bitmap;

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
}
