/*
 * Decides whether the gyroscope reports real motion by counting samples fed in during a 5000 ms
 * window. start resets the counters, turns collection on and posts a task to the given Handler;
 * onSensorData counts each sample while collection is on; when the task runs it stops collection
 * and reports the counts through the callback. Because start calls reset first, a second start
 * cancels the first window's task and begins a new one.
 */
package com.didichuxing.tracklib.util;

import android.content.Context;
import android.os.Handler;

import com.didichuxing.tracklib.model.SensorData;
import com.didichuxing.tracklib.model.SensorsData;

/**
 * 陀螺仪运动检测器。
 * <p>
 * 启动后收集 5 秒陀螺仪数据，判断是否存在手机运动（角速度是否大于静止阈值）。
 * 使用完毕后自动清理资源。
 */
public class GyroMotionChecker {

    public interface ResultCallback2 {
        /**
         * 检查完成回调。
         *
         * @param hasGyro true 表示设备存在陀螺仪且采集到非零角速度数据
         * @param totalSamples 总采样数
         * @param movingSamples 运动采样数
         */
        void onResult(boolean hasGyro, int totalSamples, int movingSamples);
    }

    private final Context context;

    private final Handler handler;
    private boolean collecting = false;
    private int gyroSampleCount = 0;
    private int movingSampleCount = 0;
    private Runnable pendingTask;


    public GyroMotionChecker(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 手动重置检测器（幂等）。
     */
    public void reset() {
        collecting = false;
        gyroSampleCount = 0;
        movingSampleCount = 0;
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }

    /**
     * 将最新陀螺仪数据喂入检测器。
     *
     * @param sensorsData 传感器数据
     */
    public void onSensorData(SensorsData sensorsData) {
        // Samples arriving before start, after the window closes or after reset are ignored.
        if (!collecting || sensorsData == null) {
            return;
        }
        SensorData gyro = sensorsData.getGyro();
        if (gyro == null || gyro.getData() == null || gyro.getData().length < 3) {
            return;
        }
        double[] gyroData = gyro.getData();
        gyroSampleCount++;
        // A sample counts as moving when any axis exceeds 1e-6 in absolute value, so only readings
        // at or very near zero on all three axes count as still.
        if (Math.abs(gyroData[0]) > 1e-6 || Math.abs(gyroData[1]) > 1e-6 || Math.abs(gyroData[2]) > 1e-6) {
            movingSampleCount++;
        }
    }

    /**
     * 开始收集 5 秒陀螺仪数据并进行运动检查。
     *
     * @param callback 检查完成回调
     */
    public void start(ResultCallback2 callback) {
        reset();
        collecting = true;
        pendingTask = new Runnable() {
            @Override
            public void run() {
                // Skips a run after collection was already stopped; reset also removes the task
                // from the handler.
                if (!collecting) {
                    return;
                }
                collecting = false;
                // True only when the device lists a gyroscope and at least one moving sample
                // arrived: 50 samples with none moving give false, 50 with one moving give true.
                boolean hasGyro = context != null
                        && SensorUtils.hasGyroscope(context)
                        && gyroSampleCount > 0
                        && movingSampleCount > 0;
                if (callback != null) {
                    callback.onResult(hasGyro, gyroSampleCount, movingSampleCount);
                }
                pendingTask = null;
            }
        };
        handler.postDelayed(pendingTask, 5000);
    }
}
