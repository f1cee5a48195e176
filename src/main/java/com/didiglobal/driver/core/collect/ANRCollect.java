/*
 * Gathers app state when the xcrash callback fires for the log file at logPath. anrCallback posts
 * a method-trace report, sends each statusMap entry as a custom event, then appends the GC and
 * frame-drop summaries as sections of that log. statusMap is static state shared by all callers:
 * setStatus and init fill it, and anrCallback reads it. Any Throwable is swallowed, so a failure
 * in one step skips the steps after it and never escapes.
 */
package com.didiglobal.driver.core.collect;

import com.didi.sdk.util.ThreadUtils;
import com.didichuxing.mas.sdk.quality.init.MASSDK;
import com.didiglobal.lambo.method.MethodTraceReporter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import xcrash.TombstoneManager;

/**
 * ANR收集类
 */
public class ANRCollect {

    /**
     * ANR 需要记录的状态参数
     */
    private static Map<String, String> statusMap = new HashMap<>();

    /**
     * Every step runs inside one try block, so if the event loop throws, the GC and frame sections
     * are never appended.
     */
    public static void anrCallback(String logPath, String logType) {
        try {
            //上报方法追踪信息
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    MethodTraceReporter.reportRecentMethods();
                }
            });

            //上报状态消息
            for (String key : statusMap.keySet()) {
                MASSDK.addCustomEvent("rider", key, statusMap.get(key), false);
            }

            //上报 GC 相关信息
            TombstoneManager.appendSection(logPath, "gc info", GCMonitor.getInstance().getGCRecordInfo());

            //上报 frame 相关信息
            TombstoneManager.appendSection(logPath, "frame lose info", FrameMonitor.getInstance().getFrameLoseInfo());

        } catch (Throwable e) {
            //ignore
        }
    }

    /**
     * 防止外部修改statusMap
     */
    public static Map<String, String> getStatusMap() {
        // Read-only view over the live map, so later setStatus calls show through it.
        return Collections.unmodifiableMap(statusMap);
    }


    /**
     * 初始化时，设置生命周期状态
     */
    public static void init() {
        //初始化没有界面
        setStatus("activity_lifecycle", "without_activity");
    }

    /**
     * A repeated key replaces the earlier value, so only the latest status per key is reported.
     */
    public static void setStatus(String key, String value) {
        statusMap.put(key, value);
    }
}
