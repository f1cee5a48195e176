/*
 * Turns frame-drop records from FrameMonitor into analytics events on a dedicated thread.
 * addFrameLoseInfo puts records into an unbounded blocking queue. start(), when its toggle allows,
 * launches ANRThread, which logs a heartbeat and then waits up to five seconds for the next
 * record. Each record must use the "time duration" format, because the thread sends the second
 * space-separated token as lose_time.
 */
package com.didiglobal.driver.core.collect;

import android.text.TextUtils;
import android.util.Log;

import app.facade.SessionInfoProxy;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.driver.sdk.util.TimeUtils;
import com.didichuxing.mas.sdk.quality.init.OmegaIdHelper;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 依照 Google Android Vitals 的原理，实现 ANR 采集
 */
public class GoogleVitalsANR {

    private static GoogleVitalsANR sInstance;

    public static GoogleVitalsANR getInstance() {
        if (sInstance == null) {
            sInstance = new GoogleVitalsANR();
        }
        return sInstance;
    }

    //待处理的 frame 丢帧的情况
    private BlockingQueue<String> frameLoseQueue = new LinkedBlockingQueue<>();

    //添加 frame 丢帧信息
    public void addFrameLoseInfo(String record) {
        // Called from the frame callback; a LinkedBlockingQueue created without a capacity accepts
        // records without blocking.
        frameLoseQueue.add(record);
    }

    public void start() {

        ApolloToggle toggle = ApolloClient.getToggle("ibt_driver_google_vitals_anr_uid");
        if (!toggle.allow()) {
            return;
        }

        // The thread name falls back from the user id to the Omega id, then to a fixed label when
        // both are empty.
        String id = SessionInfoProxy.getInstance().getUserId();
        if (TextUtils.isEmpty(id)) {
            id = OmegaIdHelper.getOmegaId();
        }
        if (TextUtils.isEmpty(id)) {
            id = "anr-watch-thread";
        }
        String name = id;
        int pri = toggle.getExperiment().getParam("thread_priority", 1);
        Thread thread = new ANRThread();
        thread.setName(name);
        // The priority parameter defaults to 1, the lowest thread priority.
        thread.setPriority(pri);
        thread.start();
    }

    public class ANRThread extends Thread {

        /**
         * Only the catch block sets this false; nothing outside the thread stops the loop.
         */
        private boolean isRunning = true;

        @Override
        public void run() {
            super.run();
            while (isRunning) {
                long time = System.currentTimeMillis();
                Log.e("ANR","watch at: " + TimeUtils.formatTime(time, "MM-dd HH:mm:ss:SSS"));
                //检测 frame 丢失的情况
                try {
                    //等待一段时间
                    String record = frameLoseQueue.poll(5, TimeUnit.SECONDS);
                    if (record != null) {
                        Log.e("FrameMonitor", "frame lose: " + record);
                        Map<String, Object> params = new HashMap<>();
                        // For the record "1700000000000 700", split(" ")[1] yields "700".
                        params.put("lose_time", record.split(" ")[1]);
                        OmegaSDKAdapter.trackEvent("tech_global_driver_frame_lose", params);
                    }
                } catch (Exception e) {
                    // Any exception, such as an interrupt during poll, stops the loop and ends the
                    // thread.
                    isRunning = false;
                }

            }
        }
    }
}
