/*
 * Maps a side length in pixels to a new ARGB_8888 bitmap with a filled, anti-aliased circle
 * inscribed in it, leaving the corners transparent. The Paint keeps its default colour apart from
 * full alpha, so the circle is black. A null size fails on unboxing.
 */
package maps.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.function.Function;

/** Draws an opaque circle filling a square bitmap of the given size. */
public final class CircleBitmapFunction implements Function<Integer, Bitmap> {
  @Override
  public Bitmap apply(Integer size) {
    Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setAlpha(255);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawOval(new RectF(0, 0, size, size), paint);
    return bitmap;
  }
}
