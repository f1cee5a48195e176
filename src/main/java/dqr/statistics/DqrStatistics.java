/*
 * Tracks one decode session at a time in a process-wide singleton and reports it as tracker
 * events. startSession opens a session with a random id and emits start events. The setters,
 * recordStageTime and markSuccess then fill fields, and each of them is ignored while no session
 * is open. report builds a ScanStatsPayload, emits success or fail events and resets, so calls
 * made before startSession or after report leave no trace.
 */
package dqr.statistics;

import com.didi.dqr.statistics.ConsumingStage;
import com.didichuxing.apollo.sdk.a_2;
import com.didichuxing.apollo.sdk.k;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * decode statistics
 */
public class DqrStatistics {
    /**
     * Null means idle, and every recording method checks this before writing.
     */
    private String sessionId = null;
    private int decodeType = 0;
    private long startTimeMs = 0L;
    private EventSink tracker = new OmegaEventTracker();

    private int zoom = -1;

    private int lightOn = -1;
    private boolean success = false;
    private String errorReason = "-1";

    private String url = "";

    private String decodeProvider = "-1";

    private long binarizationMs = -1;
    private long positionMs = -1;
    private long decodeMs = -1;
    private long cameraMs = -1;

    /**
     * The holder class defers creating the instance until getInstance first runs, and JVM class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final DqrStatistics instance = new DqrStatistics();

        static DqrStatistics get() {
            return instance;
        }
    }

    public static DqrStatistics getInstance() {
        return InstanceHolder.get();
    }

    private boolean isIdle() {
        return null == sessionId;
    }

    private String generateSessionId() {
        return UUID.randomUUID().toString();
    }

    public EventSink getTracker() {
        return tracker;
    }

    /**
     * Returns the lookup result for any key unchanged; the tracker uses the same lookup for its
     * own switch.
     */
    public k getFeatureSwitch(String switchKey) {
        return a_2.f(switchKey);
    }

    public void markSuccess() {
        if (isIdle()) {
            return;
        }
        this.success = true;
    }


    /**
     * Nulling sessionId ends the session, so recording calls do nothing until the next
     * startSession.
     */
    public void reset() {
        binarizationMs = positionMs = decodeMs = cameraMs = -1L;
        decodeProvider = "-1";
        decodeType = 0;
        sessionId = null;
        startTimeMs = 0L;

        success = false;
        zoom = -1;
        errorReason = "-1";
        lightOn = -1;

        url = "";
    }

    /**
     * 记录扫码耗时
     *
     * @param stage 耗时场景
     * @param ms    耗时
     */
    public void recordStageTime(ConsumingStage stage, long ms) {
        if (isIdle()) {
            return;
        }

        // Negative durations are clamped, so -5 becomes 0 and a -1 in a report can only mean the
        // stage was never recorded.
        if (ms < 0) {
            ms = 0;
        }
        switch (stage) {
            case Position:
                positionMs = ms;
                break;
            case Binarization:
                binarizationMs = ms;
                break;
            case Decode:
                decodeMs = ms;
                break;
            case Camera:
                cameraMs = ms;
                break;
            default:
                break;
        }


    }

    /**
     * 上报 stat start。记录耗时及开始时间（start_time），随机生成并记录{ sessionId }，之后的上报信息能都包含此 sessionId
     */
    public void startSession(int codeType) {
        // Resetting first discards any unreported previous session, so its data never mixes with
        // the new one.
        reset();
        sessionId = generateSessionId();
        Map<String, Object> startInfo = new HashMap<>();

        startInfo.put("session_id", sessionId);
        startInfo.put("decode_type", codeType);
        this.decodeType = codeType;
        this.startTimeMs = System.currentTimeMillis();

        // 扫码库版本
        startInfo.put("dqr_version", "1.1.24");

        // 时间戳
        startInfo.put("track_time_ms", this.startTimeMs);

        // 模式，固定为 -1
        startInfo.put("mode", -1);

        // 上报 start 事件
        tracker.trackEvent("tech_dqr_statistics_start", startInfo);
        // Both start events share the same map instance.
        tracker.trackEvent("tech_qj_dqr_statistics_start", startInfo);
    }

    public void setUrl(String url) {
        // Empty urls are ignored, which keeps any url set earlier in the session.
        if (isIdle() || url.isEmpty()) {
            return;
        }
        this.url = url;
    }

    public void setDecodeProvider(String decodeProvider) {
        if (isIdle()) {
            return;
        }
        this.decodeProvider = decodeProvider;
    }

    public void setErrorReason(String s) {
        if (isIdle()) {
            return;
        }
        this.errorReason = s;
    }

    public void setZoom(int zoom) {
        if (isIdle()) {
            return;
        }
        this.zoom = zoom;
    }

    public void report() {
        if (isIdle()) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        ScanStatsPayload statsPayload = new ScanStatsPayload();

        statsPayload.sessionId = this.sessionId;
        statsPayload.decodeType = this.decodeType;
        statsPayload.trackTimeMs = currentTime;
        // A zero start time yields 0. Otherwise a start at 1000 ms and a current time of 1250 ms
        // give a total of 250.
        if (this.startTimeMs != 0) {
            statsPayload.timeConsuming = currentTime - this.startTimeMs;
        } else {
            statsPayload.timeConsuming = 0;
        }

        statsPayload.errorReason = errorReason != null ? errorReason : "-1";
        statsPayload.scanZoom = zoom;
        statsPayload.scanLightOn = lightOn;
        statsPayload.decodeProvider = this.decodeProvider;
        statsPayload.consumingPosition = this.positionMs;
        statsPayload.consumingBinarization = this.binarizationMs;
        statsPayload.consumingDecode = this.decodeMs;
        statsPayload.consumingCamera = this.cameraMs;

        // toMap runs once per event and url is set between the two success calls, so only the
        // second success event carries it; both fail events send an empty url.
        if (this.success) {
            tracker.trackEvent("tech_dqr_statistics_success", statsPayload.toMap());

            statsPayload.url = this.url;
            tracker.trackEvent("tech_qj_dqr_statistics_success", statsPayload.toMap());
        } else {
            tracker.trackEvent("tech_dqr_statistics_fail", statsPayload.toMap());

            tracker.trackEvent("tech_qj_dqr_statistics_fail", statsPayload.toMap());
        }

        // Resetting after reporting closes the session, so a second report without a new
        // startSession sends nothing.
        this.reset();
    }

}
