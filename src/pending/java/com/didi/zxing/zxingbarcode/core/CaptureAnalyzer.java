/*
 * Adapts CameraX image analysis to a CaptureManager. Every frame that analyze receives is passed,
 * together with the held manager, to the static CaptureManager.forwardImage. The other Analyzer
 * methods just return or call the interface defaults.
 */
package com.didi.zxing.zxingbarcode.core;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

public final class CaptureAnalyzer implements ImageAnalysis.Analyzer {
    /**
     * Set once in the constructor, so every frame goes to the same manager.
     */
    public final CaptureManager captureManager;

    public CaptureAnalyzer(CaptureManager captureManager) {
        this.captureManager = captureManager;
    }

    @Override
    public final void analyze(ImageProxy image) {
        CaptureManager.forwardImage(this.captureManager, image);
    }

    @Override
    public Size getDefaultTargetResolution() {
        return ImageAnalysis.Analyzer.super.getDefaultTargetResolution();
    }

    @Override
    public int getTargetCoordinateSystem() {
        return ImageAnalysis.Analyzer.super.getTargetCoordinateSystem();
    }

    @Override
    public void updateTransform(Matrix matrix) {
        ImageAnalysis.Analyzer.super.updateTransform(matrix);
    }
}
