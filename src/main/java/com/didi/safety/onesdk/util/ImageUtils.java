/*
 * A camera preview frame (NV21, width x height) as a JPEG turned by the given degrees, as the face
 * flow uploads its pictures. A frame too short for its size gives null. NV21 frames can also be
 * mirrored left to right, turned 90 degrees clockwise (width x height becomes height x width) or
 * cut to the frame of their size (a longer buffer's tail dropped).
 */
package com.didi.safety.onesdk.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static byte[] rotateToJpeg(byte[] nv21, int width, int height, int degree) {
        // A frame needs width*height luma bytes plus half that many interleaved chroma bytes; for
        // example, 640x480 needs 460800 bytes.
        if (nv21 == null || width <= 0 || height <= 0 || nv21.length < width * height * 3 / 2) {
            return null;
        }
        int[] argb = new int[width * height];
        int frameSize = width * height;
        for (int y = 0; y < height; y++) {
            // One chroma row serves two luma rows, so rows y and y+1 share the row at y>>1.
            int uvRow = frameSize + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int lum = (nv21[y * width + x] & 0xff) - 16;
                // Clearing the low bit of x rounds it down to even, so each V,U pair serves two
                // neighbouring pixels, with V first as NV21 stores it.
                int uvIndex = uvRow + (x & ~1);
                int v = (nv21[uvIndex] & 0xff) - 128;
                int u = (nv21[uvIndex + 1] & 0xff) - 128;
                // Integer conversion: the coefficients are scaled by 1024 and >>10 divides that
                // back out, after which clamp keeps each channel within 0..255.
                int c = 1192 * Math.max(lum, 0);
                int r = clamp((c + 1634 * v) >> 10);
                int g = clamp((c - 833 * v - 400 * u) >> 10);
                int b = clamp((c + 2066 * u) >> 10);
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        // Any multiple of 360, including 0, skips the second bitmap; otherwise the turned bitmap
        // may have swapped sides.
        if (degree % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static byte[] mirrorBuffer(byte[] nv21, int width, int height) {
        // The input must hold at least a full frame, or the reads below throw.
        byte[] out = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[y * width + x] = nv21[y * width + width - 1 - x];
            }
        }
        int frameSize = width * height;
        for (int y = 0; y < height / 2; y++) {
            for (int x = 0; x < width; x += 2) {
                // Chroma moves in V,U pairs so V stays first; with width 4, the pair at x=0 takes
                // bytes 2 and 3 of its row.
                int from = frameSize + y * width + width - 2 - x;
                out[frameSize + y * width + x] = nv21[from];
                out[frameSize + y * width + x + 1] = nv21[from + 1];
            }
        }
        return out;
    }

    public static byte[] rotateBuffer(byte[] nv21, int width, int height) {
        byte[] out = new byte[width * height * 3 / 2];
        int i = 0;
        // Each luma column is read bottom to top and written as one output row, which turns the
        // image clockwise; output rows are height bytes long.
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                out[i++] = nv21[y * width + x];
            }
        }
        int frameSize = width * height;
        // Chroma turns the same way by V,U pair columns over height/2 rows, so each pair's order
        // is kept.
        for (int x = 0; x < width; x += 2) {
            for (int y = height / 2 - 1; y >= 0; y--) {
                out[i++] = nv21[frameSize + y * width + x];
                out[i++] = nv21[frameSize + y * width + x + 1];
            }
        }
        return out;
    }

    public static byte[] cropBuffer(byte[] nv21, int width, int height) {
        byte[] out = new byte[width * height * 3 / 2];
        // A shorter input leaves the output's tail zero, and a longer one has its excess dropped.
        System.arraycopy(nv21, 0, out, 0, Math.min(out.length, nv21.length));
        return out;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
