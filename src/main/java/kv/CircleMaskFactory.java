/*
 * The mask maker of CircularMaskedLinearLayout (written from it): for a width it draws a filled
 * circle of that diameter on a clear square bitmap; blended with DST_IN it keeps only the
 * children's pixels inside the circle.
 */
package kv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.function.Function;

public final class CircleMaskFactory implements Function<Integer, Bitmap> {
    @Override
    public Bitmap apply(Integer width) {
        int size = width;
        Bitmap mask = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        float radius = size / 2f;
        new Canvas(mask).drawCircle(radius, radius, radius, paint);
        return mask;
    }
}
