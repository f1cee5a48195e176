/*
 * Records when garbage collections happen by watching a WeakReference registered with a
 * ReferenceQueue. A background thread blocks on the queue. When the reference is enqueued, the
 * thread stores the current time in a bounded list, optionally tracks an event, and creates a
 * fresh object and reference. start() reads the window, list size and thread priority from a
 * remote toggle before it launches that thread. getGCRecordInfo formats the timestamps that fall
 * within withinTime for the crash log, or returns "no" when there are none.
 */
package com.didiglobal.driver.core.collect;

import android.util.Log;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.driver.sdk.util.TimeUtils;
import com.didiglobal.lambo.looper.FixedLinkedList;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * GC监控
 */
public class GCMonitor {

    //需要记录的时间范围 (ms)
    private int withinTime;
    /**
     * Epoch-millisecond timestamps of detected collections, sized by the record_count parameter.
     */
    private FixedLinkedList<Long> recordList;

    //是否需要上报omega
    private boolean uploadOmega;

    private static GCMonitor sInstance;

    /**
     * Lazily created single instance, which ANRCollect reads and the starter configures.
     */
    public static GCMonitor getInstance() {
        if (sInstance == null) {
            sInstance = new GCMonitor();
        }
        return sInstance;
    }

    /**
     * 获取指定时间范围内的GC记录
     */
    public String getGCRecordInfo() {
        // Stays null if start was never called or the toggle blocked it.
        if (recordList == null || recordList.size() == 0) {
            return "no";
        }
        //遍历所有的 GC 时间点，查询在需要统计的范围内
        long currentTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        for (long record : recordList) {
            //超过时间范围之外
            if (currentTime - record > withinTime) {
                continue;
            }
            sb.append(TimeUtils.formatTime(record, "MM-dd HH:mm:ss"));
            sb.append("\n");
        }
        return sb.length() == 0 ? "no" : sb.toString();
    }

    public void start() {
        ApolloToggle toggle = ApolloClient.getToggle("ibt_driver_gc_monitor");
        if (!toggle.allow()) {
            return;
        }

        withinTime = toggle.getExperiment().getParam("within_time", 60 * 1000);
        uploadOmega = toggle.getExperiment().getParam("upload_omega", 0) == 1;
        int recordCount = toggle.getExperiment().getParam("record_count", 100);
        recordList = new FixedLinkedList<>(recordCount);

        // 监控 GC 发生频率
        int GCPri = toggle.getExperiment().getParam("thread_priority", 1);
        GCMonitorThread GCThread = new GCMonitorThread();
        GCThread.setPriority(GCPri);
        GCThread.start();
    }

    /**
     * GC 监控的线程类
     */
    private class GCMonitorThread extends Thread {

        /**
         * The thread replaces these on each detection, because a reference is enqueued at most
         * once.
         */
        private WeakReference<Object> weakReference;
        private ReferenceQueue<Object> referenceQueue;

        @Override
        public void run() {
            super.run();
            Object object = new Object();
            referenceQueue = new ReferenceQueue<>();
            weakReference = new WeakReference<Object>(object, referenceQueue);
            while (true) {
                try {
                    String time = TimeUtils.formatTime(System.currentTimeMillis(), "-MM-dd HH:mm:ss");
                    // Renaming the thread on every pass makes its name show the last wake-up time,
                    // prefixed with "-".
                    Thread.currentThread().setName(time);
                    //等待垃圾回收
                    Reference<?> removedRef = referenceQueue.remove(3000);
                    if (removedRef != null) {
                        recordList.add(System.currentTimeMillis());
                        if (uploadOmega) {
                            OmegaSDKAdapter.trackEvent("tech_global_driver_gc_occur");
                        }
                        //加打印，方便调试 GC 耗时的问题
                        Log.e("GCMonitor", "发生 GC");
                        //GC 发生了，重新赋值
                        object = new Object();
                        // A new referent and WeakReference on the same queue are needed, or no
                        // further collection could be seen.
                        weakReference = new WeakReference<Object>(object, referenceQueue);
                    }
                } catch (Exception e) {
                    // Any exception, such as an interrupt during remove, ends the thread for good.
                    break;
                }
            }
        }
    }
}
