/*
 * Captures the wall-clock hour, minute and second when an instance is created and derives minutes
 * or seconds since midnight from them. Static helpers round a difference in seconds to whole
 * minutes and parse a date string.
 */
package com.fenrano.navigation.utils;

import androidx.annotation.Keep;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@Keep
public class TimeTips {
    /**
     * Set once at construction in the default time zone, so an instance reports that moment rather
     * than the current time.
     */
    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    int minute = Calendar.getInstance().get(Calendar.MINUTE);
    int seconds = Calendar.getInstance().get(Calendar.SECOND);

    /**
     * Truncating division plus a rounding step away from zero at half a minute: 90 s gives 1 + 1 =
     * 2, 89 s gives 1, -90 s gives -1 - 1 = -2, and -29 s gives 0.
     */
    public static int getEtaDiffMin(long diffValSec) {
        // the rounding minute takes the sign of the difference
        return (int) ((diffValSec / 60) + (Math.abs(diffValSec) % 60 >= 30 ? 1 : 0) * (diffValSec < 0 ? -1 : 1));
    }

    public int getMinutesOfDay() {
        // At 14:05 this gives 14*60 + 5 = 845.
        return (this.hour * 60) + this.minute;
    }

    public int getSecondsOfDay() {
        // At 14:05:30 this gives 845*60 + 30 = 50730.
        return (getMinutesOfDay() * 60) + this.seconds;
    }

    public static Date stringToDate(String time, String format) throws ParseException {
        // A new SimpleDateFormat is built on each call. A bad pattern throws
        // IllegalArgumentException, and text whose start cannot be parsed throws ParseException.
        return new SimpleDateFormat(format).parse(time);
    }
}
