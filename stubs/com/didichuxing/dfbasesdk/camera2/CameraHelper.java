/*
 * Stand-in for the face SDK's camera helper used by its GL recorder (com.didichuxing.dfbasesdk.camera2,
 * the maker's, not served by any registry), written from GLSurfaceRecorder's calls. It drives a
 * Camera1 camera: openCamera opens the camera of the given id (or, asked so, the first camera of the
 * helper's facing) with the supported preview size nearest the asked width; setPreviewTexture
 * starts the preview into the given texture. The camera's sensor is the CameraSensor stand-in (no
 * camera under the host): while this helper's preview runs with a preview callback, the sensor's
 * frames go to that callback. An open that fails goes to the error callback and answers null.
 */
package com.didichuxing.dfbasesdk.camera2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.didichuxing.dfbasesdk.camera.CameraSensor;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraHelper {

    public interface CameraErrorCallback {
        void onCameraError(String msg);
    }

    private int previewWidth;
    private int cameraFacing;
    private CameraErrorCallback errorCallback;
    private Context context;
    private Camera camera;
    private int cameraId;
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private Camera.Size previewSize;
    private Camera.PreviewCallback previewCallback;
    private boolean previewing;

    public CameraHelper(int previewWidth, int cameraFacing) {
        this.previewWidth = previewWidth;
        this.cameraFacing = cameraFacing;
    }

    public void setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public void setErrorCallback(CameraErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /** byFacing: the first camera of the helper's facing opens, whatever id is given. */
    public Camera openCamera(Context context, int cameraId, boolean byFacing) {
        closeCamera();
        this.context = context;
        if (byFacing) {
            for (int id = Camera.getNumberOfCameras() - 1; id >= 0; id--) {
                Camera.getCameraInfo(id, cameraInfo);
                if (cameraInfo.facing == cameraFacing) {
                    cameraId = id;
                }
            }
        }
        try {
            camera = Camera.open(cameraId);
            this.cameraId = cameraId;
            if (cameraId < Camera.getNumberOfCameras()) {
                Camera.getCameraInfo(cameraId, cameraInfo);
            }
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            Camera.Size chosen = parameters.getPreviewSize();
            if (sizes != null) {
                for (Camera.Size size : sizes) {
                    if (chosen == null || Math.abs(size.width - previewWidth) < Math.abs(chosen.width - previewWidth)) {
                        chosen = size;
                    }
                }
            }
            if (chosen != null) {
                parameters.setPreviewSize(chosen.width, chosen.height);
                camera.setParameters(parameters);
            }
            previewSize = camera.getParameters().getPreviewSize();
            return camera;
        } catch (RuntimeException e) {
            camera = null;
            if (errorCallback != null) {
                errorCallback.onCameraError("open camera " + cameraId + " failed: " + e.getMessage());
            }
            return null;
        }
    }

    public boolean isOpened() {
        return camera != null;
    }

    public Camera getCamera() {
        return camera;
    }

    public Camera.Size getPreviewSize() {
        return camera == null ? null : previewSize;
    }

    public int getPreviewWidth() {
        return previewSize == null ? 0 : previewSize.width;
    }

    public int getPreviewHeight() {
        return previewSize == null ? 0 : previewSize.height;
    }

    /** The preview fills the screen's width (portrait) or height, at the preview's aspect ratio. */
    public ViewGroup.LayoutParams getPreviewLayoutParams(int orientation) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int longSide = Math.max(getPreviewWidth(), getPreviewHeight());
        int shortSide = Math.max(1, Math.min(getPreviewWidth(), getPreviewHeight()));
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return new ViewGroup.LayoutParams(metrics.widthPixels, metrics.widthPixels * longSide / shortSide);
        }
        return new ViewGroup.LayoutParams(metrics.heightPixels * longSide / shortSide, metrics.heightPixels);
    }

    /** The preview runs into this texture. */
    public void setPreviewTexture(SurfaceTexture texture) throws IOException {
        if (camera == null) {
            return;
        }
        camera.setPreviewTexture(texture);
        startPreview();
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        previewCallback = callback;
        if (camera != null) {
            camera.setPreviewCallback(callback);
            if (previewing && callback != null) {
                CameraSensor.start(camera, callback);
            }
        }
    }

    public void startPreview() {
        if (camera == null || previewing) {
            return;
        }
        camera.startPreview();
        previewing = true;
        if (previewCallback != null) {
            CameraSensor.start(camera, previewCallback);
        }
    }

    public void stopPreview() {
        if (camera == null || !previewing) {
            return;
        }
        previewing = false;
        CameraSensor.stop();
        camera.stopPreview();
    }

    public boolean isPaused() {
        return camera == null || !previewing;
    }

    public void closeCamera() {
        if (camera == null) {
            return;
        }
        stopPreview();
        camera.setPreviewCallback(null);
        camera.release();
        camera = null;
    }

    public void autoFocus(Camera.AutoFocusCallback callback) {
        if (camera != null) {
            camera.autoFocus(callback);
        }
    }

    /** The facing of the open camera (Camera.CameraInfo's). */
    public int getCameraType() {
        return cameraInfo.facing;
    }

    public Camera.CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public int getCameraId() {
        return cameraId;
    }

    /** The camera API the helper drives: 1 (Camera1). */
    public int getCameraMode() {
        return 1;
    }

    /** The screen's rotation in degrees. */
    public int getDisplayRotation() {
        WindowManager windowManager = context == null ? null
                : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
