/*
 * Turns WebRTC stats reports into a network quality level of 3 (good), 2 (fair) or 1 (poor).
 * onStatsDelivered creates fresh atomic holders and walks the report map through StatsConsumer,
 * which calls collectStats and extractStats to fill them. It then scores the result with
 * computeQos. Counter values from the previous report are kept in fields, so each report is judged
 * on the change since the last one, and getCurrent_qos reads back the latest level.
 */
package com.didichuxing.mlcp.drtc.sdk;

import android.os.Build;

import java.math.BigInteger;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

public class DRtcStatsCallBack implements RTCStatsCollectorCallback {

    private final String TAG = "AyraRtcStatsCallBack";
    private double timestamp = 0;
    private int lastPacketsLost = 0;
    private int lastBytesSent = 0;
    // stats 间隔
    private int statsInterval;
    private int lossDelta = 0;
    // 默认网络情况好
    private int current_qos = 3;
    private int previous_qos = 3;

    public DRtcStatsCallBack(int statsInterval) {
        this.statsInterval = statsInterval;
    }

    public static void collectStats(
            AtomicReference<Double> roundTripTime,
            AtomicInteger packetsLost,
            AtomicInteger bytesSent,
            String key,
            RTCStats stats) {
        extractStats(roundTripTime, packetsLost, bytesSent, key, stats);
    }


    /**
     * 根据延迟和丢包计算当前网络质量等级
     * 网络延迟
     *   正常, 低于 500ms
     *   及格, 500ms 到 1000ms
     *   问题网络, 高于 1000ms
     *
     * @param latency 延迟
     * @param loss 丢包个数
     * @return 网络质量等级：3 好，2 一般，1 差
     */
    private int computeQos(double latency, int loss) {
        // 丢包得分，最高为 50
        int delay = 0;
        // Loss scores 0, 30 or 50 and latency scores 0, 60 or 100; a sum below 30 gives 3, below
        // 90 gives 2, otherwise 1. E.g. latency 200 with loss 7 sums to 30 and gives 2, while
        // latency 600 with loss 8 sums to 90 and gives 1. Negative loss falls in this first
        // branch.
        if (loss <= 5) {
            delay = 0;
        } else if (loss > 5 && loss <= 10) {
            delay = 30;
        } else if (loss > 10) {
            delay = 50;
        }
        int latencyDelay = 0;
        if (latency <= 500) {
            latencyDelay = 0;
        } else if (latency > 500 && latency <= 1000) {
            latencyDelay = 60;
        } else {
            latencyDelay = 100;
        }
        // 分数越高网络越差，最好为0
        int network_qos = delay + latencyDelay;
        // 分数映射为网络质量等级
        if (network_qos >= 0 && network_qos < 30) {
            return 3;
        } else if (network_qos >= 30 && network_qos < 90) {
            return 2;
        }
        else {
            return 1;
        }
    }

    private static void extractStats(
            AtomicReference<Double> roundTripTime,
            AtomicInteger packetsLost,
            AtomicInteger bytesSent,
            String key,
            RTCStats stats) {
        // Any key containing RemoteInbound supplies round-trip time and packetsLost, and only the
        // exact key RTCTransport_audio_1 supplies bytesSent. The members are cast to Double,
        // Integer and BigInteger, so other value types throw ClassCastException.
        if (key.contains("RemoteInbound")) {
            Double rtt = (Double) stats.getMembers().get("roundTripTime");
            if (rtt != null) {
                rtt.doubleValue();
                roundTripTime.set(rtt);
            }
            Integer lost = (Integer) stats.getMembers().get("packetsLost");
            if (lost != null) {
                packetsLost.set(lost);
            }
        } else if (key.equals("RTCTransport_audio_1")) {
            // intValue keeps only the low 32 bits of the BigInteger counter.
            bytesSent.set(((BigInteger) stats.getMembers().get("bytesSent")).intValue());
        }
    }

    // 当前网络质量等级
    public int getCurrent_qos() {
        return current_qos;
    }

    @Override
    public void onStatsDelivered(final RTCStatsReport report) {
        // 1、latency
        final AtomicReference<Double> roundTripTime = new AtomicReference<>(0d);
        final AtomicInteger packetsLost = new AtomicInteger();
        final AtomicInteger bytesSent = new AtomicInteger();

        final Map<String, RTCStats> statsMap = report.getStatsMap();
        // Map.forEach needs API level N; below it the holders keep their initial zero values.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            statsMap.forEach(new StatsConsumer(roundTripTime, bytesSent, packetsLost));
        }

        lossDelta = (packetsLost.get() - lastPacketsLost) / 10;
        // The stored loss baseline moves only when the report carried a nonzero count, while
        // lastBytesSent below is replaced every time.
        if (packetsLost.get() != 0) {
            lastPacketsLost = packetsLost.get();
        }
        timestamp = report.getTimestampUs();

        // The loss input is the change in the counter held by bytesSent, integer-divided by 10;
        // e.g. 1000 then 1075 gives 7. StatsConsumer passes its holders in swapped order, so that
        // holder carries packetsLost. Round-trip time arrives in seconds and is scored in ms.
        current_qos = computeQos(roundTripTime.get() * 1000, (bytesSent.get() - lastBytesSent) / 10);
        lastBytesSent = bytesSent.get();
    }
}
