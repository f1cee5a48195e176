/*
 * Reports audio call lifecycle events (join, success, failure, leave, disconnects and reconnects)
 * through OmegaSDKAdapter.trackEvent, tagging most with a "mode" of SIP or VoIP. All events share
 * one static params map: setAppId and setBizId put keys that stay for every later event, while
 * each report method adds its own keys, sends the map and removes them again. Two static timers
 * measure join to call success or leave, and reconnect start to reconnect success. Nothing here is
 * synchronized, and the timers and map hold the state of one call at a time.
 */
package com.didichuxing.mlcp.drtc.utils;

import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * OmegaHelper tracks audio call events through the Omega SDK
 * and times calls and reconnects.
 */
public class OmegaHelper {

    /**
     * Reported as ordinal(), so the declared order is the sent value: IN_CALLING is 0,
     * NO_SUCH_ROOM 1 and SIP_REGISTER_FAILED 6; inserting or reordering constants changes the
     * reported codes.
     */
    public enum JOIN_FAIL_CAUSE {
        IN_CALLING,
        NO_SUCH_ROOM,
        WRONG_PIN,

        INIT_SESSION_FAILED,
        INIT_WS_FAILED,
        SYSTEM_ERR,

        SIP_REGISTER_FAILED
    }

    /**
     * Shared by every report; per-event keys must be removed after trackEvent or they would appear
     * in later events, while app_id and biz_id are never removed here.
     */
    private static Map<String, Object> params = new HashMap<>();

    /**
     * A single timer serves both SIP and VoIP calls: a join sets its start, and both call success
     * and leave set its end against that same start.
     */
    private static OmegaHelper.ElapsedTimer callTimer = new OmegaHelper.ElapsedTimer();
    private static OmegaHelper.ElapsedTimer reconnectTimer = new OmegaHelper.ElapsedTimer();


    /**
     * Holds epoch-millisecond stamps from Date.getTime(); both stay 0 until set, so measuring with
     * no prior start yields the raw epoch time.
     */
    private static class ElapsedTimer {
        private long startTime;
        private long endTime;

        static void setEnd(ElapsedTimer timer, long tm) {
            timer.endTime = tm;
        }

        static void setStart(ElapsedTimer timer, long tm) {
            timer.startTime = tm;
        }

        /**
         * Returns 0 when end is not after start, e.g. when both stamps fall in the same
         * millisecond.
         */
        long getElapsedMillis() {
            if (this.endTime > this.startTime) {
                return (this.endTime - this.startTime);
            }
            return 0;
        }

        /**
         * Integer division truncates, so 2500 ms gives 2; when end is not after start it returns
         * 0.
         */
        long getElapsedSeconds() {
            if (this.endTime > this.startTime) {
                return ((this.endTime - this.startTime) / 1000);
            }
            return 0;
        }
    }

    public static void reportJoinSip() {
        ElapsedTimer.setStart(callTimer, (new Date()).getTime());
        params.put("mode", "SIP");
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_join", params);
        params.remove("mode");
    }

    public static void reportCallSuccessSip() {
        ElapsedTimer.setEnd(callTimer, (new Date()).getTime());
        // Join-to-success time in milliseconds, e.g. a join stamped 1000 and a success stamped
        // 3500 report 2500.
        params.put("consume", callTimer.getElapsedMillis());
        params.put("mode", "SIP");
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_call_success", params);
        params.remove("consume");
        params.remove("mode");
    }

    public static void reportJoinFailedSip(JOIN_FAIL_CAUSE cause) {
        params.put("mode", "SIP");
        // Sends the cause's ordinal, not its name.
        params.put("reason", cause.ordinal());
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_join_failed", params);
        params.remove("mode");
        params.remove("reason");
    }

    public static void reportJoinVoip() {
        ElapsedTimer.setStart(callTimer, (new Date()).getTime());
        params.put("mode", "VoIP");
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_join", params);
        params.remove("mode");
    }

    public static void reportCallSuccessVoip() {
        ElapsedTimer.setEnd(callTimer, (new Date()).getTime());
        params.put("consume", callTimer.getElapsedMillis());
        params.put("mode", "VoIP");
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_call_success", params);
        params.remove("consume");
        params.remove("mode");
    }

    public static void reportJoinFailedVoip(JOIN_FAIL_CAUSE cause) {
        params.put("mode", "VoIP");
        params.put("reason", cause.ordinal());
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_join_failed", params);
        params.remove("mode");
        params.remove("reason");
    }

    public static void reportLeaveSip() {
        ElapsedTimer.setEnd(callTimer, (new Date()).getTime());
        // Whole seconds since the last join; leave overwrites the end stamp that call success set.
        params.put("duration", callTimer.getElapsedSeconds());
        params.put("mode", "SIP");
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_leave", params);
        params.remove("duration");
        params.remove("mode");
    }

    public static void reportLeaveVoip() {
        ElapsedTimer.setEnd(callTimer, (new Date()).getTime());
        params.put("duration", callTimer.getElapsedSeconds());
        params.put("mode", "VoIP");
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_leave", params);
        params.remove("duration");
        params.remove("mode");
    }

    public static void reportInitSessionFailed() {
        // Sends only what remains in params, normally app_id and biz_id, with no mode key.
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_init_session_failed", params);
    }

    public static void reportMediaDisconnectSip() {
        params.put("mode", "SIP");
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_media_disconnect", params);
        params.remove("mode");
    }

    public static void reportReconnectSip(String cause) {
        // Starts the reconnect timer; reconnect success measures its cost from here, while
        // reconnect failure leaves the timer untouched.
        ElapsedTimer.setStart(reconnectTimer, (new Date()).getTime());
        params.put("mode", "SIP");
        params.put("cause", cause);
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_reconnect", params);
        params.remove("mode");
        params.remove("cause");
    }

    public static void reportReconnectFailedSip(int times) {
        params.put("mode", "SIP");
        params.put("times", times);
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_reconnect_failed", params);
        params.remove("mode");
        params.remove("times");
    }

    public static void reportReconnectSuccessSip(int times) {
        ElapsedTimer.setEnd(reconnectTimer, (new Date()).getTime());
        params.put("mode", "SIP");
        params.put("times", times);
        // Milliseconds since the last reconnect report of either mode, since SIP and VoIP share
        // reconnectTimer.
        params.put("cost", reconnectTimer.getElapsedMillis());
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_reconnect_success", params);
        params.remove("mode");
        params.remove("times");
        params.remove("cost");
    }

    public static void reportSignalDisconnectSip() {
        params.put("mode", "SIP");
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_signal_disconnect", params);
        params.remove("mode");
    }

    public static void reportTempUnavailableSip() {
        params.put("mode", "SIP");
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_temp_unavailable", params);
        params.remove("mode");
    }

    public static void reportMediaDisconnectVoip() {
        params.put("mode", "VoIP");
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_media_disconnect", params);
        params.remove("mode");
    }

    public static void reportReconnectVoip(String cause) {
        ElapsedTimer.setStart(reconnectTimer, (new Date()).getTime());
        params.put("mode", "VoIP");
        params.put("cause", cause);
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_reconnect", params);
        params.remove("mode");
        params.remove("cause");
    }

    public static void reportReconnectFailedVoip(int times) {
        params.put("mode", "VoIP");
        params.put("times", times);
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_reconnect_failed", params);
        params.remove("mode");
        params.remove("times");
    }

    public static void reportReconnectSuccessVoip(int times) {
        ElapsedTimer.setEnd(reconnectTimer, (new Date()).getTime());
        params.put("mode", "VoIP");
        params.put("times", times);
        params.put("cost", reconnectTimer.getElapsedMillis());
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_reconnect_success", params);
        params.remove("mode");
        params.remove("times");
        params.remove("cost");
    }

    public static void reportSignalDisconnectVoip() {
        params.put("mode", "VoIP");
        OmegaSDKAdapter.trackEvent("tech_drtc_audio_signal_disconnect", params);
        params.remove("mode");
    }

    /**
     * Falls back to 10000 when OmegaConfig has no city provider; otherwise asks the provider on
     * every call.
     */
    public static int getCityId()
    {
        int cityId = 10000;

        if (OmegaConfig.iGetCityId != null) {
            cityId = OmegaConfig.iGetCityId.getCityId();
        }

        return cityId;
    }

    /**
     * Kept in params for every later event; calling again replaces the value.
     */
    public static void setAppId(String appId) {
        params.put("app_id", appId);
    }

    public static void setBizId(String bizId) {
        params.put("biz_id", bizId);
    }
}
