/*
 * Stand-in for BitmapUtil of the maker's map SDK (com.didi.hawaii.utils, not available):
 * combineBitmap puts two bitmaps side by side (left then right, tops aligned);
 * adaptFromXXhResource rescales a bitmap drawn for xxhdpi (density 3) to the screen's density;
 * drawRoundCorner clips a bitmap to rounded corners; convertViewToBitmap measures, lays out and
 * draws a view into a bitmap of its measured size; getBitmapFromAsset decodes an asset (null when
 * it is missing); getNinePathDrawableFromBitmap makes a nine-patch drawable of a bitmap that
 * carries a nine-patch chunk (null otherwise); readChunk builds the nine-patch chunk of a bitmap
 * decoded with its 1-pixel marker border (black runs on the top and left rows stretch, on the
 * bottom and right rows give the padding; IOException when it has no stretch marker);
 * readPaddingFromChunk reads a chunk's padding; rotateBitmap turns a bitmap by degrees.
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

    private static final int NO_COLOR = 0x00000001;

    public static byte[] readChunk(Bitmap bitmap) throws java.io.IOException {
        if (bitmap == null || bitmap.getWidth() < 3 || bitmap.getHeight() < 3) {
            throw new java.io.IOException("no nine-patch border");
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] top = new int[w];
        int[] bottom = new int[w];
        int[] left = new int[h];
        int[] right = new int[h];
        bitmap.getPixels(top, 0, w, 0, 0, w, 1);
        bitmap.getPixels(bottom, 0, w, 0, h - 1, w, 1);
        bitmap.getPixels(left, 0, 1, 0, 0, 1, h);
        bitmap.getPixels(right, 0, 1, w - 1, 0, 1, h);
        java.util.List<Integer> xDivs = markerRuns(top);
        java.util.List<Integer> yDivs = markerRuns(left);
        if (xDivs.isEmpty() || yDivs.isEmpty()) {
            throw new java.io.IOException("no nine-patch stretch marker");
        }
        java.util.List<Integer> xPad = markerRuns(bottom);
        java.util.List<Integer> yPad = markerRuns(right);
        int padLeft = xPad.isEmpty() ? 0 : xPad.get(0);
        int padRight = xPad.isEmpty() ? 0 : w - xPad.get(xPad.size() - 1);
        int padTop = yPad.isEmpty() ? 0 : yPad.get(0);
        int padBottom = yPad.isEmpty() ? 0 : h - yPad.get(yPad.size() - 1);
        int colors = (xDivs.size() + 1) * (yDivs.size() + 1);
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.allocate(32 + 4 * (xDivs.size() + yDivs.size() + colors))
                .order(java.nio.ByteOrder.nativeOrder());
        buf.put((byte) 1).put((byte) xDivs.size()).put((byte) yDivs.size()).put((byte) colors);
        buf.putInt(0).putInt(0);
        buf.putInt(padLeft).putInt(padRight).putInt(padTop).putInt(padBottom);
        buf.putInt(0);
        for (int x : xDivs) {
            buf.putInt(x);
        }
        for (int y : yDivs) {
            buf.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            buf.putInt(NO_COLOR);
        }
        return buf.array();
    }

    /** Start and end (exclusive) of each run of opaque black pixels, border corners left out. */
    private static java.util.List<Integer> markerRuns(int[] line) {
        java.util.List<Integer> runs = new java.util.ArrayList<>();
        boolean in = false;
        for (int i = 1; i < line.length - 1; i++) {
            boolean black = line[i] == android.graphics.Color.BLACK;
            if (black != in) {
                runs.add(i);
                in = black;
            }
        }
        if (in) {
            runs.add(line.length - 1);
        }
        return runs;
    }

    public static void readPaddingFromChunk(byte[] chunk, android.graphics.Rect rect) {
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(chunk).order(java.nio.ByteOrder.nativeOrder());
        rect.left = buf.getInt(12);
        rect.right = buf.getInt(16);
        rect.top = buf.getInt(20);
        rect.bottom = buf.getInt(24);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        if (bitmap == null) {
            return null;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
