/*
 * The SDK's tracking for one run: built from the run's identity (one id, token, biz code, cards),
 * each call logs one event with that identity through OneSdkManager.logEvent. Written from the
 * manager's and the presenters' calls; the event ids are named here (no file gives them).
 */
package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.report.OnesdkLogBean;

import java.util.List;

public class BuryPoint {

    public static class Builder {
        public String oneId;
        public String token;
        public int bizCode;
        public List<String> cardArray;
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
}
