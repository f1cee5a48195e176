/*
 * Date rule of the notification banner: whether a time falls on today (local calendar day).
 */
package com.didi.beatles.im.utils;

import java.util.Calendar;

public final class NotifyUtils {

    private NotifyUtils() {
    }

    public static boolean isSameDay(long timeMillis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
