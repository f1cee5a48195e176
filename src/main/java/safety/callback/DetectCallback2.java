/*
 * Delivers a detection either as a DetectResult, whose code stays -2 until set and which may carry
 * a message and image bytes, or as an ErrorCode.
 */
package safety.callback;

import com.didi.safety.onesdk.ErrorCode;

public interface DetectCallback2 {

    void onResult(DetectResult detectResult);

    void onError(ErrorCode errorCode);

    class DetectResult {
        public int code = -2;
        public String message;
        public byte[] image;
    }
}
