/*
 * What the QR "extend" scan page's camera preview (Preview) asks of its page and tells it: the
 * context and camera settings (id, zoom, focus, flash), the camera and preview life cycle, touches,
 * and the overlay drawn over the preview. Written from its implementation, CaptureExtendPresenter.
 */
package com.didiglobal.driver.core.sdk.qr.camera3.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.MotionEvent;

public interface CameraPreviewListener {
    boolean isTorchSupported();

    Context getContext();

    String getDefaultCameraId();

    void setCameraId(int cameraId);

    int getCameraId();

    void setZoomFactor(int zoomFactor);

    void onCameraOpened();

    Pair<Integer, Integer> getPreviewSize();

    void onPreviewStarted();

    void onPreviewStopped();

    String getFlashMode(boolean flag);

    void setFlashEnabled(boolean enabled);

    void onPreviewStateChanged(boolean active, boolean flag);

    boolean isFocusSupported();

    void setFocusDistance(float focusDistance);

    float getFocusDistance();

    void cameraClosed();

    void release();

    void onFileSaved(String name, boolean flag);

    void onTouch(MotionEvent motionEvent);

    void drawOverlay(Canvas canvas);

    void startOverlay(boolean enabled);
}
