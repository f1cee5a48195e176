/*
 * Static helpers that read the system clock, normalise it to milliseconds or seconds, format a
 * timestamp with a caller-supplied pattern, and report the default time zone's current offset in
 * minutes. formatNow and getTimeZoneOffsetMinutes both go through getNowMicros, so they share its
 * seconds-to-milliseconds correction.
 */
package com.didichuxing.driver.sdk.util;

import android.text.TextUtils;

import com.didichuxing.bigdata.dp.locsdk.ntp.TimeServiceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public abstract class TimeUtils {

    /**
     * 返回UNIX Epoch时间，以毫秒为单位（若系统时间像是以秒为单位，则乘以1000）。
     * @return long.
     */
    public static long getNowMicros() {
        long currentTimeMillis = System.currentTimeMillis();
        // Values below 1E11 are treated as seconds and scaled up, e.g. 5,000 becomes 5,000,000;
        // exactly 1E11 is returned unchanged.
        return currentTimeMillis < 1E11 ? currentTimeMillis * 1000L : currentTimeMillis;
    }

    /**
     * 返回UNIX Epoch时间，以秒为单位。
     * @return long.
     */
    public static long getNowSeconds() {
        long currentTimeMillis = System.currentTimeMillis();
        // Values above 1E11 are treated as milliseconds, e.g. 150,000,000,000 becomes 150,000,000;
        // smaller values are returned as they are.
        return currentTimeMillis > 1E11 ? currentTimeMillis / 1000L : currentTimeMillis;
    }

    /**
     * 返回当前时间的字符串。
     * @param timestampFormat 返回时间的格式
     * @return String.
     */
    public static String formatNow(String timestampFormat) {
        return formatTime(getNowMicros(), timestampFormat);
    }

    /**
     * 格式化时间（以毫秒为单位）。
     * @param epochMicros 时间（以毫秒为单位）
     * @param timestampFormat 返回时间的格式
     * @return 包含时间文本表示的字符串。格式为空时返回空字符串。
     */
    public static String formatTime(long epochMicros, String timestampFormat) {
        if (TextUtils.isEmpty(timestampFormat)) {
            return "";
        }
        Date date = new Date(epochMicros);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timestampFormat);
        return simpleDateFormat.format(date);
    }

    /**
     * ntp时间
     * @return long
     */
    public static long getNtpTime() {
        return TimeServiceManager.e().f();
    }

    /**
     * 时区偏移（分钟）
     * @return String
     */
    public static String getTimeZoneOffsetMinutes() {
        TimeZone timeZone = TimeZone.getDefault();
        int offset = timeZone.getOffset(getNowMicros());
        // getOffset gives milliseconds, including any daylight-saving shift at that instant, and
        // integer division keeps whole minutes: 28,800,000 becomes "480", and zones west of UTC
        // get a leading minus.
        return offset / (1000 * 60) + "";
    }
}
