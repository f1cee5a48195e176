/*
 * Stand-in for ImageCaptureException of CameraX (androidx.camera:camera-core, not served here): a
 * failed capture with its ImageCapture error code.
 */
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
