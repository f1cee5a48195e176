/*
 * Glide transform that first center-crops an image to the target size, then redraws it into a
 * same-sized ARGB_8888 bitmap clipped to a rectangle whose chosen corners are rounded. The
 * constructor fixes the radius in pixels and which corners to round; drawRoundRect turns the
 * corner type into the eight radius values that Path.addRoundRect expects, and drawPath draws an
 * optional fill color and then the image through that path. Pixels outside the rounded shape are
 * not drawn.
 */
package com.didi.payment.base.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideRoundedCornersTransform extends CenterCrop {

    private static final int VERSION = 1;
    private static final String ID = "GlideRoundedCornersTransform.xxx" + VERSION;
    /**
     * CHARSET comes from Glide's Key interface; updateDiskCacheKey feeds these bytes and the fill
     * colour into the disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * Always in pixels, whichever constructor set it.
     */
    private float mRadius;
    private CornerType mCornerType;
    /**
     * 0 means no fill; any other value is painted under the image inside the rounded shape.
     */
    @ColorInt
    private int fillColor = 0;

    /**
     * TopLeft TopRight, BottomLeft,BottomRight
     */
    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        TOP_LEFT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_LEFT,
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }

    /**
     * @param px         圆角的大小（单位：dp）
     * @param cornerType 圆角属性
     */
    public GlideRoundedCornersTransform(float px, CornerType cornerType) {
        // Converts dp to pixels with the system display density, for example 8dp at density 3.0
        // gives a 24px radius.
        this.mRadius = px * Resources.getSystem().getDisplayMetrics().density;
        this.mCornerType = cornerType;
    }


    /**
     * @param px         圆角的大小（单位：像素px）
     * @param cornerType 圆角属性
     */
    public GlideRoundedCornersTransform(CornerType cornerType, float px) {
        // The argument order alone tells this overload apart from the dp one; px is used as given.
        this.mRadius = px;
        this.mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // CenterCrop scales and crops to outWidth by outHeight first, so the rounding is applied
        // to the final-size bitmap.
        Bitmap transform = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, transform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        // A null crop result is passed on as null without drawing.
        if (source == null) return null;

        int width = source.getWidth();
        int height = source.getHeight();

        // Reuses a pooled bitmap of the same size when available and falls back to a new one only
        // if the pool returns null.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Because the result has the same size as the source, the shader paints every source pixel
        // at its own position; CLAMP only matters at the edges.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        //圆角矩形区域
        Path path = new Path();
        // A new Path is made for each bitmap, so round rectangles from earlier calls are never
        // added to it.
        drawRoundRect(canvas, paint, path, width, height);
        return result;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, Path path, int width, int height) {
        // Each case builds eight floats in x and y radius pairs ordered top-left, top-right,
        // bottom-right, bottom-left, which is the order Path.addRoundRect reads; for example RIGHT
        // with a 24px radius gives {0,0,24,24,24,24,0,0}. A null corner type throws
        // NullPointerException at this switch.
        switch (mCornerType) {
            case ALL: {
                float[] rids = new float[]{
                        mRadius, mRadius, mRadius, mRadius,
                        mRadius, mRadius, mRadius, mRadius,
                };
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }

            case TOP_LEFT: {
                float[] rids = new float[]{
                        mRadius, mRadius, 0f, 0f,
                        0f, 0f, 0f, 0f,
                };
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }

            case TOP_RIGHT: {
                float[] rids = new float[]{
                        0f, 0f, mRadius, mRadius,
                        0f, 0f, 0f, 0f,
                };
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }

            case BOTTOM_RIGHT: {
                float[] rids = new float[]{
                        0f, 0f, 0f, 0f,
                        mRadius, mRadius, 0f, 0f,
                };
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }

            case BOTTOM_LEFT: {
                float[] rids = new float[]{
                        0f, 0f, 0f, 0f,
                        0f, 0f, mRadius, mRadius,
                };
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }

            case TOP: {
                float[] rids = new float[]{
                        mRadius, mRadius, mRadius, mRadius,
                        0f, 0f, 0f, 0f,
                };
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }
            case BOTTOM: {
                float[] rids = new float[]{
                        0f, 0f, 0f, 0f,
                        mRadius, mRadius, mRadius, mRadius,
                };
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }


            case LEFT: {
                float[] rids = new float[]{
                        mRadius, mRadius, 0f, 0f,
                        0f, 0f, mRadius, mRadius,
                };
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }


            case RIGHT: {
                float[] rids = new float[]{
                        0f, 0f, mRadius, mRadius,
                        mRadius, mRadius, 0f, 0f,
                };
                drawPath(rids, canvas, paint, path, width, height);

                break;
            }

            case TOP_LEFT_BOTTOM_RIGHT: {
                float[] rids = new float[]{
                        mRadius, mRadius, 0f, 0f,
                        mRadius, mRadius, 0f, 0f,
                };
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }

            case TOP_RIGHT_BOTTOM_LEFT: {
                float[] rids = new float[]{
                        0f, 0f, mRadius, mRadius,
                        0f, 0f, mRadius, mRadius,
                };
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }

            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT: {
                float[] rids = new float[]{
                        mRadius, mRadius, mRadius, mRadius,
                        mRadius, mRadius, 0f, 0f,
                };
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }

            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT: {
                float[] rids = new float[]{
                        0f, 0f, mRadius, mRadius,
                        mRadius, mRadius, mRadius, mRadius
                };
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }

            // Only reached for a CornerType value that has no case above; every current value has
            // one.
            default:
                throw new RuntimeException("RoundedCorners type not belong to " +
                        "CornerType");
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform
                && ((GlideRoundedCornersTransform) o).fillColor == fillColor;
    }

    @Override
    public int hashCode() {
        return 744982737 * 31 + fillColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(fillColor).array());
    }

    /**
     * Only takes effect for bitmaps transformed after this call; passing 0 turns the fill off
     * again.
     */
    public void setFillColor(@ColorInt int fillColor) {
        this.fillColor = fillColor;
    }

    private void drawPath(float[] rids, Canvas canvas, Paint paint, Path path, int width, int height) {
        RectF rectF = new RectF(0, 0, width, height);
        // The path covers the whole bitmap area, so the rounded corners are the only part left
        // undrawn.
        path.addRoundRect(rectF, rids, Path.Direction.CW);
        // The fill is drawn before the image so it shows through transparent source pixels but
        // stays inside the same rounded outline.
        if (fillColor != 0) {
            Paint fillPaint = new Paint();
            fillPaint.setColor(fillColor);
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, paint);
    }
}
