/*
 * Derives the GPS week and seconds-of-week from the time given by
 * CoordinateTransform.currentTimeMillis: julianDay turns local calendar fields into a fractional
 * day count, and toGpsWeekTime offsets that count and splits it.
 */
package com.didichuxing.coordinate.transformation;

import java.util.Calendar;

/**
 * 儒略日期算法
 */
public final class JulianDate {

    /**
     * 返回儒略日期
     *
     * @return 儒略日
     */
    private static double julianDay() {
        long timestamp = CoordinateTransform.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // Fields come from the default time zone, and the time of day becomes a fraction of a day;
        // 18:00:00 adds 0.75.
        double day = calendar.get(Calendar.DATE)
                + (calendar.get(Calendar.HOUR_OF_DAY) * 3600
                + calendar.get(Calendar.MINUTE) * 60
                + calendar.get(Calendar.SECOND)) / 86400.0;
        int adjustedYear = year + 4800;
        int adjustedMonth = month;
        // January and February are counted as months 13 and 14 of the previous year.
        if (month <= 2) {
            adjustedMonth = month + 12;
            adjustedYear = year + 4799;
        }

        double century = Math.floor(adjustedYear / 100);
        // 1582年10月15日起使用格里高利历修正，之前为固定值
        double correction = (year >= 1582 && (year != 1582 || month >= 10)
                && (year != 1582 || month != 10 || day >= 15))
                ? Math.floor(century / 4.0 - century) : -38.0;
        return correction + Math.floor(adjustedYear * 365.25) + Math.floor((adjustedMonth + 1) * 30.6)
                + day - 32167.5 - 2400000.5;
    }

    /**
     * 返回 GPS 周内时（GPS Week Time, 一般称为 GPS 秒）
     *
     * @return 周内时-秒
     */
    public static double[] toGpsWeekTime() {
        double day = julianDay() - 44244;
        double week = Math.floor(day / 7);
        // Splits the day count into whole weeks and a remainder; 15.5 days gives week 2 and 1.5
        // days, which rounds to 129600 seconds.
        double second = day - week * 7;

        second = Math.round(second * 86400);

        return new double[]{week, second};
    }
}
