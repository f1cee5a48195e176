package com.didi.sdk.view.timepicker;

import android.content.res.Resources;

import com.didi.sdk.base.privatelib.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Entries of the time popups. The earliest time offered (the base) is 30 minutes from now; hours
 * are plain numbers from the given hour to 23, minutes the tens from the given minute (rounded up)
 * to 50. A day reads "Today" for today, else its weekday, month and day in the given locale.
 */
public class TimePickerDataHelper {

    private static final int BASE_DELAY_MINUTES = 30;
    private static final int MINUTE_STEP = 10;

    public long getBaseTimeMillis() {
        return System.currentTimeMillis() + BASE_DELAY_MINUTES * 60 * 1000L;
    }

    public List<String> getHourOptions(int fromHour) {
        List<String> hours = new ArrayList<>();
        for (int hour = Math.max(0, fromHour); hour < 24; hour++) {
            hours.add(String.valueOf(hour));
        }
        return hours;
    }

    public List<String> getMinuteOptions(int fromMinute) {
        List<String> minutes = new ArrayList<>();
        for (int minute = (Math.max(0, fromMinute) + MINUTE_STEP - 1) / MINUTE_STEP * MINUTE_STEP; minute < 60; minute += MINUTE_STEP) {
            minutes.add(String.valueOf(minute));
        }
        return minutes;
    }

    /** The day texts as a list; with skipToday the first day (today) is left out. */
    public List<String> getDayList(Resources resources, String[] days, boolean skipToday) {
        if (days == null) {
            return null;
        }
        List<String> list = new ArrayList<>(Arrays.asList(days));
        if (skipToday && !list.isEmpty()) {
            list.remove(0);
        }
        return list;
    }

    public static String formatDay(Resources resources, Calendar day, Locale locale, boolean isToday) {
        if (isToday) {
            return resources.getString(R.string.picker_today);
        }
        return new SimpleDateFormat("EEE, MMM d", locale == null ? Locale.getDefault() : locale).format(day.getTime());
    }
}
