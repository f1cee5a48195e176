/*
 * A calendar day in a date picker, equal to another when year, month and day match. toString
 * labels it with the picker's today text when it is today's date, and with a day-and-month string
 * otherwise. When timeZone is set, both the item's calendar and today's calendar use it before
 * they are compared.
 */
package com.didi.global.globaluikit.datepicker.time;

import androidx.annotation.Nullable;

import com.global.didi.elvish.DateStyle;
import com.global.didi.elvish.TimeStyle;

import java.util.Calendar;
import java.util.TimeZone;

import config.AppConfig;

public class DateItem {

    private int day;
    private int month;
    private int year;
    private int index;
    private String label;
    @Nullable
    private TimeZone timeZone;

    public DateItem(int year, int month, int day, int index, String label, @Nullable TimeZone timeZone) {
        this.day = day;
        this.year = year;
        this.month = month;
        this.index = index;
        this.label = label;
        this.timeZone = timeZone;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Index, label and time zone are ignored, so two items for the same day are equal.
        DateItem dateItem = (DateItem) obj;
        return year == dateItem.getYear() && month == dateItem.getMonth()
                && day == dateItem.getDay();
    }

    @Override
    public int hashCode() {
        return (year * 31 + month) * 31 + day;
    }

    @Override
    public String toString() {
        Calendar calendar = Calendar.getInstance();
        // Month is compared with Calendar.MONTH, so it uses Calendar's 0-based months. The time of
        // day stays at the current clock time.
        calendar.set(year, month, day);
        AppConfig.TimeFormatterFactory timeFormatterFactory = AppConfig.DistanceFormatterHolder;
        Calendar todayCalendar = timeFormatterFactory.getFormatter().getCalendar(System.currentTimeMillis());
        if (this.timeZone != null) {
            // Today is judged in the item's zone, so near midnight the same item can read as today
            // in one zone and not another.
            calendar.setTimeZone(this.timeZone);
            todayCalendar.setTimeZone(this.timeZone);
        }
        int todayY = todayCalendar.get(Calendar.YEAR);
        int todayM = todayCalendar.get(Calendar.MONTH);
        int todayD = todayCalendar.get(Calendar.DAY_OF_MONTH);
        if (todayY == year && todayM == month && todayD == day) {
            return PickerText.todayText;
        } else {
            // formatDate takes seconds, so milliseconds are divided by 1000: 1,700,000,000,123 ms
            // becomes 1,700,000,000 s.
            String formatDate =
                    timeFormatterFactory.getFormatter().formatDate(calendar.getTimeInMillis() / 1000,
                            DateStyle.DATE_DD_MTH,
                            TimeStyle.NONE,
                            true);
            return formatDate;
        }
    }
}
