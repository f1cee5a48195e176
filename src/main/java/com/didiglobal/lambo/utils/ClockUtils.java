/*
 * Provides microsecond timestamps anchored to the wall clock, which is read once at class load and
 * then advanced by System.nanoTime, so later changes to the device clock do not move them.
 */
package com.didiglobal.lambo.utils;

import app.trace.TraceUtils;

public class ClockUtils {

    private static long wallClockBaseMillis;
    private static long nanoBase;

    static {
        wallClockBaseMillis = System.currentTimeMillis();
        nanoBase = System.nanoTime();
    }

    /**
     * 获取当前时间戳(微秒), 优先使用TraceUtils提供的时间戳, 不可用时使用本地时钟
     *
     * @return 时间戳(微秒)
     */
    public static long currentTimeMicros() {
        // 已有时间戳时优先使用
        if (TraceUtils.getTimestamp() > 0) {
            long base = TraceUtils.getTimestamp();
            // Adds the sub-millisecond part of nanoTime to base × 1000; for example, base 1000
            // with nanoTime ending in 123456 gives 1000123.
            long mod = System.nanoTime() % 1000000;
            return base * 1000 + mod / 1000;
        }

        return monotonicTimeMicros();
    }

    /**
     * 使用应用层的时钟, 在本地单调, 不会因为校准本地时钟而发生倒退
     *
     * @return 时间戳(微秒)
     */
    public static long monotonicTimeMicros() {
        long nanoAbsolute = System.nanoTime();
        long micros = (nanoAbsolute - nanoBase) / 1000;
        return wallClockBaseMillis * 1000 + micros;
    }
}
