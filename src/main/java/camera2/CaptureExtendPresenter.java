/*
 * Acts as the camera preview listener for CaptureExtendActivity and forwards drawing, start,
 * activation and reset calls to a CaptureOverlay it builds around the same activity. Camera id,
 * zoom factor and focus distance are plain fields that the camera side writes and reads through
 * the listener setters and getters. The constructor restores them from a saved Bundle, and
 * saveState writes them back under the same keys. Torch and focus support are both reported as
 * false.
 */
package camera2;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;

import app.qr.CaptureOverlay;

import com.didiglobal.driver.core.sdk.qr.CaptureExtendActivity;
import com.didiglobal.driver.core.sdk.qr.camera3.preview.CameraPreviewListener;

/**
 * Presenter for the extended capture activity.
 * Camera id, zoom factor and focus distance are kept across instance state saves.
 */
public class CaptureExtendPresenter implements CameraPreviewListener {

    private final CaptureExtendActivity activity;
    /**
     * Created once in the constructor and never reassigned, so every overlay call goes to the same
     * CaptureOverlay.
     */
    private final CaptureOverlay previewController;
    private int cameraId = 0;
    private int zoomFactor = 0;
    private float focusDistance = 0.0f;
    /**
     * Read and cleared only in onPreviewStateChanged; the constructor does not restore it and
     * saveState does not store it.
     */
    private boolean flashEnabled;

    public CaptureExtendPresenter(CaptureExtendActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.previewController = new CaptureOverlay(activity);

        // A null bundle means a fresh start, so the fields keep their zero defaults. Each read
        // also falls back to zero when its key is absent.
        if (savedInstanceState != null) {
            this.cameraId = savedInstanceState.getInt("cameraId", 0);
            this.zoomFactor = savedInstanceState.getInt("zoom_factor", 0);
            this.focusDistance = savedInstanceState.getFloat("focus_distance", 0.0f);
        }
    }

    /**
     * Asks the overlay to refresh through onUpdate; it does not reset the overlay, which
     * cameraClosed and release do.
     */
    public void releasePreview() {
        if (previewController != null) {
            previewController.onUpdate();
        }
    }

    /**
     * The keys must stay identical to the ones the constructor reads, or a restored presenter
     * silently falls back to zeros.
     */
    public void saveState(Bundle outState) {
        outState.putInt("cameraId", this.cameraId);
        outState.putInt("zoom_factor", this.zoomFactor);
        outState.putFloat("focus_distance", this.focusDistance);
    }

    @Override
    public boolean isTorchSupported() {
        return false;
    }

    @Override
    public Context getContext() {
        return this.activity;
    }

    /**
     * Matches the default cameraId of 0 that a fresh presenter starts with.
     */
    @Override
    public String getDefaultCameraId() {
        return "0";
    }

    @Override
    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public int getCameraId() {
        return this.cameraId;
    }

    @Override
    public void setZoomFactor(int zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    @Override
    public void onCameraOpened() {
        // no-op
    }

    @Override
    public Pair<Integer, Integer> getPreviewSize() {
        return null;
    }

    @Override
    public void onPreviewStarted() {
        // no-op
    }

    @Override
    public void onPreviewStopped() {
        // no-op
    }

    @Override
    public String getFlashMode(boolean flag) {
        return "";
    }

    @Override
    public void setFlashEnabled(boolean enabled) {
        // no-op
    }

    /**
     * When the preview goes inactive while flashEnabled is set, the window brightness is restored
     * through setWindowBrightness(false) and the flag is cleared, so a later inactive call does
     * not repeat it. In every case the overlay then receives the new active state.
     */
    @Override
    public void onPreviewStateChanged(boolean active, boolean flag) {
        if (!active && this.flashEnabled) {
            this.activity.setWindowBrightness(false);
            this.flashEnabled = false;
        }
        this.previewController.setActive(active);
    }

    @Override
    public boolean isFocusSupported() {
        return false;
    }

    @Override
    public void setFocusDistance(float focusDistance) {
        this.focusDistance = focusDistance;
    }

    @Override
    public float getFocusDistance() {
        return this.focusDistance;
    }

    /**
     * Closing the camera and releasing the presenter both end in the same overlay reset.
     */
    @Override
    public void cameraClosed() {
        this.previewController.reset();
    }

    @Override
    public void release() {
        this.previewController.reset();
    }

    @Override
    public void onFileSaved(String name, boolean flag) {
        // no-op
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // no-op
    }

    @Override
    public void drawOverlay(Canvas canvas) {
        this.previewController.draw(canvas);
    }

    @Override
    public void startOverlay(boolean enabled) {
        this.previewController.start(enabled);
    }
}
