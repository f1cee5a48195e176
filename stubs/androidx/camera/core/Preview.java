/*
 * Stand-in for Preview of CameraX (androidx.camera:camera-core, not served here): the preview use
 * case, built with its target aspect ratio or resolution. There is no camera device here, so no
 * preview frames are produced.
 */
package androidx.camera.core;

import android.util.Size;

public final class Preview {
    private final int targetAspectRatio;
    private final Size targetResolution;

    private Preview(int targetAspectRatio, Size targetResolution) {
        this.targetAspectRatio = targetAspectRatio;
        this.targetResolution = targetResolution;
    }

    public int getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public Size getTargetResolution() {
        return targetResolution;
    }

    public static final class Builder {
        private int targetAspectRatio = AspectRatio.RATIO_DEFAULT;
        private Size targetResolution;

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.targetAspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        public Preview build() {
            return new Preview(targetAspectRatio, targetResolution);
        }
    }
}
