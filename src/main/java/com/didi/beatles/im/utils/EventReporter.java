/*
 * Times of the IM message-center rows: style 2 shows the time of day (HH:mm) for today, the
 * month and day for this year and year.month.day before that; any other style always shows the
 * full date and time.
 */
package com.didi.beatles.im.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class EventReporter {

    private EventReporter() {
    }

    public static String formatTime(Context context, Long time, int style) {
        if (time == null || time <= 0) {
            return "";
        }
        Date date = new Date(time);
        if (style != 2) {
            return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(date);
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy.MM.dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM.dd";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
