/*
 * The camera of a capture page (Camera1; the back camera unless the front one is asked for):
 * preview into an off-screen texture, each NV21 preview frame (the camera's sensor, CameraSensor)
 * to the listener while not paused, the torch, and a still photo. Opening fails quietly (no
 * camera, no permission): isOpen stays false.
 */
package com.didi.safety.onesdk.business.detect;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.didichuxing.dfbasesdk.camera.CameraHelper;
import com.didichuxing.dfbasesdk.camera.CameraSensor;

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

    private int cameraId;
    private boolean backCamera = true;

    public boolean open(final FrameListener listener) {
        return open(Camera.CameraInfo.CAMERA_FACING_BACK, listener);
    }

    /** Opens the first camera of this facing (CameraHelper's choice). */
    public boolean open(int facing, final FrameListener listener) {
        if (camera != null) {
            return true;
        }
        try {
            cameraId = new CameraHelper(facing).getCameraId();
            backCamera = facing == Camera.CameraInfo.CAMERA_FACING_BACK;
            camera = facing == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.open() : Camera.open(cameraId);
            if (camera == null) {
                return false;
            }
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            width = size.width;
            height = size.height;
            texture = new SurfaceTexture(10);
            camera.setPreviewTexture(texture);
            Camera.PreviewCallback frames = (data, cam) -> {
                if (!paused && listener != null) {
                    listener.onFrame(data, width, height);
                }
            };
            camera.setPreviewCallback(frames);
            camera.startPreview();
            width = CameraSensor.getWidth();
            height = CameraSensor.getHeight();
            CameraSensor.start(camera, frames);
            return true;
        } catch (RuntimeException | IOException e) {
            close();
            return false;
        }
    }

    public int getCameraId() {
        return cameraId;
    }

    public boolean isBackCamera() {
        return backCamera;
    }

    /** Stops the preview: the camera is closed. */
    public void stopPreview() {
        close();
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
            listener.onPhoto(CameraSensor.takePicture());
        } catch (RuntimeException e) {
            listener.onPhoto(null);
        }
    }

    public void close() {
        CameraSensor.stop();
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
