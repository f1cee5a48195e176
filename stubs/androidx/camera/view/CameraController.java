/*
 * Stand-in for CameraController of CameraX (androidx.camera:camera-view, not served here): the
 * controller a PreviewView shows and that takes pictures with the chosen camera, target sizes and
 * flash mode. Its initialization is done at once; there is no camera device here, so hasCamera is
 * false for every selector, nothing is bound, and a picture fails with ERROR_INVALID_CAMERA on the
 * given executor.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.Size;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public abstract class CameraController {
    public static final int IMAGE_CAPTURE = 1;
    public static final int IMAGE_ANALYSIS = 1 << 1;

    public static final class OutputSize {
        private final Size resolution;

        public OutputSize(Size resolution) {
            this.resolution = resolution;
        }

        public Size getResolution() {
            return resolution;
        }
    }

    private final ResolvableFuture<Void> initializationFuture = ResolvableFuture.create();
    private CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    private int enabledUseCases = IMAGE_CAPTURE;
    private OutputSize previewTargetSize;
    private OutputSize imageCaptureTargetSize;
    private int imageCaptureFlashMode = ImageCapture.FLASH_MODE_OFF;

    CameraController(Context context) {
        initializationFuture.set(null);
    }

    public ListenableFuture<Void> getInitializationFuture() {
        return initializationFuture;
    }

    public boolean hasCamera(CameraSelector selector) {
        return false;
    }

    public CameraSelector getCameraSelector() {
        return cameraSelector;
    }

    public void setCameraSelector(CameraSelector cameraSelector) {
        this.cameraSelector = cameraSelector;
    }

    public void setEnabledUseCases(int useCases) {
        enabledUseCases = useCases;
    }

    public OutputSize getPreviewTargetSize() {
        return previewTargetSize;
    }

    public void setPreviewTargetSize(OutputSize size) {
        previewTargetSize = size;
    }

    public OutputSize getImageCaptureTargetSize() {
        return imageCaptureTargetSize;
    }

    public void setImageCaptureTargetSize(OutputSize size) {
        imageCaptureTargetSize = size;
    }

    public int getImageCaptureFlashMode() {
        return imageCaptureFlashMode;
    }

    public void setImageCaptureFlashMode(int flashMode) {
        imageCaptureFlashMode = flashMode;
    }

    public void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
                            ImageCapture.OnImageSavedCallback callback) {
        if ((enabledUseCases & IMAGE_CAPTURE) == 0) {
            throw new IllegalStateException("ImageCapture disabled.");
        }
        executor.execute(() -> callback.onError(new ImageCaptureException(
                ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null)));
    }

    public void unbind() {
    }
}
