/*
 * Reads sampling settings from a remote toggle and starts method timing to match the build. When
 * the toggle denies, init returns before touching any field; otherwise it stores app id, platform
 * and the ANR window. Debuggable builds then call MethodTimeMonitor.start, while other builds call
 * LooperMonitor.configure, which also installs the main-looper logger.
 */
package com.didiglobal.lambo.method;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;

/**
 * 耗时方法采集配置
 */
public class MethodTraceConfig {

    /**
     * 从Apollo初始化采集配置
     */
    public static void init(Context context, final String toggle) {
        ApolloToggle2 apolloToggle = ApolloClient.getToggle(toggle);
        // initialized is set only here, before any experiment value is read.
        if (apolloToggle.allow()) {
            initialized = true;
        } else {
            return;
        }

        appId = apolloToggle.getExperiment().getString("app_id", "");
        platform = apolloToggle.getExperiment().getString("platform", "");
        anrTimeRange = apolloToggle.getExperiment().getInt("anr_time_range", 1000 * 60);

        if (isDebuggable(context)) {
            int messageThreshold = apolloToggle.getExperiment().getInt("debug_message_threshold", 50 );
            int methodThreshold = apolloToggle.getExperiment().getInt("debug_method_threshold", 50);
            MethodTimeMonitor.start(messageThreshold, methodThreshold);
        } else {
            int initMsgThreshold = apolloToggle.getExperiment().getInt("release_message_threshold", 50);
            int initMtdThreshold = apolloToggle.getExperiment().getInt("release_method_threshold", 50);
            int uploadMsgThreshold = apolloToggle.getExperiment().getInt("upload_message_threshold", 1000);
            // Defaults: both release thresholds 50 ms, an immediate upload for messages over 1000
            // ms, covering the previous 10000 ms.
            int uploadTimeRange = apolloToggle.getExperiment().getInt("upload_time_range", 1000 * 10);
            LooperMonitor.configure(initMsgThreshold, initMtdThreshold, uploadMsgThreshold, uploadTimeRange);
        }
    }

    public static int anrTimeRange = 1000 * 60; // 检测ANR前的时间范围(毫秒)
    public static String appId = ""; // 应用 ID
    public static String platform = ""; // 平台
    private static boolean initialized;

    public static boolean isDebuggable(Context context) {
        // A null context counts as not debuggable, which selects the release branch.
        return (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
}
