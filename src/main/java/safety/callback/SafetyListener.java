package safety.callback;

import java.util.Map;

public interface SafetyListener {
    void onStart(String who, String message);

    void onStep(String who, String message);

    void onInitFailed(String who, String message);

    void onDetect(String who, String message, String extra);

    void onImages(String who, String message);

    void onEnvChecked(String who, String message);

    void onDetectSuccess(String who, String message);

    void onResult(Map<String, Object> data);

    /** A step's outcome, such as the camera opening ("success" or "fail"). */
    void onStatus(String who, String status);

    /** A recording's stage: "0" started, "1" finished. */
    void onStage(String who, String stage);
}
