/*
 * Turns an epoch-millisecond timestamp into a short display string relative to now. Same-year
 * times show a clock time, alone, after the tomorrow string, or after a day and month. Times in
 * other years show only a full date.
 */
package com.didiglobal.driver.core.support.util;

import android.content.Context;

import com.didichuxing.driver.sdk.util.TimeUtils;
import com.didiglobal.driver.core.R;
import com.global.didi.elvish.DateStyle;
import com.global.didi.elvish.TimeStyle;

import java.util.Calendar;

import elvish.AppConfig;

public class TimeFormatUtil {

    public static String formatRelativeTime(Context context, long timeMillis){
        AppConfig mDistanceFormatterHolder = AppConfig.DistanceFormatterHolder.getInstance();
        Calendar calendar = mDistanceFormatterHolder.toCalendar(timeMillis);
        Calendar nowCalendar = mDistanceFormatterHolder.toCalendar(TimeUtils.getNtpTime());

        // Years are compared first because day-of-year repeats every year. For example, with now
        // at 31 Dec, a time on 1 Jan of next year gives a full date, not tomorrow.
        if (calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
            int dayDiff = calendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar.DAY_OF_YEAR);

            // dayDiff is the target's day minus today's. 0 gives time only and 1 gives the
            // tomorrow prefix plus time. Any other value, including -1 for yesterday, gives
            // day-month plus time.
            switch (dayDiff) {
                case 0:
                    // formatDateTime is given seconds, hence the division by 1000.
                    return mDistanceFormatterHolder.formatDateTime(timeMillis / 1000, DateStyle.NONE, TimeStyle.TIME_HH_MM, true);
                case 1:
                    return context.getString(R.string.driver_sdk_tomorrow) + mDistanceFormatterHolder.formatDateTime(timeMillis / 1000, DateStyle.NONE, TimeStyle.TIME_HH_MM, true);
                default:
                    return mDistanceFormatterHolder.formatDateTime(timeMillis / 1000, DateStyle.DATE_DD_MTH, TimeStyle.TIME_HH_MM, true);
            }
        } else {
            return mDistanceFormatterHolder.formatDateTime(timeMillis / 1000, DateStyle.DATE_DD_MM_YYYY, TimeStyle.NONE, true);
        }
    }
}
