/*
 * The scan page's camera (CaptureActivity): opens the camera on the page's preview surface, runs
 * the preview, hands one preview frame at a time to the decoder, and gives the framing rectangle
 * the page sizes through the four frame limits (the page sets them before init). Frames are
 * decoded only inside that rectangle, mapped from screen to preview coordinates.
 */
package com.didiglobal.driver.core.sdk.qr.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

public final class CameraManager {

    public static int frameMinWidth = 240;
    public static int frameMinHeight = 240;
    public static int frameMaxWidth = 480;
    public static int frameMaxHeight = 360;

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** Opens the camera onto the surface; a device without a camera gives an IOException. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to the handler as message what: arg1/arg2 its size, obj its bytes. */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || !previewing) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                Camera.Size size = cam.getParameters().getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            }
        });
    }

    /** The scan frame on screen: centred, its sides held between the frame limits. */
    public Rect getFramingRect() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = clamp(metrics.widthPixels * 3 / 4, frameMinWidth, frameMaxWidth);
        int height = clamp(metrics.heightPixels * 3 / 4, frameMinHeight, frameMaxHeight);
        int left = (metrics.widthPixels - width) / 2;
        int top = (metrics.heightPixels - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /** The scan frame in the coordinates of a preview frame of the given size. */
    public Rect getFramingRectInPreview(int previewWidth, int previewHeight) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Rect rect = new Rect(getFramingRect());
        rect.left = rect.left * previewWidth / metrics.widthPixels;
        rect.right = rect.right * previewWidth / metrics.widthPixels;
        rect.top = rect.top * previewHeight / metrics.heightPixels;
        rect.bottom = rect.bottom * previewHeight / metrics.heightPixels;
        return rect;
    }

    /** The luminance of the frame's part inside the scan frame (the Y plane of an NV21 frame). */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview(width, height);
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

    private static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
