/*
 * Watches for long gaps between consecutive Choreographer frames while some activity is started.
 * Each gap is stored in a bounded list as "epochMillis durationMs" and is optionally forwarded to
 * GoogleVitalsANR. start() reads its limits from a remote toggle and registers a frame callback
 * that registers itself again on every frame. getFrameLoseInfo returns the records that fall
 * inside withinTime, formatted for the crash log, or "no" when nothing was recorded or start never
 * got past the toggle.
 */
package com.didiglobal.driver.core.collect;

import android.view.Choreographer;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.util.TimeUtils;
import com.didiglobal.lambo.looper.FixedLinkedList;

import java.util.List;

/**
 * frame 监控
 */
public class FrameMonitor {

    //需要记录的时间范围 (ms)
    private int withinTime;

    //是否需要上报omega
    private boolean uploadOmega;

    //掉 frame 时间的阀值 (ms)
    private int frameTimeThreshold;

    //frame 计数
    public static long frameId;

    //上一个 frame 的时间
    private long lastFrameTimeNanos;

    //掉帧记录，格式为 "记录时间 掉帧时长"
    private List<String> recordList;

    /**
     * Created lazily on the first getInstance call and shared by ANRCollect and the owner that
     * calls start.
     */
    private static FrameMonitor sInstance;

    public static FrameMonitor getInstance() {
        if (sInstance == null) {
            sInstance = new FrameMonitor();
        }
        return sInstance;
    }


    /**
     * 获取 Frame 掉帧信息
     */
    public String getFrameLoseInfo() {
        // recordList stays null when start returned early because the toggle was off.
        if (recordList == null || recordList.size() == 0) {
            return "no";
        }
        //遍历所有的掉帧记录，查询在需要统计的范围内
        long currentTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        for (String record : recordList) {
            String[] split = record.split(" ");
            // The first token is the wall-clock time written by doFrame; the second is the gap in
            // ms.
            long createTime = Long.parseLong(split[0]);
            //超过时间范围之外
            if (currentTime - createTime > withinTime) {
                continue;
            }
            sb.append(TimeUtils.formatTime(createTime, "MM-dd HH:mm:ss") + " " + split[1]);
            sb.append("\n");
        }
        return sb.toString();
    }

    public void start() {
        ApolloToggle toggle = ApolloClient.getToggle("ibt_driver_frame_monitor");
        if (!toggle.allow()) {
            return;
        }

        // Defaults are a 60 s window, a 500 ms threshold and 100 records; upload_omega is enabled
        // only when the parameter equals 1.
        withinTime = toggle.getExperiment().getParam("within_time", 60 * 1000);
        uploadOmega = toggle.getExperiment().getParam("upload_omega", 0) == 1;
        frameTimeThreshold = toggle.getExperiment().getParam("threshold", 500);
        int recordCount = toggle.getExperiment().getParam("record_count", 100);
        recordList = new FixedLinkedList<>(recordCount);


        //监控 frame 掉帧情况
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }

    //监听 frame 的回调
    private Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            //统计 frameId
            frameId++;

            // frameId counts every frame, but gaps are measured only while an activity is started.
            if (DriverApplication.getInstance().hasStartedActivities()) {
                // 有可见页面时才监控
                if (lastFrameTimeNanos != 0) {
                    // Nanoseconds are converted to ms: frames at 1,000,000,000 and 1,700,000,000
                    // ns give 700, which exceeds the default 500 and is recorded.
                    long duration = (frameTimeNanos - lastFrameTimeNanos) / 1000000;
                    if (duration > frameTimeThreshold) {
                        String recordTime = System.currentTimeMillis() + " " + duration;
                        recordList.add(recordTime);
                        if (uploadOmega) {
                            GoogleVitalsANR.getInstance().addFrameLoseInfo(recordTime);
                        }
                    }
                }
                lastFrameTimeNanos = frameTimeNanos;
            } else {
                // 不显示时重置掉帧时间，以免每次恢复都会记录一次掉帧日志
                lastFrameTimeNanos = 0;
            }
            //注册回调
            Choreographer.getInstance().postFrameCallback(this);
        }
    };
}
