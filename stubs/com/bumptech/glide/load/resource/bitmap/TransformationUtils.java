// Stand-in for Glide's com.bumptech.glide.load.resource.bitmap.TransformationUtils (Glide is not
// served here): the bitmap operations behind the built-in transformations.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class TransformationUtils {
    /**
     * Always a real lock, so every draw in this class is serialized; Glide locks only on a short
     * list of device models and otherwise hands out a lock that does nothing.
     */
    private static final Lock BITMAP_DRAWABLE_LOCK = new ReentrantLock();
    private static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;

    private TransformationUtils() {
    }

    public static Lock getBitmapDrawableLock() {
        return BITMAP_DRAWABLE_LOCK;
    }

    public static void setAlpha(Bitmap inBitmap, Bitmap outBitmap) {
        outBitmap.setHasAlpha(inBitmap.hasAlpha());
    }

    private static Bitmap.Config configOf(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    private static Bitmap draw(BitmapPool pool, Bitmap in, int width, int height, Matrix matrix,
            Paint paint, boolean alpha) {
        Bitmap result = pool.get(width, height, alpha ? Bitmap.Config.ARGB_8888 : configOf(in));
        if (alpha) {
            result.setHasAlpha(true);
        } else {
            setAlpha(in, result);
        }
        BITMAP_DRAWABLE_LOCK.lock();
        try {
            Canvas canvas = new Canvas(result);
            if (matrix != null) {
                canvas.drawBitmap(in, matrix, paint);
            }
            canvas.setBitmap(null);
        } finally {
            BITMAP_DRAWABLE_LOCK.unlock();
        }
        return result;
    }

    /** Scales so the bitmap fills width by height, cropping the middle of the longer side. */
    public static Bitmap centerCrop(BitmapPool pool, Bitmap in, int width, int height) {
        if (in.getWidth() == width && in.getHeight() == height) {
            return in;
        }
        float scale;
        float dx = 0;
        float dy = 0;
        if (in.getWidth() * height > width * in.getHeight()) {
            scale = (float) height / in.getHeight();
            dx = (width - in.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) width / in.getWidth();
            dy = (height - in.getHeight() * scale) * 0.5f;
        }
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        return draw(pool, in, width, height, m, new Paint(PAINT_FLAGS), false);
    }

    /** Scales so the whole bitmap fits in width by height, keeping its proportions. */
    public static Bitmap fitCenter(BitmapPool pool, Bitmap in, int width, int height) {
        if (in.getWidth() == width && in.getHeight() == height) {
            return in;
        }
        float scale = Math.min((float) width / in.getWidth(), (float) height / in.getHeight());
        int targetWidth = Math.max(1, Math.round(scale * in.getWidth()));
        int targetHeight = Math.max(1, Math.round(scale * in.getHeight()));
        if (in.getWidth() == targetWidth && in.getHeight() == targetHeight) {
            return in;
        }
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        return draw(pool, in, targetWidth, targetHeight, m, new Paint(PAINT_FLAGS), false);
    }

    /** Centre-crops to the smaller of width and height and cuts a circle out of it. */
    public static Bitmap circleCrop(BitmapPool pool, Bitmap in, int width, int height) {
        int size = Math.min(width, height);
        Bitmap square = centerCrop(pool, in, size, size);
        Paint paint = new Paint(PAINT_FLAGS | Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        BITMAP_DRAWABLE_LOCK.lock();
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
            canvas.setBitmap(null);
        } finally {
            BITMAP_DRAWABLE_LOCK.unlock();
        }
        return result;
    }

    /** Draws the bitmap with its corners rounded by roundingRadius pixels. */
    public static Bitmap roundedCorners(BitmapPool pool, Bitmap in, int roundingRadius) {
        // Does not check that roundingRadius is positive, unlike Glide, which throws
        // IllegalArgumentException here; the RoundedCorners constructor checks it before this is
        // reached.
        Paint paint = new Paint(PAINT_FLAGS | Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(in, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Bitmap result = pool.get(in.getWidth(), in.getHeight(), Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        BITMAP_DRAWABLE_LOCK.lock();
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()),
                    roundingRadius, roundingRadius, paint);
            canvas.setBitmap(null);
        } finally {
            BITMAP_DRAWABLE_LOCK.unlock();
        }
        return result;
    }
}
