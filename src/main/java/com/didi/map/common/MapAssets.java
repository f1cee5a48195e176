/*
 * Reads the map's image assets (bubble and sign icons under assets/, e.g. "regulations/..."):
 * bitmap(context, name) decodes the asset, or gives null when it is missing or cannot be decoded.
 */
package com.didi.map.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class MapAssets {
    private MapAssets() {
    }

    public static Bitmap bitmap(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
