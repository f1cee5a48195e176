/*
 * Stand-in for BaseBubbleBitmapLoader of the maker's map SDK bubble layer
 * (com.didi.map.base.bubble, not available): makes the bitmap of a bubble rect, keeping the
 * bitmaps it has made in a small cache by name. getBitmapWH gives the size of an image asset
 * ({0, 0} when there is none); calculateTextWidthAndHeight the size in pixels of a bold label text
 * at a size in sp.
 */
package com.didi.map.base.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

public abstract class BaseBubbleBitmapLoader {
    private static final int CACHE_SIZE = 32;

    protected final Context context;
    private final LruCache<String, Bitmap> cache = new LruCache<>(CACHE_SIZE);

    protected BaseBubbleBitmapLoader(Context context) {
        this.context = context;
    }

    /** The bitmap of the bubble's rect at rectIndex, or null when it cannot be made. */
    public abstract Bitmap loadBitmap(Bubble bubble, int rectIndex);

    public Bitmap getCacheBitmap(String key) {
        return key == null ? null : cache.get(key);
    }

    public void putCacheBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    /** Width and height of an asset (asset true) or of a file on disk; {0, 0} when unreadable. */
    public int[] getBitmapWH(String path, boolean asset) {
        if (asset) {
            return getBitmapWH(path);
        }
        Bitmap cached = getCacheBitmap(path);
        if (cached != null) {
            return new int[]{cached.getWidth(), cached.getHeight()};
        }
        if (path == null) {
            return new int[]{0, 0};
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    public float[] calculateTextWidthAndHeight(String text, int textSizeSp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFakeBoldText(true);
        float scaled = context != null ? context.getResources().getDisplayMetrics().scaledDensity : 1f;
        paint.setTextSize(textSizeSp * scaled);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return new float[]{text == null ? 0f : paint.measureText(text), metrics.descent - metrics.ascent};
    }

    public int[] getBitmapWH(String assetPath) {
        Bitmap cached = getCacheBitmap(assetPath);
        if (cached != null) {
            return new int[]{cached.getWidth(), cached.getHeight()};
        }
        if (context == null || assetPath == null) {
            return new int[]{0, 0};
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(assetPath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return new int[]{0, 0};
        }
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
