/*
 * Stand-in for the face SDK's watermark callback (renamed package watermark, absent): the marked
 * picture and its mark code, or the error that stopped the marking.
 */
package watermark;

import com.didi.safety.onesdk.ErrorCode;

public interface WaterMarkCallback {
    void onSuccess(Result result);

    void onError(ErrorCode error);

    class Result {
        public byte[] image;
        public String code;
    }
}
