/*
 * Draws a text string into a per-thread, alpha-only bitmap for the map renderer and returns it
 * with size and baseline data. onLoadWord takes a Paint from a per-thread TextPaintCache, measures
 * the text, grows the thread's shared bitmap if needed, clears it and draws the text centred. Each
 * thread keeps one Bitmap and Canvas, so the bitmap returned by one call is erased and redrawn by
 * the next call on that thread. The bitmap can also be larger than the returned width and height,
 * because it only grows.
 */
package com.didi.globe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class MapRenderAssetLoader {

    /**
     * Static, so every loader instance on a thread shares the same bitmap and canvas.
     */
    private static ThreadLocal<TextDrawCache> sTextDrawCache = new ThreadLocal<TextDrawCache>();
    /**
     * Not static, so each loader instance gets its own Paint on each thread.
     */
    private final ThreadLocal<TextPaintCache> sTextPaintCache = new ThreadLocal<TextPaintCache>();

    /**
     * Remembers the size and bold flag last applied, so Paint setters run only when a requested
     * value differs.
     */
    private static class TextPaintCache {
        private boolean fakeBold = false;
        private Paint paint;
        private float textSize;

        private Paint obtainPaint(int textSize, boolean fakeBold) {
            if (paint == null) {
                paint = new Paint();
                paint.setTypeface(Typeface.DEFAULT);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setLinearText(true);
                // Records the Paint's default size, so the comparison below decides whether
                // setTextSize must run.
                this.textSize = paint.getTextSize();
                paint.setFakeBoldText(this.fakeBold);
            }
            // The int argument is compared with the float field, so a first call asking for 24 on
            // a default-sized paint sets the size and stores 24.
            if (this.textSize != textSize) {
                paint.setTextSize(textSize);
                this.textSize = textSize;
            }
            if (this.fakeBold != fakeBold) {
                paint.setFakeBoldText(fakeBold);
                this.fakeBold = fakeBold;
            }
            return paint;
        }
    }

    private TextPaintCache getThreadLocalTextPaintCache() {
        TextPaintCache textPaintCache = sTextPaintCache.get();
        if (textPaintCache == null) {
            textPaintCache = new TextPaintCache();
            sTextPaintCache.set(textPaintCache);
        }
        return textPaintCache;
    }

    /**
     * Draws the text into a thread-local alpha bitmap and returns
     * {bitmap, baseline offset, width, height}, or a one-element array on failure.
     */
    public Object[] onLoadWord(String text, int textSize) {
        try {
            TextDrawCache textDrawCache = sTextDrawCache.get();
            if (textDrawCache == null) {
                textDrawCache = new TextDrawCache();
                sTextDrawCache.set(textDrawCache);
            }
            // get measure paint
            Paint paint = getThreadLocalTextPaintCache().obtainPaint(textSize, false);
            // Rounded up so no glyph is clipped, e.g. 37.2 becomes 38.
            int width = (int) Math.ceil(paint.measureText(text));
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            int height = (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
            // Empty text gives width 0 and returns the same one-element array, holding null, that
            // an exception produces.
            if (width == 0 || height == 0) {
                return new Object[1];
            }
            // The bitmap only grows, so it may exceed width by height; callers must use the
            // returned width and height.
            Bitmap bitmap = textDrawCache.ensureBitmap(width, height);
            // Clears text left by the previous call, since the bitmap is reused.
            bitmap.eraseColor(Color.TRANSPARENT);
            Canvas canvas = textDrawCache.getCanvas();
            canvas.setBitmap(bitmap);
            // Centre alignment places x at the middle; ascent is negative, so with height 30,
            // ascent -20 and descent 6, y = 15 - (-14)/2 = 22.
            canvas.drawText(text, width / 2.0F, height / 2.0F
                    - (paint.descent() + paint.ascent()) / 2.0F, paint);
            // The second element is (descent - ascent)/2 - descent as a Float, e.g. ascent -20,
            // descent 6 gives 13 - 6 = 7.
            return new Object[] {
                    bitmap,
                    (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent, width, height
            };
        } catch (Exception e) {
            // Any exception gives the same result as empty text, so callers cannot tell the two
            // apart.
            return new Object[1];
        }
    }

    private static class TextDrawCache {
        private final Canvas canvas = new Canvas();
        private Bitmap bitmap;
        private int bitmapWidth;
        private int bitmapHeight;

        public Bitmap ensureBitmap(int width, int height) {
            // Each axis takes the larger of the old and requested sizes, e.g. an existing 100x20
            // with a request for 50x30 becomes 100x30.
            boolean changed = (bitmapHeight < height || bitmapWidth < width);
            if (bitmap == null || changed) {
                bitmapWidth = Math.max(bitmapWidth, width);
                bitmapHeight = Math.max(bitmapHeight, height);
                // ALPHA_8 keeps only coverage, so the paint colour is not stored.
                bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ALPHA_8);
                canvas.setBitmap(bitmap);
            }
            return bitmap;
        }

        public Canvas getCanvas() {
            return canvas;
        }
    }
}
