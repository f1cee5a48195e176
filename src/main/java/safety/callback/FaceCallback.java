/*
 * Reports the outcome either as a non-null Result2 holding raw bytes or as a Throwable.
 */
package safety.callback;

import androidx.annotation.NonNull;

public interface FaceCallback {
    void onSuccess(@NonNull Result2 result);

    void onFailure(Throwable throwable);

    class Result2 {
        public byte[] data;
    }
}
