/*
 * Receives the outcome of a capture. Implementers must handle onError and onCaptured, while
 * onStart and onCanceled do nothing by default. CaptureResult carries the captured bytes and files
 * in public fields.
 */
package safety.callback;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

public interface CaptureCallback {
    void onError(final Exception e);

    default void onCanceled() {
    }

    /** The capture started. */
    default void onStart() {
    }

    void onCaptured(final @NonNull CaptureResult captureResult);

    class CaptureResult {
        public byte[] bytes;
        public List<File> files;
    }
}
