/*
 * The camera of the QR "extend" scan page (written from its callers: the preview views and
 * Preview), on Android's android.hardware.Camera: it opens one camera by id, takes the preview
 * surface (a SurfaceHolder or a SurfaceTexture), starts and stops the preview, hands out single
 * preview frames (NV21), switches the torch and steps the zoom.
 */
package com.didiglobal.driver.core.sdk.qr.camera3.cameracontroller;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public class CameraController2 {

    /** Gets one preview frame. */
    public interface FrameCallback {
        void onFrame(byte[] data);
    }

    private final int cameraId;
    private Camera camera;
    private boolean previewStarted;

    public CameraController2(int cameraId) throws CameraControllerException {
        this.cameraId = cameraId;
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            throw new CameraControllerException("camera " + cameraId + " not available", e);
        }
        if (camera == null) {
            throw new CameraControllerException("camera " + cameraId + " not available");
        }
    }

    public int getCameraId() {
        return cameraId;
    }

    public void setPreviewDisplay(SurfaceHolder holder) throws CameraControllerException {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            throw new CameraControllerException("preview display refused", e);
        }
    }

    public void setPreviewTexture(SurfaceTexture texture) throws CameraControllerException {
        try {
            camera.setPreviewTexture(texture);
        } catch (IOException | RuntimeException e) {
            throw new CameraControllerException("preview texture refused", e);
        }
    }

    public void startPreview() throws CameraControllerException {
        if (previewStarted) {
            return;
        }
        try {
            camera.startPreview();
            previewStarted = true;
        } catch (RuntimeException e) {
            throw new CameraControllerException("preview not started", e);
        }
    }

    public void stopPreview() {
        if (previewStarted) {
            camera.stopPreview();
            previewStarted = false;
        }
    }

    public boolean isPreviewStarted() {
        return previewStarted;
    }

    /** The preview frame size as {width, height}. */
    public int[] getPreviewSize() {
        Camera.Size size = camera.getParameters().getPreviewSize();
        return size == null ? new int[]{0, 0} : new int[]{size.width, size.height};
    }

    /** The next preview frame goes to the callback, once. */
    public void requestFrame(final FrameCallback callback) {
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera frameCamera) {
                callback.onFrame(data);
            }
        });
    }

    public boolean isTorchSupported() {
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public boolean isTorchOn() {
        return Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    public void setTorch(boolean on) {
        if (!isTorchSupported()) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /**
     * Zooms in by a quarter of the camera's zoom range (at most to its maximum); answers the new
     * zoom index, or -1 when the camera can't zoom.
     */
    public int zoomIn() {
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported() || parameters.getMaxZoom() <= 0) {
            return -1;
        }
        int max = parameters.getMaxZoom();
        int zoom = Math.min(max, parameters.getZoom() + Math.max(1, max / 4));
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
        return zoom;
    }

    public void setDisplayOrientation(int degrees) {
        camera.setDisplayOrientation(degrees);
    }

    /** The camera's mounting angle relative to the device's natural orientation. */
    public int getSensorOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(cameraId, info);
        } catch (RuntimeException e) {
            return 90;
        }
        return info.orientation;
    }

    public void release() {
        if (camera == null) {
            return;
        }
        camera.setOneShotPreviewCallback(null);
        stopPreview();
        camera.release();
        camera = null;
    }
}
