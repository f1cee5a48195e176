/*
 * Time of an IM card as the card shows it: year.month.day hour:minute in the default locale.
 */
package com.didi.beatles.im.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatUtil {

    private TimeFormatUtil() {
    }

    public static String format(Date date) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(date);
    }
}
