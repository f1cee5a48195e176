/*
 * Stand-in for ImageCapture of CameraX (androidx.camera:camera-core, not served here): the
 * still-capture use case's flash modes, error codes, output options (file and metadata), the
 * saved-image callback and its results. There is no camera device here, so nothing is captured
 * (see CameraController.takePicture).
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * Unlike CameraX, this stub has no ImageCapture.Builder and only a private constructor, so no
 * instance can be made. Its output options are built only from a File, not from a MediaStore URI
 * or an OutputStream, and its Metadata holds only horizontal mirroring.
 */
public final class ImageCapture {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAPTURE_FAILED = 2;
    public static final int ERROR_CAMERA_CLOSED = 3;
    public static final int ERROR_INVALID_CAMERA = 4;

    private ImageCapture() {
    }

    public static final class Metadata {
        private boolean reversedHorizontal;

        public boolean isReversedHorizontal() {
            return reversedHorizontal;
        }

        public void setReversedHorizontal(boolean reversedHorizontal) {
            this.reversedHorizontal = reversedHorizontal;
        }
    }

    public static final class OutputFileOptions {
        private final File file;
        private final Metadata metadata;

        OutputFileOptions(File file, Metadata metadata) {
            this.file = file;
            this.metadata = metadata;
        }

        public File getFile() {
            return file;
        }

        public Metadata getMetadata() {
            return metadata;
        }

        public static final class Builder {
            private final File file;
            private Metadata metadata = new Metadata();

            public Builder(File file) {
                this.file = file;
            }

            public Builder setMetadata(Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, metadata);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public interface OnImageSavedCallback {
        default void onCaptureStarted() {
        }

        default void onCaptureProcessProgressed(int progress) {
        }

        default void onPostviewBitmapAvailable(Bitmap bitmap) {
        }

        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }
}
