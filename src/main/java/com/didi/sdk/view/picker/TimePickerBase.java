package com.didi.sdk.view.picker;

import android.view.ViewGroup;

import com.didi.sdk.view.dialog.PickerConfigManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Base of the day / hour / minute pickers. The entries are built when the view is: a day for each
 * of timeConfig's days from today, each day's hours from 0 to 23 (today: from the first step not
 * yet passed), and each hour's minutes in timeConfig's steps; today may be left with no hours.
 * Subclasses reshape the tree (adjustItems), name the container that takes the wheels and turn the
 * selection into a time (computeTimeMillis, 0 for "now"), which a confirm reports to the
 * TimeListener alongside the PickerListener.
 */
public abstract class TimePickerBase extends PickerBaseTree<PickerValue> {

    public interface TimeListener {
        void onTimeSelected(long timeMillis);
    }

    protected TimeConfig timeConfig = new TimeConfig();

    /** Days the first day entry lies after today (1 when today was dropped). */
    protected int dayOffset;

    private TimeListener timeListener;

    protected abstract List<PickerNode<PickerValue>> adjustItems(List<PickerNode<PickerValue>> items);

    protected abstract int getContainerId();

    protected abstract long computeTimeMillis(Calendar calendar, List<PickerValue> values, int[] indexes);

    /** Entries put before the first day (a "now" entry), which computeTimeMillis takes off. */
    protected int getNowOffset() {
        return 0;
    }

    protected void setDayCount(int dayCount) {
        timeConfig.setDayCount(dayCount);
    }

    public void setTimeListener(TimeListener listener) {
        this.timeListener = listener;
    }

    protected List<PickerNode<PickerValue>> buildItems() {
        Calendar now = timeConfig.getCurrentCalendar();
        int step = timeConfig.getMinuteStep();
        // The first time today that is still to come, on a step: 10:41 gives 10:50, 23:55 none.
        int first = now.get(Calendar.HOUR_OF_DAY) * 60 + (now.get(Calendar.MINUTE) + step - 1) / step * step;
        Locale locale = PickerConfigManager.getInstance().getConfig().getLocale();
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE, MMM d", locale == null ? Locale.getDefault() : locale);
        List<PickerNode<PickerValue>> days = new ArrayList<>();
        Calendar day = (Calendar) now.clone();
        for (int d = 0; d < timeConfig.getDayCount(); d++) {
            List<PickerNode<PickerValue>> hours = new ArrayList<>();
            for (int hour = 0; hour < 24; hour++) {
                List<PickerNode<PickerValue>> minutes = new ArrayList<>();
                for (int minute = 0; minute < 60; minute += step) {
                    if (d > 0 || hour * 60 + minute >= first) {
                        minutes.add(new PickerNode<>(new PickerValue(String.valueOf(minute))));
                    }
                }
                if (!minutes.isEmpty()) {
                    hours.add(new PickerNode<>(new PickerValue(String.valueOf(hour)), minutes));
                }
            }
            days.add(new PickerNode<>(new PickerValue(dayFormat.format(day.getTime())), hours));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    @Override
    protected void initView() {
        setPickerData(adjustItems(buildItems()));
        super.initView();
        ViewGroup container = mRootView.findViewById(getContainerId());
        container.addView(mPickerLayout);
    }

    /** The time the wheels show now (0 for "now"). */
    public long getSelectedTimeMillis() {
        return computeTimeMillis(timeConfig.getCurrentCalendar(), getSelectedData(), getSelectedIndex());
    }

    @Override
    protected void confirmSelectAndCallback() {
        super.confirmSelectAndCallback();
        if (timeListener != null) {
            timeListener.onTimeSelected(getSelectedTimeMillis());
        }
    }
}
