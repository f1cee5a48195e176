/*
 * Stand-in for the camera's sensor (there is no camera under the host): what the lens sees is a
 * picture set with setScene (NV21, width x height; by default a uniform grey 320 x 240 picture).
 * While a preview runs (start), a copy of the scene goes to the preview callback every 66 ms on
 * the main thread; a still photo is the scene's brightness as a JPEG.
 */
package com.didichuxing.dfbasesdk.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class CameraSensor {
    private static final long FRAME_MS = 66;
    private static byte[] scene;
    private static int sceneWidth;
    private static int sceneHeight;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Runnable pump;

    static {
        setScene(grey(320, 240), 320, 240);
    }

    private CameraSensor() {
    }

    private static byte[] grey(int width, int height) {
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, (byte) 128);
        return data;
    }

    public static synchronized void setScene(byte[] nv21, int width, int height) {
        scene = nv21;
        sceneWidth = width;
        sceneHeight = height;
    }

    public static int getWidth() {
        return sceneWidth;
    }

    public static int getHeight() {
        return sceneHeight;
    }

    /** The preview of this camera runs: the scene goes to the callback until stop. */
    public static void start(final Camera camera, final Camera.PreviewCallback callback) {
        stop();
        pump = new Runnable() {
            @Override
            public void run() {
                if (pump != this) {
                    return;
                }
                byte[] frame;
                synchronized (CameraSensor.class) {
                    frame = scene.clone();
                }
                callback.onPreviewFrame(frame, camera);
                MAIN.postDelayed(this, FRAME_MS);
            }
        };
        MAIN.postDelayed(pump, FRAME_MS);
    }

    public static void stop() {
        if (pump != null) {
            MAIN.removeCallbacks(pump);
            pump = null;
        }
    }

    /** A still photo: the scene's brightness as a JPEG. */
    public static synchronized byte[] takePicture() {
        int[] pixels = new int[sceneWidth * sceneHeight];
        for (int i = 0; i < pixels.length; i++) {
            int y = scene[i] & 0xff;
            pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, sceneWidth, sceneHeight, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
