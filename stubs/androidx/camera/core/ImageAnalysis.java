/*
 * Stand-in for ImageAnalysis of CameraX (androidx.camera:camera-core, not served here): the
 * analysis use case, built with its target size or aspect ratio, frame strategy and output format;
 * it hands frames to the analyzer set on it. There is no camera device here, so no frame arrives.
 */
package androidx.camera.core;

import android.graphics.Matrix;
import android.util.Size;

import java.util.concurrent.Executor;

public final class ImageAnalysis {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;
    public static final int OUTPUT_IMAGE_FORMAT_YUV_420_888 = 1;
    public static final int OUTPUT_IMAGE_FORMAT_RGBA_8888 = 2;
    public static final int COORDINATE_SYSTEM_ORIGINAL = 0;

    /** Receives the frames of the analysis use case. */
    public interface Analyzer {
        void analyze(ImageProxy image);

        default Size getDefaultTargetResolution() {
            return null;
        }

        default int getTargetCoordinateSystem() {
            return COORDINATE_SYSTEM_ORIGINAL;
        }

        default void updateTransform(Matrix matrix) {
        }
    }

    private final int targetAspectRatio;
    private final Size targetResolution;
    private final int backpressureStrategy;
    private final int outputImageFormat;
    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis(Builder b) {
        this.targetAspectRatio = b.targetAspectRatio;
        this.targetResolution = b.targetResolution;
        this.backpressureStrategy = b.backpressureStrategy;
        this.outputImageFormat = b.outputImageFormat;
    }

    /**
     * Only stores the executor and analyzer; nothing in this stub ever calls analyze, whereas
     * CameraX passes frames to the analyzer once the use case is bound.
     */
    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        this.executor = null;
        this.analyzer = null;
    }

    public int getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public Size getTargetResolution() {
        return targetResolution;
    }

    public int getBackpressureStrategy() {
        return backpressureStrategy;
    }

    public int getOutputImageFormat() {
        return outputImageFormat;
    }

    public static final class Builder {
        private int targetAspectRatio = AspectRatio.RATIO_DEFAULT;
        private Size targetResolution;
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;
        private int outputImageFormat = OUTPUT_IMAGE_FORMAT_YUV_420_888;

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.targetAspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public Builder setOutputImageFormat(int format) {
            this.outputImageFormat = format;
            return this;
        }

        /**
         * Builds even when both target aspect ratio and target resolution are set; CameraX's build
         * throws IllegalArgumentException for that combination.
         */
        public ImageAnalysis build() {
            return new ImageAnalysis(this);
        }
    }
}
