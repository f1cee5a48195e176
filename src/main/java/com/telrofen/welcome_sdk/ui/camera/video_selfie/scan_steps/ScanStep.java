/*
 * Base class for one stage of the video selfie scan, typed by a raw frame result T and an outcome
 * S. Subclasses must supply cleanup, the finish check, the retry check, a start hook and result
 * subscription. Every other hook has a default that does nothing or returns an empty or neutral
 * result, so a step overrides only what it uses. The retry limit is fixed at construction and read
 * through getRetryLimit.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.data.ScanSession;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanBounds;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult2;

public abstract class ScanStep<T, S> {
    private int retryLimit;

    private ScanStep() {
    }

    protected ScanStep(int retries) {
        this.retryLimit = retries;
    }

    public final int getRetryLimit() {
        return retryLimit;
    }

    public abstract void runAfterCleanup(Runnable cleanupCallback);

    public abstract boolean isFinished();

    public Point getPreviewSize(boolean constrainHeight) {
        // The width is always 1080. The height is 1440 when constrainHeight is true and 1920
        // otherwise.
        return new Point(1080, constrainHeight ? 1440 : 1920);
    }

    public boolean isWithinBounds(Rect faceRect, ScanBounds boundingRect) {
        // A missing or empty face never counts as inside, while a missing bounding box accepts any
        // non-empty face. Touching edges count as inside: a face whose left is 100 passes a bound
        // whose left is 100.
        if (faceRect == null || faceRect.isEmpty()) return false;
        if (boundingRect == null) return true;

        return faceRect.left >= boundingRect.getLeft()
                && faceRect.right <= boundingRect.getRight()
                && faceRect.top >= boundingRect.getTop()
                && faceRect.bottom <= boundingRect.getBottom();
    }

    public boolean shouldSkip() {
        return false;
    }

    public abstract boolean canRetry();

    @NonNull
    public ScanResult2<T, S> processFrame(Bitmap frameBitmap, ScanBounds boundingRect) {
        return ScanResult2.empty();
    }

    public void onReset() {
    }

    public abstract void onStart();

    public void onFinish() {
    }

    public abstract void subscribeToResults();

    public void onSessionStart(@NonNull ScanSession session) {
    }

    public void onSessionEvent(@NonNull ScanSession session) {
    }

    public void onResultReceived(S result) {
    }

    public void onFailure(S failure) {
    }

    @NonNull
    public ScanResult evaluate(T rawResult) {
        // NOOP ACTION. OVERRIDE WHEN NECESSARY
        return ScanResult.NONE;
    }
}
