/*
 * Receives OneSdk events: text messages, detection results as raw bytes paired with a
 * DetectResultBean, camera information, and errors as a Throwable.
 */
package safety.callback;

import androidx.annotation.Nullable;

import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public interface OneSdkCallback {
    void onMessage(String message);

    @Nullable
    void onDetectResult(byte[] oneSDKResult, DetectResultBean detectResultBean);

    void onCameraInfo(OneSdkCameraInfo ose);

    void onError(Throwable ie);
}
