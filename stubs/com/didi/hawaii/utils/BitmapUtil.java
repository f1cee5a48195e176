/*
 * Stand-in for BitmapUtil of the maker's map SDK (com.didi.hawaii.utils, not available):
 * combineBitmap puts two bitmaps side by side (left then right, tops aligned);
 * adaptFromXXhResource rescales a bitmap drawn for xxhdpi (density 3) to the screen's density;
 * drawRoundCorner clips a bitmap to rounded corners; convertViewToBitmap measures, lays out and
 * draws a view into a bitmap of its measured size; getBitmapFromAsset decodes an asset (null when
 * it is missing); getNinePathDrawableFromBitmap makes a nine-patch drawable of a bitmap that
 * carries a nine-patch chunk (null otherwise).
 */
package com.didi.hawaii.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapUtil {
    private static final float XXHDPI_DENSITY = 3.0f;

    private BitmapUtil() {
    }

    public static Bitmap combineBitmap(Bitmap left, Bitmap right) {
        if (left == null) {
            return right;
        }
        if (right == null) {
            return left;
        }
        Bitmap result = Bitmap.createBitmap(left.getWidth() + right.getWidth(),
                Math.max(left.getHeight(), right.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(left, 0, 0, null);
        canvas.drawBitmap(right, left.getWidth(), 0, null);
        return result;
    }

    public static Bitmap adaptFromXXhResource(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float scale = Resources.getSystem().getDisplayMetrics().density / XXHDPI_DENSITY;
        if (scale == 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap drawRoundCorner(Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        android.graphics.RectF rect = new android.graphics.RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return out;
    }

    public static Bitmap convertViewToBitmap(android.view.View view) {
        if (view == null) {
            return null;
        }
        int spec = android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    public static Bitmap getBitmapFromAsset(android.content.Context context, String fileName) {
        try (java.io.InputStream in = context.getAssets().open(fileName)) {
            return android.graphics.BitmapFactory.decodeStream(in);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static android.graphics.drawable.NinePatchDrawable getNinePathDrawableFromBitmap(
            android.content.Context context, Bitmap bitmap) {
        byte[] chunk = bitmap != null ? bitmap.getNinePatchChunk() : null;
        if (chunk == null || !android.graphics.NinePatch.isNinePatchChunk(chunk)) {
            return null;
        }
        return new android.graphics.drawable.NinePatchDrawable(context.getResources(), bitmap, chunk,
                new android.graphics.Rect(), null);
    }
}
