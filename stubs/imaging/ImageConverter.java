/*
 * Stand-in for the capture SDK's frame converter (renamed package imaging, absent): a camera frame
 * in NV21 (a Y plane, then interleaved V/U at half resolution) as an ARGB bitmap, turned by the
 * frame's rotation.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.didi.zxing.zxingbarcode.camera.FrameMetadata;

public final class ImageConverter {
    private ImageConverter() {
    }

    public static Bitmap nv21ToBitmap(byte[] nv21, FrameMetadata metadata) {
        int width = metadata.getWidth();
        int height = metadata.getHeight();
        int frameSize = width * height;
        int[] argb = new int[frameSize];
        for (int y = 0; y < height; y++) {
            int uvRow = frameSize + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int lum = Math.max((nv21[y * width + x] & 0xFF) - 16, 0);
                int uvIndex = uvRow + (x & ~1);
                int v = (nv21[uvIndex] & 0xFF) - 128;
                int u = (nv21[uvIndex + 1] & 0xFF) - 128;
                int c = 1192 * lum;
                int r = clamp(c + 1634 * v);
                int g = clamp(c - 833 * v - 400 * u);
                int b = clamp(c + 2066 * u);
                argb[y * width + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        if (metadata.getRotation() % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(metadata.getRotation());
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private static int clamp(int value) {
        return Math.min(Math.max(value, 0), 262143) >> 10;
    }
}
