/*
 * Defines the screen a camera preview works with. It supplies the preview and display rotation,
 * and takes still captures, raw frames, focus and zoom points, video start and stop, the
 * face-processing state, preview bounds and camera release.
 */
package com.telrofen.welcome_sdk.ui.camera;

import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;

import permissions.PermissionsDialogListener;

import app.viewpump.Screen;

public interface PreviewHost extends Screen, PermissionsDialogListener {
    CameraPreview getPreview();

    int getDisplayRotation();

    void captureStill();

    void onPreviewFrame(byte[] frame);

    void setFocusPoint(float x, float y);

    void setZoomPoint(float x, float y);

    void runWhenReady(int requestCode, Runnable run);

    void setOrientation(int orientation);

    void startVideoRecording();

    void stopVideoRecording();

    void setProcessingState(FaceProcessingUtils.FaceProcessingState state);

    /**
     * FixedWidthCameraPreview passes the offset from CameraFacing as left/top, and the preview
     * size after any sideways swap as width/height.
     */
    void setPreviewBounds(int left, int top, int width, int height);

    void releaseCamera();
}
