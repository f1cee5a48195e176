/*
 * Drives the device camera for a preview page: startPreview opens the back camera (mode 1; mode 0
 * the front one) and shows its preview on the given surface, capture takes one JPEG picture,
 * writes it to the app's cache directory and hands back its file Uri, stopPreview releases the
 * camera. Failures go to the listener's onPreviewError.
 */
package com.didichuxing.gallery;

import android.content.Context;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Holds at most one open Camera: startPreview releases any earlier one before opening, and
 * stopPreview does nothing when none is open, so it may be called more than once.
 */
public class PreviewController {

    public interface PreviewListener {
        void onPreviewError(PreviewController controller, Exception e);
    }

    public interface CaptureCallback {
        void onCaptured(PreviewController controller, Uri data);
    }

    private final Context context;
    private PreviewListener listener;
    private Camera camera;

    private PreviewController(Context context) {
        // Only getCacheDir is used from this context; the application context is taken when there
        // is one, so the controller does not keep the page itself.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PreviewController create(Context context) {
        return new PreviewController(context);
    }

    public void setListener(PreviewListener listener) {
        this.listener = listener;
    }

    public void startPreview(SurfaceHolder holder, int mode) {
        stopPreview();
        try {
            // Mode 0 picks the front camera and every other value the back one; the
            // lowest-numbered camera with that facing is opened.
            int facing = mode == 0 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            int id = -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    id = i;
                    break;
                }
            }
            // A missing camera is not thrown to the caller but reported like any other failure
            // through the listener.
            if (id < 0) {
                throw new IllegalStateException("no camera facing " + facing);
            }
            camera = Camera.open(id);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // Releases a camera opened before a later step failed, such as setPreviewDisplay, so
            // the next start can open it again.
            stopPreview();
            notifyError(e);
        }
    }

    public void stopPreview() {
        if (camera != null) {
            try {
                // Errors from stopping are ignored so that release still runs and the field is
                // cleared.
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    public void capture(final CaptureCallback callback) {
        // Capturing before startPreview, or after a failed start or stopPreview, reports an error
        // and never calls the callback.
        if (camera == null) {
            notifyError(new IllegalStateException("preview not started"));
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    try {
                        File file = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            out.write(data);
                        }
                        if (callback != null) {
                            callback.onCaptured(PreviewController.this, Uri.fromFile(file));
                        }
                    } catch (Exception e) {
                        // A write failure goes to the listener and the callback is not called.
                        notifyError(e);
                    }
                }
            });
        } catch (RuntimeException e) {
            notifyError(e);
        }
    }

    /**
     * With no listener set, errors are dropped.
     */
    private void notifyError(Exception e) {
        if (listener != null) {
            listener.onPreviewError(this, e);
        }
    }
}
