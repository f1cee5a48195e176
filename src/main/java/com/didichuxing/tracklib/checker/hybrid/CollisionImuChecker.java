/*
 * Detects collisions by buffering accelerometer samples tagged with the latest GPS fix, then
 * counting slow and still fixes for each pending impact after a strong one. Sensor updates build
 * samples, open impacts, trim the buffer and check whether the oldest impact is ready. A ready
 * impact sends a copy of the buffer to CollisionStrategy, posts the report, and then either resets
 * or moves on to the next impact. Location and sensor updates share all the lists below.
 */
package com.didichuxing.tracklib.checker.hybrid;

import android.util.Log;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.checker.sensor.SensorChecker;
import com.didichuxing.tracklib.model.CollisionConfig;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.model.SensorsData;
import runtime.TrackingContext;

import java.util.ArrayList;
import java.util.List;

public class CollisionImuChecker extends SensorChecker {

    //缓存类型
    private CacheType cacheType = CacheType.NONE;
    //时间缓存
    private List<CollisionObj> samples = new ArrayList<>();
    private List<CollisionObj> pendingSamples = new ArrayList<>();

    /**
     * Index-aligned with lowSpeedCounts and stillCounts: entry i is the IMU time of the i-th
     * pending impact, and the other two lists hold that impact's GPS counts, so all three are
     * always added to and removed from together.
     */
    private List<Long> timestamps = new ArrayList<>();
    private List<Long> lowSpeedCounts = new ArrayList<>();
    private List<Long> stillCounts = new ArrayList<>();

    private Location lastLocation;

    private double baseThreshold;

    /**
     * Zero means no sample has been kept yet, so the first sensor update is never throttled.
     */
    private long lastSampleTime = 0;
    private final long minIntervalMs;

    private CollisionStrategy validator;
    private CollisionConfig config;

    public CollisionImuChecker(long minIntervalMs, CollisionConfig config, TrackingContext context) {
        super(context);
        if (config!=null){
            this.config = config;
            this.validator = new CollisionStrategy(config);
        } else {
            this.validator = new CollisionStrategy(new CollisionConfig());
            this.config = new CollisionConfig();
        }
        cacheType = CacheType.LOGIC1;
        samples.clear();
        this.minIntervalMs = minIntervalMs;
        this.baseThreshold = this.config.getBaseThreshold();
    }

    /**
     * Does nothing unless an impact is pending, and only ever evaluates the oldest one, so impacts
     * are handled strictly in arrival order.
     */
    private void checkAndProcessCache() {
        try{
        if (cacheType != CacheType.LOGIC2) return;
        boolean conditionMet = isCollisionReady();
        if (conditionMet) {
            List<CollisionObj> samplesCopy = new ArrayList<>(samples);
            final long currentTimeMillis = System.currentTimeMillis();
            // The oldest impact's IMU time is passed as the earliest time at which the strategy
            // may start its stop window.
            final int isCollision = validator.identifyCollision(samplesCopy, timestamps.get(0));
            // The task gets the copy, so clearing or trimming samples afterwards does not change
            // the list that is reported.
            post(() -> {
                reportCollision(isCollision, currentTimeMillis, samplesCopy);
            });

            // A confirmed collision discards every pending impact and returns to the 10-second
            // rolling buffer.
            if (isCollision == 1) {
                timestamps.clear();
                lowSpeedCounts.clear();
                stillCounts.clear();
                cacheType = CacheType.LOGIC1;
                resetCache();
                return;
            } else {
                //删除该时间戳
                timestamps.remove(0);
                lowSpeedCounts.remove(0);
                stillCounts.remove(0);

                if (timestamps.isEmpty()) {
                    cacheType = CacheType.LOGIC1;
                    resetCache();
                } else {
                    //删除过长的缓存文件
                    while (!samples.isEmpty() && samples.get(0).getImuTimestamp() < timestamps.get(0) - 10 * 1000) {
                        samples.remove(0);
                    }
                }
            }
        }
        } catch (Exception e){
            Log.e("CollisionImuChecker", "checkAndProcessCache failed", e);
        }
    }



    private void resetCache() {
        pendingSamples = new ArrayList<>();
        samples.clear();
    }

    /**
     * Ready when the oldest impact has more slow fixes than 99% of the window and its still/slow
     * ratio reaches ratioThreshold. With windowSeconds 30, (int) 29.7 = 29, so 30 slow fixes are
     * needed. It is also ready once the newest sample is 240 seconds past that impact.
     */
    private boolean isCollisionReady() {
        if (samples.isEmpty()) {
            return false;
        }
        boolean conditionMet = false;
        if (timestamps.isEmpty() || lowSpeedCounts.isEmpty() || stillCounts.isEmpty()) {
            return false;
        }
        if (lowSpeedCounts.get(0) <= (int) (config.getWindowSeconds() * 0.99)) {
        } else {
            new StringBuilder().append("低速GPS计数：").append(lowSpeedCounts.get(0));
            new StringBuilder().append("静止GPS计数：").append(stillCounts.get(0));
            if ((double)stillCounts.get(0) / (double) lowSpeedCounts.get(0) >= config.getRatioThreshold()) {
                conditionMet = true;
            }
        }

        if (samples.get(samples.size() - 1).getImuTimestamp() >= timestamps.get(0) + 240000L) {
            conditionMet = true;
        }
        return conditionMet;
    }

    /**
     * Runs inside the posted task; any non-zero result is reported together with the copied
     * samples.
     */
    private void reportCollision(int isCollision, long currentTimeMillis, List<CollisionObj> samples) {
        new StringBuilder().append("onDataUpdate: ").append(isCollision);
        if (isCollision != 0) {
            report(RiskBehavior.COLLISION, currentTimeMillis, samples);
        }
    }

    /**
     * Sensor data is ignored until a first location arrives, because each sample copies that fix's
     * time and speed.
     */
    private void onSensorsData(SensorsData sensors) {
        if (lastLocation == null) return;

        if (lastSampleTime != 0) {
            // An update less than minIntervalMs after the last kept sample is dropped without
            // moving lastSampleTime.
            if (sensors.getTimeStamp() - lastSampleTime < minIntervalMs) return;
        }

        long accTimeStamp = sensors.getTimeStamp();
        lastSampleTime = accTimeStamp;
        double[] accData = sensors.getAcc().getData();

        CollisionObj sample = new CollisionObj();
        sample.updateAcc(accData);
        sample.setImuTimestamp(accTimeStamp);
        sample.setGpsTimestamp(lastLocation.getTimeStamp());
        sample.setGpsSpeed(lastLocation.getSpeed());

        //发现碰撞逻辑识别中
        if (sample.getAccMagn() >= config.getAccMagnThreshold()) {
            //碰撞缓存逻辑触发
            if (cacheType == CacheType.LOGIC1 || cacheType == CacheType.NONE) {
                cacheType = CacheType.LOGIC2;
            }
            // Every strong sample opens a new pending impact with zeroed counters, even when
            // another impact is already pending.
            timestamps.add(accTimeStamp);
            lowSpeedCounts.add(0L);
            stillCounts.add(0L);
        }
        //加入样本缓存
        samples.add(sample);

        //LOGIC1 下只保留最近 10 秒的样本
        if (cacheType == CacheType.LOGIC1) {
            long threshold = accTimeStamp - ((long) CacheType.LOGIC1.toNumber());
            while (!samples.isEmpty() && samples.get(0).getImuTimestamp() < threshold) {
                samples.remove(0);
            }
        }
        checkAndProcessCache();
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public void onUpdate(@NonNull Object data) {
        try {
            if (data instanceof SensorsData) {
                onSensorsData((SensorsData) data);
            } else if (data instanceof Location) {
                Location location = (Location) data;
                lastLocation = location;
                // The fix is stored first so later samples always take the newest one; counting
                // happens only while impacts are pending.
                if (cacheType != CacheType.LOGIC2 || timestamps.isEmpty()) return;
                new StringBuilder().append("当前速度：").append(location.getSpeed());
                // A slow fix counts toward every pending impact. A fix that is also at or below
                // the still threshold counts as still too, so an impact's still count never
                // exceeds its slow count.
                if (location.getSpeed() <= config.getSpeedThreshold()) {
                    // 低速GPS次数统计
                    for (int i = 0; i < lowSpeedCounts.size(); i++) {
                        lowSpeedCounts.set(i, lowSpeedCounts.get(i) + 1);
                    }
                    if (location.getSpeed() <= config.getStillSpeedThreshold()) {
                        //静止GPS次数统计
                        for (int i = 0; i < stillCounts.size(); i++) {
                            stillCounts.set(i, stillCounts.get(i) + 1);
                        }
                    }
                } else {
                    // A fast fix resets the counts of any impact whose slow run is still too short
                    // or too rarely still, so that impact must start counting over. Impacts that
                    // already qualified keep their counts.
                    for (int i = 0; i < lowSpeedCounts.size(); i++) {
                        if (lowSpeedCounts.get(i) != 0) {
                            double reachRatio = (lowSpeedCounts.get(i) == 0)?0.0:((double) stillCounts.get(i) / (double) lowSpeedCounts.get(i));
                            //此次缓存的可抛弃逻辑
                            if (lowSpeedCounts.get(i) <= (int) (config.getWindowSeconds() * 0.99) || reachRatio < config.getRatioThreshold()) {
                                lowSpeedCounts.set(i, 0L);
                                stillCounts.set(i, 0L);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("CollisionImuChecker", "onDataUpdate failed", e);
        }
    }

    @Override
    public int getPriority() {
        return 3;
    }

    // 获取当前检查器的配置类型
    @NonNull
    @Override
    protected com.didichuxing.tracklib.checker.ConfigType getConfigType() {
        return com.didichuxing.tracklib.checker.ConfigType.COLLISION;
    }
}
