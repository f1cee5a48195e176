/*
 * Holds the per-card decisions the OCR controller delegates, with defaults that accept nothing and
 * change nothing: no tips, no valid or better frames, no retries, and the qualification flag
 * passed through. The controller creates a DoorGodDetectStrategy as this type and calls these
 * hooks from its frame, record and reset paths.
 */
package com.didichuxing.security.globalOcr;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public class OcrDetectStrategy {
    protected OcrDetectController controller;

    public OcrDetectStrategy(OcrDetectController controller) {
        this.controller = controller;
    }

    public String getTip(DetectResultBean result, int width, int height) {
        return null;
    }

    public int getTipCode(DetectResultBean resultBean, int width, int height) {
        return 0;
    }

    public int getMaxAttempts() {
        return 0;
    }

    public Bitmap processBitmap(Bitmap raw, Bitmap reference, DetectResultBean bean) {
        return reference;
    }

    public boolean shouldSkipFrame(DetectResultBean resultBean, int width, int frameHeight, boolean recording) {
        return false;
    }

    public boolean isBetterFrame(DetectResultBean origin, DetectResultBean newResult) {
        return false;
    }

    /**
     * With this default no frame counts as valid, so auto-capture never starts and an attempt ends
     * through the timeout or a manual photo.
     */
    public boolean isFrameValid(DetectResultBean result, int width, int height) {
        return false;
    }

    public boolean shouldRetry() {
        return false;
    }

    public boolean filterResult(boolean qualified, DetectResultBean result, byte[] frameBytes) {
        return qualified;
    }

    public void onUploadStart() {
    }

    public void onReset() {
    }

    public void onRecordStart() {
    }
}
