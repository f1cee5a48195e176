/*
 * Builds a Glide bitmap transformation that scales a source image uniformly so its width matches
 * the requested width, painting it onto a pooled bitmap of the requested size. Glide calls
 * transform with the target size, and uses updateDiskCacheKey, equals and hashCode to identify
 * cached results. An optional fill colour is painted under the image, otherwise the background is
 * left alone.
 */
package com.didi.payment.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

/**
 * ClassName: GlideScaleWithWidthTransform
 * Function: 按宽度缩放图片，不裁剪。
 */
public class GlideScaleWithWidthTransform extends BitmapTransformation {

  //	选取色值做Bitmap背景时，被使用
  @ColorInt
  private int fillColor;
  private static final String ID = "com.didi.payment.base.utils.GlideScaleWithWidthTransform";
  private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

  public GlideScaleWithWidthTransform() {
    // Transparent here means transform never calls drawColor.
    this.fillColor = Color.TRANSPARENT;
  }

  /**
   * @param fillColor  {@link #fillColor} {@link Color#TRANSPARENT}
   */
  public GlideScaleWithWidthTransform(@ColorInt int fillColor) {
    this.fillColor = fillColor;
  }


  /**
   * The scale factor depends on width alone, so height never changes it. For example, a 200x100
   * source with outWidth 400 gives scale 2.0 and is drawn at 400x200 from the top-left. Rows
   * beyond outHeight fall outside the bitmap.
   */
  @Override
  protected Bitmap transform(
          @NonNull BitmapPool pool,
          @NonNull Bitmap toTransform,
          int outWidth,
          int outHeight) {

    int width = toTransform.getWidth();
    int height = toTransform.getHeight();
    if (outWidth <= 0) {
      //目标宽高无效时，使用原图尺寸
      outWidth = width;
    }
    if (outHeight <= 0) {
      outHeight = height;
    }
    //原图宽==目标宽时不缩放。
    float scale = (float) outWidth / toTransform.getWidth();
    if (width == outWidth) {
      scale = 1;
    }
    Bitmap bitmap =
            pool.get(
                    outWidth, outHeight, toTransform.getConfig() != null ? toTransform.getConfig()
                            : Bitmap.Config.ARGB_8888);
    TransformationUtils.setAlpha(toTransform, bitmap);
    Matrix m = new Matrix();
    m.setScale(scale, scale);
    // Glide's shared drawing lock serializes this canvas work with Glide's own transformations;
    // the finally block releases it even if drawing throws.
    Lock lock = TransformationUtils.getBitmapDrawableLock();
    lock.lock();

    try {
      Canvas canvas = new Canvas(bitmap);
      if (fillColor != Color.TRANSPARENT) {
        canvas.drawColor(fillColor);
      }
      canvas.drawBitmap(toTransform, m, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
      // Detaches the canvas so it no longer references the returned bitmap.
      canvas.setBitmap(null);
    } finally {
      lock.unlock();
    }
    return bitmap;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
    messageDigest.update(ByteBuffer.allocate(4).putInt(fillColor).array());
  }

  @Override
  public int hashCode() {
    return 1360379116 * 31 + fillColor;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof GlideScaleWithWidthTransform
            && ((GlideScaleWithWidthTransform) o).fillColor == fillColor;
  }
}
