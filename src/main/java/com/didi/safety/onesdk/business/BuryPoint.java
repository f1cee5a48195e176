/*
 * The SDK's tracking for one run: built from the run's identity (one id, token, biz code, cards),
 * each call logs one event with that identity through OneSdkManager.logEvent. Written from the
 * manager's and the presenters' calls; the event ids are named here (no file gives them).
 */
package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.business.model.RandomPositionParam;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.report.OnesdkLogBean;

import java.util.List;

public class BuryPoint {

    public static class Builder {
        public String oneId;
        public String token;
        public int bizCode;
        public List<String> cardArray;
        /** Face liveness runs: the liveness plan, one-stop model flag and its feature count. */
        public int alivePlan;
        public String oneStopModel;
        public int featureNumbers;
    }

    /** A presenter's tracking: the run's identity plus the card and the scene it shows. */
    public static class Params extends Builder {
        public String cardName;
        public String scene;
    }

    private final Builder builder;

    public BuryPoint(Builder builder) {
        this.builder = builder;
    }

    private OnesdkLogBean event(String eventid) {
        OnesdkLogBean bean = new OnesdkLogBean(eventid);
        bean.attrs.put("oneid", builder.oneId);
        bean.attrs.put("token", builder.token);
        bean.attrs.put("biz_code", builder.bizCode);
        bean.attrs.put("card_array", builder.cardArray);
        if (builder.oneStopModel != null) {
            bean.attrs.put("alive_plan", builder.alivePlan);
            bean.attrs.put("one_stop_model", builder.oneStopModel);
            bean.attrs.put("feature_numbers", builder.featureNumbers);
        }
        if (builder instanceof Params) {
            bean.attrs.put("card_name", ((Params) builder).cardName);
            bean.attrs.put("scene", ((Params) builder).scene);
        }
        return bean;
    }

    public void setErrorCode(int code) {
        OnesdkLogBean bean = event("onesdk_error_code");
        bean.attrs.put("code", code);
        OneSdkManager.logEvent(bean);
    }

    public void logError(String message) {
        OnesdkLogBean bean = event("onesdk_error");
        bean.attrs.put("message", message);
        OneSdkManager.logEvent(bean);
    }

    public void setBizDetail(String detail) {
        OnesdkLogBean bean = event("onesdk_biz_detail");
        bean.attrs.put("detail", detail);
        OneSdkManager.logEvent(bean);
    }

    public void setStackTraces(String start, String finish) {
        OnesdkLogBean bean = event("onesdk_no_session");
        bean.attrs.put("start_stack", start);
        bean.attrs.put("finish_stack", finish);
        OneSdkManager.logEvent(bean);
    }

    /** A biometric prompt's answer: its error code (0 on success), text and how the user passed. */
    public void trackAuthResult(int code, String message, int authType) {
        OnesdkLogBean bean = event("onesdk_biometric_auth");
        bean.attrs.put("code", code);
        bean.attrs.put("message", message);
        bean.attrs.put("auth_type", authType);
        OneSdkManager.logEvent(bean);
    }

    public void trackResultCode(int code) {
        OnesdkLogBean bean = event("onesdk_result_code");
        bean.attrs.put("code", code);
        OneSdkManager.logEvent(bean);
    }

    public void trackDetailResult(int code, int subCode, String subMessage, int authType) {
        OnesdkLogBean bean = event("onesdk_result_detail");
        bean.attrs.put("code", code);
        bean.attrs.put("subCode", subCode);
        bean.attrs.put("subMessage", subMessage);
        bean.attrs.put("auth_type", authType);
        OneSdkManager.logEvent(bean);
    }

    /** A capture attempt whose recorded frames were judged not good enough. */
    public void trackQualityFail(long startTime, long endTime, float badFrameRatio, int totalFrames, int validFrames) {
        OnesdkLogBean bean = event("onesdk_quality_fail");
        bean.attrs.put("start_time", startTime);
        bean.attrs.put("end_time", endTime);
        bean.attrs.put("bad_frame_ratio", badFrameRatio);
        bean.attrs.put("total_frames", totalFrames);
        bean.attrs.put("valid_frames", validFrames);
        OneSdkManager.logEvent(bean);
    }

    /** A button of a capture dialog (the retry dialog reports 3). */
    public void trackDialogClick(int button) {
        OnesdkLogBean bean = event("onesdk_dialog_click");
        bean.attrs.put("button", button);
        OneSdkManager.logEvent(bean);
    }

    /** A recording that was accepted. */
    public void trackRecordSuccess(long startTime, long endTime, float badFrameRatio) {
        OnesdkLogBean bean = event("onesdk_record_success");
        bean.attrs.put("start_time", startTime);
        bean.attrs.put("end_time", endTime);
        bean.attrs.put("bad_frame_ratio", badFrameRatio);
        OneSdkManager.logEvent(bean);
    }

    /** The first valid frame of an attempt; upload tells whether an upload was already asked. */
    public void trackDetectSuccess(boolean upload) {
        OnesdkLogBean bean = event("onesdk_detect_success");
        bean.attrs.put("upload", upload);
        OneSdkManager.logEvent(bean);
    }

    /** The capture of a card is done (photo taken or clip recorded). */
    public void trackCaptureFinish() {
        OneSdkManager.logEvent(event("onesdk_capture_finish"));
    }

    private void simple(String eventid) {
        OneSdkManager.logEvent(event(eventid));
    }

    private void withCode(String eventid, int code) {
        OnesdkLogBean bean = event(eventid);
        bean.attrs.put("code", code);
        OneSdkManager.logEvent(bean);
    }

    /** The capture of a card: its detect type and result, frames, time, how it was taken, the upload path. */
    public void trackDetectResult(int detectType, int detectResult, int frameCount, int failCount, long costTime,
                                  int editViewType, double guideDuration, String path) {
        OnesdkLogBean bean = event("onesdk_detect_result");
        bean.attrs.put("detect_type", detectType);
        bean.attrs.put("detect_result", detectResult);
        bean.attrs.put("frame_count", frameCount);
        bean.attrs.put("fail_count", failCount);
        bean.attrs.put("cost_time", costTime);
        bean.attrs.put("edit_view_type", editViewType);
        bean.attrs.put("guide_duration", guideDuration);
        bean.attrs.put("path", path);
        OneSdkManager.logEvent(bean);
    }

    /** The run ends with this code. */
    public void trackExit(int code) {
        withCode("onesdk_exit", code);
    }

    /** The guide ends with this code at this step. */
    public void trackGuideExit(int code, int step) {
        OnesdkLogBean bean = event("onesdk_guide_exit");
        bean.attrs.put("code", code);
        bean.attrs.put("step", step);
        OneSdkManager.logEvent(bean);
    }

    /** The failure page's recapture button, for this error. */
    public void trackRecaptureClick(int code) {
        withCode("onesdk_recapture_click", code);
    }

    /** The failure page's "I know" button, for this error. */
    public void trackKnowClick(int code) {
        withCode("onesdk_know_click", code);
    }

    /** The recognition request's answer: code, error text, start and end times. */
    public void trackOcrResult(int code, String error, long startTime, long endTime) {
        OnesdkLogBean bean = event("onesdk_ocr_result");
        bean.attrs.put("code", code);
        bean.attrs.put("error", error);
        bean.attrs.put("start_time", startTime);
        bean.attrs.put("end_time", endTime);
        OneSdkManager.logEvent(bean);
    }

    public void trackFlashlightClick() {
        simple("onesdk_flashlight_click");
    }

    public void trackEdit() {
        simple("onesdk_edit");
    }

    public void trackRecordStop() {
        simple("onesdk_record_stop");
    }

    public void trackRecordError(String error) {
        OnesdkLogBean bean = event("onesdk_record_error");
        bean.attrs.put("error", error);
        OneSdkManager.logEvent(bean);
    }

    public void trackRecordSuccess() {
        simple("onesdk_record_done");
    }

    // ---- face liveness and appeal (GlobalFaceGuideFlow and its pages)

    /** The run ends with this result code (after trackExit). */
    public void trackResult(int code) {
        withCode("onesdk_face_result", code);
    }

    /** An error code a face page ends the run with. */
    public void trackError(int code) {
        withCode("onesdk_face_error", code);
    }

    /** The code the face failure page shows. */
    public void trackSdkResult(int code) {
        withCode("onesdk_face_failed_show", code);
    }

    /** Camera permission when the guide answers: granted and asked before (1/0 each). */
    public void trackCameraPermission(int granted, int requested) {
        OnesdkLogBean bean = event("onesdk_face_camera_permission");
        bean.attrs.put("granted", granted);
        bean.attrs.put("requested", requested);
        OneSdkManager.logEvent(bean);
    }

    public void trackPreGuideStart() {
        simple("onesdk_face_preguide_start");
    }

    /** The pre-guide (agreement) request's answer. */
    public void trackPreGuideResult(int code, String message) {
        OnesdkLogBean bean = event("onesdk_face_preguide_result");
        bean.attrs.put("code", code);
        bean.attrs.put("message", message);
        OneSdkManager.logEvent(bean);
    }

    /** The detection result: 1 failed, 2 succeeded, with the frame counts of the two stages. */
    public void trackDetectResult(int resultType, int[] detectNum) {
        OnesdkLogBean bean = event("onesdk_face_detect_result");
        bean.attrs.put("result_type", resultType);
        bean.attrs.put("detect_num", java.util.Arrays.toString(detectNum));
        OneSdkManager.logEvent(bean);
    }

    /** A detection's frames as the compare request gets them, with the steady-face window. */
    public void trackDetectFrame(int code, String message, long duration, long startTime, long endTime,
                                 String oneStopModel, int featureNumbers, RandomPositionParam position,
                                 String path) {
        OnesdkLogBean bean = event("onesdk_face_detect_frame");
        bean.attrs.put("code", code);
        bean.attrs.put("message", message);
        bean.attrs.put("duration", duration);
        bean.attrs.put("start_time", startTime);
        bean.attrs.put("end_time", endTime);
        bean.attrs.put("one_stop_model", oneStopModel);
        bean.attrs.put("feature_numbers", featureNumbers);
        bean.attrs.put("is_need_offset", position.getNeedOffset());
        bean.attrs.put("offsety", position.getOffsetY());
        bean.attrs.put("max_ratios", position.getMaxRatios());
        bean.attrs.put("min_ratios", position.getMinRatios());
        bean.attrs.put("satisfy_ratios", position.getSatisfyRatios());
        bean.attrs.put("path", path);
        OneSdkManager.logEvent(bean);
    }

    /** The detector's state at the end of a run that skips local detection. */
    public void trackDebugInfo(String info) {
        OnesdkLogBean bean = event("onesdk_face_debug");
        bean.attrs.put("info", info);
        OneSdkManager.logEvent(bean);
    }

    /** The compare request refused the face: code, text, attempt and detection time, path. */
    public void trackCompareFailed(int code, String message, long times, long detectTime, String path) {
        OnesdkLogBean bean = event("onesdk_face_compare_failed");
        bean.attrs.put("code", code);
        bean.attrs.put("message", message);
        bean.attrs.put("times", times);
        bean.attrs.put("detect_time", detectTime);
        bean.attrs.put("path", path);
        OneSdkManager.logEvent(bean);
    }

    /** The best picture was watermarked. */
    public void trackWaterMarkDone(String oneId, long time) {
        OnesdkLogBean bean = event("onesdk_face_watermark_done");
        bean.attrs.put("mark_oneid", oneId);
        bean.attrs.put("time", time);
        OneSdkManager.logEvent(bean);
    }

    /** Face++ liveness (plan 6): started with its biz token and liveness id. */
    public void trackFppStart(int plan, String bizToken, String livenessId) {
        OneSdkManager.logEvent(fpp("onesdk_face_fpp_start", plan, bizToken, livenessId));
    }

    /** Face++ liveness could not start. */
    public void trackFppFailed(int plan, String bizToken, String livenessId, int code, String message) {
        OnesdkLogBean bean = fpp("onesdk_face_fpp_failed", plan, bizToken, livenessId);
        bean.attrs.put("code", code);
        bean.attrs.put("message", message);
        OneSdkManager.logEvent(bean);
    }

    /** The failure page asks the server to verify a Face++ run. */
    public void trackFppVerifyStart(int plan, String bizToken, String livenessId) {
        OneSdkManager.logEvent(fpp("onesdk_face_fpp_verify_start", plan, bizToken, livenessId));
    }

    /** The Face++ verify answer: code, text and its sub code and text. */
    public void trackFppVerifyResult(int plan, String bizToken, String livenessId, int code, String message,
                                     String subCode, String subMessage) {
        OnesdkLogBean bean = fpp("onesdk_face_fpp_verify_result", plan, bizToken, livenessId);
        bean.attrs.put("code", code);
        bean.attrs.put("message", message);
        bean.attrs.put("sub_code", subCode);
        bean.attrs.put("sub_message", subMessage);
        OneSdkManager.logEvent(bean);
    }

    private OnesdkLogBean fpp(String eventid, int plan, String bizToken, String livenessId) {
        OnesdkLogBean bean = event(eventid);
        bean.attrs.put("plan", plan);
        bean.attrs.put("biz_token", bizToken);
        bean.attrs.put("liveness_id", livenessId);
        return bean;
    }

    /** The failure page's appeal button, for this code. */
    public void trackAppealClick(int code) {
        withCode("onesdk_face_appeal_click", code);
    }

    public void trackAppealStart() {
        simple("onesdk_face_appeal_start");
    }

    public void trackConfigRequest() {
        simple("onesdk_face_appeal_config");
    }

    /** The appeal configuration's answer. */
    public void trackConfigResult(int code, String message) {
        OnesdkLogBean bean = event("onesdk_face_appeal_config_result");
        bean.attrs.put("code", code);
        bean.attrs.put("message", message);
        OneSdkManager.logEvent(bean);
    }

    /** The material kinds the appeal list shows. */
    public void trackTypesShown(String[] types) {
        OnesdkLogBean bean = event("onesdk_face_appeal_types");
        bean.attrs.put("types", java.util.Arrays.toString(types));
        OneSdkManager.logEvent(bean);
    }

    public void trackTypeSelected(String type) {
        OnesdkLogBean bean = event("onesdk_face_appeal_type_selected");
        bean.attrs.put("type", type);
        OneSdkManager.logEvent(bean);
    }

    /** The appeal list was left with this kind selected. */
    public void trackExitSelectedType(String type) {
        OnesdkLogBean bean = event("onesdk_face_appeal_type_exit");
        bean.attrs.put("type", type);
        OneSdkManager.logEvent(bean);
    }

    public void trackGuideShow() {
        simple("onesdk_face_appeal_photo_guide");
    }

    public void trackTakePhoto() {
        simple("onesdk_face_appeal_take_photo");
    }

    public void trackResultCancel() {
        simple("onesdk_face_appeal_result_close");
    }

    // ---- the face capture page's events

    /** A failed capture attempt with its image (the guide path). */
    public void trackDetectError(long startTime, long endTime, String image, String path) {
        OnesdkLogBean bean = event("onesdk_face_detect_error");
        bean.attrs.put("start_time", startTime);
        bean.attrs.put("end_time", endTime);
        bean.attrs.put("image", image);
        bean.attrs.put("path", path);
        OneSdkManager.logEvent(bean);
    }

    /** The leave dialog is asked (the plan and why). */
    public void trackQuit(int alivePlan, String reason) {
        OnesdkLogBean bean = event("onesdk_face_quit");
        bean.attrs.put("alive_plan", alivePlan);
        bean.attrs.put("reason", reason);
        OneSdkManager.logEvent(bean);
    }

    public void trackRetry() {
        simple("onesdk_face_quit_retry");
    }

    public void trackCancel() {
        simple("onesdk_face_quit_cancel");
    }

    /** The leave dialog could not show (its page was gone). */
    public void trackDialogSkipped() {
        simple("onesdk_face_quit_skipped");
    }

    /** The liveness check of this plan ended so. */
    public void trackAliveResult(int alivePlan, String result) {
        OnesdkLogBean bean = event("onesdk_face_alive_result");
        bean.attrs.put("alive_plan", alivePlan);
        bean.attrs.put("result", result);
        OneSdkManager.logEvent(bean);
    }

    /** The steady-face position settings of a step. */
    public void trackRandomPosition(String scene, RandomPositionParam param, int index) {
        OnesdkLogBean bean = event("onesdk_face_random_position");
        bean.attrs.put("scene", scene);
        bean.attrs.put("index", index);
        if (param != null) {
            bean.attrs.put("need_offset", param.getNeedOffset());
            bean.attrs.put("offset_y", param.getOffsetY());
            bean.attrs.put("max_ratios", param.getMaxRatios());
            bean.attrs.put("min_ratios", param.getMinRatios());
        }
        OneSdkManager.logEvent(bean);
    }

    /** Detection starts in this mode with these actions. */
    public void reportDetectStart(int mode, int[] actions) {
        OnesdkLogBean bean = event("onesdk_face_detect_start");
        bean.attrs.put("mode", mode);
        bean.attrs.put("actions", java.util.Arrays.toString(actions));
        OneSdkManager.logEvent(bean);
    }

    public void reportDetectEnd(int mode, String result) {
        OnesdkLogBean bean = event("onesdk_face_detect_end");
        bean.attrs.put("mode", mode);
        bean.attrs.put("result", result);
        OneSdkManager.logEvent(bean);
    }

    /** An action of the liveness check ended with this code. */
    public void reportAction(int code, String message, int mode, int action, long startTime, long endTime) {
        OnesdkLogBean bean = event("onesdk_face_action");
        bean.attrs.put("code", code);
        bean.attrs.put("message", message);
        bean.attrs.put("mode", mode);
        bean.attrs.put("action", action);
        bean.attrs.put("start_time", startTime);
        bean.attrs.put("end_time", endTime);
        OneSdkManager.logEvent(bean);
    }

    /** An action ended, with the steady-face settings it ran under. */
    public void reportActionWithGuide(int code, String message, int mode, int action, long startTime, long endTime,
                                      String needOffset, float offsetY, float maxRatios, float minRatios,
                                      float satisfyRatios) {
        OnesdkLogBean bean = event("onesdk_face_action");
        bean.attrs.put("code", code);
        bean.attrs.put("message", message);
        bean.attrs.put("mode", mode);
        bean.attrs.put("action", action);
        bean.attrs.put("start_time", startTime);
        bean.attrs.put("end_time", endTime);
        bean.attrs.put("need_offset", needOffset);
        bean.attrs.put("offset_y", offsetY);
        bean.attrs.put("max_ratios", maxRatios);
        bean.attrs.put("min_ratios", minRatios);
        bean.attrs.put("satisfy_ratios", satisfyRatios);
        OneSdkManager.logEvent(bean);
    }

    /** The mirror (steady face) step ended with this code and these flag counts. */
    public void reportMirrorStart(int code, String message, int mode, long startTime, long endTime,
                                  RandomPositionParam param, int[] flagCounts) {
        OnesdkLogBean bean = event("onesdk_face_mirror");
        bean.attrs.put("code", code);
        bean.attrs.put("message", message);
        bean.attrs.put("mode", mode);
        bean.attrs.put("start_time", startTime);
        bean.attrs.put("end_time", endTime);
        bean.attrs.put("flag_counts", java.util.Arrays.toString(flagCounts));
        OneSdkManager.logEvent(bean);
    }
}
