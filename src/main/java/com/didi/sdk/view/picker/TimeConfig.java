package com.didi.sdk.view.picker;

import java.util.Calendar;

/** What a time picker offers: how many days from today (3 unless set), in steps of 10 minutes. */
public class TimeConfig {

    private int dayCount = 3;
    private int minuteStep = 10;

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getMinuteStep() {
        return minuteStep;
    }

    /** A new calendar at the current time; callers may change it. */
    public Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }
}
