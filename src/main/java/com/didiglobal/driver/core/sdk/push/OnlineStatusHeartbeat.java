/*
 * Sends an online status of 1 to the set-online-status endpoint on the main looper while recording
 * is active. It retries after a delay when a request fails or returns a non-zero errno. start()
 * reads the retry limit and interval from the gd_mc_ao experiment and posts the first attempt.
 * Each failure calls scheduleRetry, which counts attempts in the shared static retryCount and
 * stops posting once the count passes maxRetry.
 */
package com.didiglobal.driver.core.sdk.push;

import app.facade.RecordingControllerProxy;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didiglobal.driver.online.NSetOnlineStatusResponse;
import com.garvidor.didi.tnet.NBaseResponse;
import com.garvidor.didi.tnet.RequestSender;
import com.garvidor.didi.tnet.ResponseCallback;

import java.util.HashMap;

public class OnlineStatusHeartbeat {
    private static android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    private static int retryCount = 0;
    private static int maxRetry = 5;
    private static int intervalMs = 60 * 1000;

    static void sendOnlineStatus(ResponseCallback callback) {
        postOnlineStatus(callback);
    }

    static void retry() {
        scheduleRetry();
    }

    private static void postOnlineStatus(ResponseCallback<NSetOnlineStatusResponse> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("online_status", 1);// 在线
        params.put("operation_type", 0);
        params.put("is_need_block", 0);// 不需要阻断
        params.put("face_session_id", "");
        params.put("face_code", "0");
        params.put("keeper_id", null);
        params.put("support_new_listen_mode", 1);// 支持新的听单模式
        params.put("is_new_style", 1);// 使用新样式
        RequestSender.getInstance().post(true, "zarya-driver-workbench/set-online-status-gcp", params, callback);
    }

    /**
     * Removing the pending task first keeps at most one attempt queued. Example: with maxRetry 5,
     * the fifth failure still schedules an attempt and the sixth does not.
     */
    private static void scheduleRetry() {
        handler.removeCallbacks(heartbeatTask);
        retryCount += 1;
        if (retryCount <= maxRetry) {
            handler.postDelayed(heartbeatTask, intervalMs);
        }
    }

    private static Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            sendOnlineStatus(new ResponseCallback<NSetOnlineStatusResponse>() {
                @Override
                public void onSuccess(String traceId, NSetOnlineStatusResponse nSetOnlineStatusResponse) {
                    // A null body counts as a failure and is retried like a transport error.
                    if (nSetOnlineStatusResponse == null || nSetOnlineStatusResponse.getErrno() != 0) {
                        retry();
                    }
                }

                @Override
                public void onFailure(String traceId, NBaseResponse nBaseResponse) {
                    retry();
                }
            });
        }
    };

    /**
     * Runs only in a debuggable build or when the toggle allows it, and only while recording. The
     * rm and dm params fall back to 5 retries and 60000 ms.
     */
    public static void start() {
        ApolloToggle2 toggle = ApolloClient.getToggle("gd_mc_ao");
        if (DriverApplication.getInstance().isDebuggable2() || toggle.allow()) {
            if (!RecordingControllerProxy.getInstance().isRecording()) {
                return;
            }
            maxRetry = toggle.getExperiment().getIntParam("rm", 5).intValue();
            intervalMs = toggle.getExperiment().getIntParam("dm", 60 * 1000).intValue();
            handler.removeCallbacks(heartbeatTask);
            retryCount = 0;
            handler.post(heartbeatTask);
        }
    }
}
