/*
 * Time of a message-center feed header: the time of day (HH:mm) for today, otherwise month and
 * day (MM.dd).
 */
package com.didi.beatles.im.utils;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {

    private TimeUtil() {
    }

    public static String formatTime(Date date) {
        String pattern = DateUtils.isToday(date.getTime()) ? "HH:mm" : "MM.dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
