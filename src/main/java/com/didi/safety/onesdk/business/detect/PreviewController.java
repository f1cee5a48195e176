/*
 * The back camera of a capture page (Camera1): preview into an off-screen texture, each NV21
 * preview frame to the listener while not paused, the torch, and a still photo. Opening fails
 * quietly (no camera, no permission): isOpen stays false.
 */
package com.didi.safety.onesdk.business.detect;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class PreviewController {

    public interface FrameListener {
        void onFrame(byte[] nv21, int width, int height);
    }

    public interface PhotoListener {
        void onPhoto(byte[] jpeg);
    }

    private Camera camera;
    private SurfaceTexture texture;
    private volatile boolean paused;
    private boolean torchOn;
    private int width;
    private int height;

    public boolean open(final FrameListener listener) {
        if (camera != null) {
            return true;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            width = size.width;
            height = size.height;
            texture = new SurfaceTexture(10);
            camera.setPreviewTexture(texture);
            camera.setPreviewCallback((data, cam) -> {
                if (!paused && listener != null) {
                    listener.onFrame(data, width, height);
                }
            });
            camera.startPreview();
            return true;
        } catch (RuntimeException | IOException e) {
            close();
            return false;
        }
    }

    public boolean isOpen() {
        return camera != null;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    /** The preview size, {width, height} ({0, 0} before the camera opens). */
    public int[] getPreviewSize() {
        return new int[]{width, height};
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    public void setTorch(boolean on) {
        torchOn = on;
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException ignored) {
            // a camera without a torch keeps its mode
        }
    }

    /** A still photo; without an open camera the listener gets null. */
    public void takePicture(final PhotoListener listener) {
        if (camera == null) {
            listener.onPhoto(null);
            return;
        }
        try {
            camera.takePicture(null, null, (data, cam) -> {
                listener.onPhoto(data);
                try {
                    cam.startPreview();
                } catch (RuntimeException ignored) {
                    // the page restarts the preview when it resumes
                }
            });
        } catch (RuntimeException e) {
            listener.onPhoto(null);
        }
    }

    public void close() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // already stopped
            }
            camera.release();
            camera = null;
        }
        if (texture != null) {
            texture.release();
            texture = null;
        }
    }
}
