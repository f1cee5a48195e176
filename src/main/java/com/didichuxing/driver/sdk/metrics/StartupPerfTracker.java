/*
 * Records startup timings for the StartupPerfNode checkpoints and reports them only when this
 * launch is sampled in. The sampling decision comes from the value cached by the previous launch.
 * startTracking reads that value, clears it and schedules an idle-time lookup that stores a fresh
 * value for the next launch. Attach timing is captured with markAttachBegin and markAttachEnd and
 * sent by trackAttach. Other nodes pass their begin time to trackNode, which uses the current time
 * as the end. Report failures are logged, not thrown.
 */
package com.didichuxing.driver.sdk.metrics;

import android.os.Looper;
import android.os.MessageQueue;

import com.didichuxing.apollo.sdk.k;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.core.MmkvHelper;

import java.util.HashMap;

public class StartupPerfTracker {

    /**
     * Stays false until startTracking runs, so any report made earlier is dropped.
     */
    private static boolean perfAllowed = false;
    private static long attachBeginTime;
    private static long attachEndTime;

    /**
     * 空闲时读取Apollo抽样开关并写入缓存
     */
    private static void scheduleAllowUpdate() {
        // Returning false removes the handler after its first run, so each call does the lookup
        // once.
        final MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                try {
                    k toggle = com.didichuxing.apollo.sdk.a_2.g("global_driver_startup_perf_toggle", false);
                    boolean allow = toggle != null && toggle.a();
                    MmkvHelper.putBoolean("app_visit_info", "startup_perf_allow", allow);
                } catch (Exception e) {
                    DriverLogger.getInstance().info2("StartupPerfLambo", "delayUpdateAllowToCache Exception", e);
                }
                return false;
            }
        };
        // Looper.myQueue returns the calling thread's queue, so this must run on a thread that has
        // a Looper.
        MessageQueue queue = Looper.myQueue();
        queue.addIdleHandler(idleHandler);
    }

    /**
     * Wall-clock time, so begin and end shift if the system clock changes between them.
     */
    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 从本地缓存读取上一次的抽样结果，不读取Apollo实时配置
     */
    private static void loadAllowFromCache() {
        try {
            // The value is cleared right after reading. If the process ends before the idle
            // handler stores a new one, the next launch reads false and is not sampled.
            perfAllowed = MmkvHelper.getBoolean("app_visit_info", "startup_perf_allow", false);
            //先清除，等到空闲再获取最新的更新
            MmkvHelper.putBoolean("app_visit_info", "startup_perf_allow", false);
        } catch (Exception e) {
            perfAllowed = false;
            DriverLogger.getInstance().info2("StartupPerfLambo", "readFromCache Exception", e);
        }
        // Scheduled even when the read failed, so the cache is still refreshed for the next
        // launch.
        scheduleAllowUpdate();
    }

    public static void markAttachBegin() {
        attachBeginTime = StartupPerfTracker.nowMillis();
    }

    public static void markAttachEnd() {
        attachEndTime = StartupPerfTracker.nowMillis();
    }

    public static void trackAttach() {
        try {
            reportNode(StartupPerfNode.APPLICATION_ATTACH, attachBeginTime, attachEndTime);
        } catch (Exception e) {
            DriverLogger.getInstance().info2("StartupPerfLambo", "TrackNodeTime Exception", e);
        }
    }

    public static void trackNode(long beginMillis, StartupPerfNode node) {
        try {
            reportNode(node, beginMillis, nowMillis());
        } catch (Exception e) {
            DriverLogger.getInstance().info2("StartupPerfLambo", "TrackNodeTime Exception", e);
        }
    }

    public static void startTracking(){
        loadAllowFromCache();
        if (perfAllowed) {
            com.didiglobal.lambo.MonitorChannel.get("startup_perf_metrics")
                    .log("App启动性能指标开始");
        }
    }

    private static void reportNode(StartupPerfNode node, long beginMillis, long endMillis) {
        // A zero timestamp means its mark was never set, as when trackAttach runs before
        // markAttachBegin, and the node is skipped.
        if (perfAllowed && beginMillis !=0 && endMillis!=0) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("begin", beginMillis);
            data.put("end", endMillis);
            com.didiglobal.lambo.MonitorChannel.get("startup_perf_metrics").metric(node.getProtocol(), data);
        }
    }
}
