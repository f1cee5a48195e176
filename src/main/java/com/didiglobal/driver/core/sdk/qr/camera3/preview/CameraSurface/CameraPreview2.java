/*
 * Common contract for camera preview views: bind a CameraController2, transform the image, expose
 * the View, and pause or resume redrawing.
 */
package com.didiglobal.driver.core.sdk.qr.camera3.preview.CameraSurface;

import android.graphics.Matrix;
import android.view.View;

import com.didiglobal.driver.core.sdk.qr.camera3.cameracontroller.CameraController2;

public interface CameraPreview2 {
    public void setPreviewDisplay(CameraController2 camera_controller);

    public void setTransform(Matrix transform);

    public View getView();

    public void onPause();
    public void onResume();
}
