/*
 * Runs a deprecated popup with three linked wheels for choosing day, hour and minute, starting
 * from the time held by dataHelper. The day wheel lists three days from today. Choosing a day
 * rebuilds the hour wheel, adding a "now" entry first when today is chosen. Each hour change then
 * rebuilds the minute wheel, hiding it when "now" is chosen. Every selection change rewrites the
 * picker's content description for accessibility. initView wires the listeners, fills the day
 * wheel, fires the day listener once so the lower wheels get data, and only then calls
 * restoreSelection.
 */
package com.didi.sdk.view.timepicker;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.util.NumericUtils;
import com.didi.sdk.view.SimplePopupBase;
import com.didi.sdk.view.dialog.PickerConfigManager;
import com.didi.sdk.view.picker.TimePickerBase;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;
import com.didi.sdk.view.wheel.Wheel;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * 已废弃
 */

@Deprecated
public class GlobalPickerPopup extends SimplePopupBase {
    private View rootLayout;
    private TimePickerView timePickerView;
    private TextView confirmView;
    private TextView titleTextView;
    private TimePickerDataHelper dataHelper = new TimePickerDataHelper();
    private List<String> hourList;
    private List<String> minuteList;
    /**
     * Set by buildDayOptions to the current time plus 30 minutes; the confirm handler uses the
     * current time instead while it is still null.
     */
    private Calendar baseCalendar = null;
    /**
     * Zero means there is no earlier choice, and restoreSelection then returns at once.
     */
    private long selectedTimeMillis;
    // 第一个wheel
    Wheel dayPicker;
    // 第二个wheel
    Wheel hourPicker;
    // 第三个wheel
    Wheel minutePicker;
    // 监听
    Wheel.OnItemSelectedListener dayListener;
    Wheel.OnItemSelectedListener hourListener;
    Wheel.OnItemSelectedListener minuteListener;
    private CommonPopupTitleBar titleBar;
    private CharSequence title;
    private TimePickerBase.TimeListener timeListener;

    /**
     * Told the chosen time when confirm is tapped, 0 for "now".
     */
    public void setTimeListener(TimePickerBase.TimeListener listener) {
        this.timeListener = listener;
    }

    /**
     * Loop index i shifts the current time by i whole days of 86400000 ms, so i = 0, 1, 2 gives
     * today, tomorrow and the day after; the largest product, 172800000, still fits in an int. The
     * first pass also sets baseCalendar, a side effect that callers depend on.
     */
    private String[] buildDayOptions() {
        List<String> list = new LinkedList<>();
        Calendar fakeCalendar = Calendar.getInstance();

        for (int i = 0; i < 3; ++i) {
            fakeCalendar.setTimeInMillis(System.currentTimeMillis() + 86400000 * i);
            if (i == 0) {
                // 基准时间为当前时间加30分钟
                baseCalendar = (Calendar) fakeCalendar.clone();
                baseCalendar.add(Calendar.MINUTE, 30);
            }
            list.add(TimePickerDataHelper.formatDay(getResources(), fakeCalendar, PickerConfigManager.getInstance().getConfig().getLocale(), i == 0));
        }
        String[] options = new String[list.size()];
        String[] strings = list.toArray(options);
        return strings;
    }

    /**
     * When the minute wheel is hidden, the hour suffix, minute value and minute suffix are removed
     * together, so only the day and hour text is read out.
     */
    private String buildDescriptionText() {
        String day = dayPicker.getSelectedValue();
        String hour = hourPicker.getSelectedValue();
        String minute = minutePicker.getSelectedValue();
        String DescriptionText = day + hour + getString(R.string.time_picker_hour) + minute + getString(R.string.time_picker_min);
        if (minutePicker.getVisibility() != View.VISIBLE) {
            DescriptionText = DescriptionText.replace(getString(R.string.time_picker_hour) + minute + getString(R.string.time_picker_min),
                    "");
        }
        return DescriptionText;
    }

    /**
     * Each wheel is matched by value, not by stored index. The day and hour listeners are called
     * by hand after each match so that the next wheel's list is rebuilt for that day or hour
     * before it is searched.
     */
    private void restoreSelection() {
        if (selectedTimeMillis == 0) {
            return;
        }
        // 恢复天
        Calendar calendar = Calendar.getInstance();
        Calendar fakeCalendar = Calendar.getInstance();
        fakeCalendar.setTimeInMillis(selectedTimeMillis);
        calendar.setTimeInMillis(getBaseTimeMillis());
        // 查找天位置
        for (int i = 0; i < dayPicker.getData().size(); ++i) {
            // Only the day of the month is compared. With three consecutive days starting from the
            // base time, this cannot match two entries.
            if (calendar.get(Calendar.DAY_OF_MONTH) == fakeCalendar.get(Calendar.DAY_OF_MONTH)) {
                dayPicker.setSelectedIndex(i);
                dayListener.onItemSelected(i);
                break;
            }
            calendar.add(Calendar.DATE, 1);
        }

        // 恢复小时
        int hour = fakeCalendar.get(Calendar.HOUR_OF_DAY);
        // 查找小时位置
        for (int i = 0; i < hourPicker.getData().size(); ++i) {
            String hourStr = (String) hourPicker.getData().get(i);
            // The match uses the plain decimal string, so 9 matches "9" but not "09". The "now"
            // entry on today never matches a number.
            if (hourStr.equals("" + hour)) {
                hourPicker.setSelectedIndex(i);
                hourListener.onItemSelected(i);
                // Index 0 on today is "now", which keeps minutes hidden; any other matched hour
                // shows them again.
                if (i != 0) {
                    minutePicker.setVisibility(View.VISIBLE);
                }
                break;
            }
        }


        // 恢复分钟
        int minute = fakeCalendar.get(Calendar.MINUTE);
        minute = minute % 100;
        // 分
        // 只恢复10位,1位忽略
        minute = (minute / 10) * 10;
        // 查找分钟位置
        for (int i = 0; i < minutePicker.getData().size(); ++i) {
            String minuteStr = (String) minutePicker.getData().get(i);
            if (minuteStr.equals("" + minute)) {
                minutePicker.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * On today the "now" entry is put in front, so every real hour on today sits one index later
     * than on other days. The hour listener relies on this shift.
     */
    private void updateHourData(int hour) {
        hourList = dataHelper.getHourOptions(hour);
        if (dayPicker.getSelectedIndex() == 0) {
            hourList.add(0, getResources().getString(R.string.now));
        }
        hourPicker.setData(hourList);
    }

    private void updateMinuteData(int min) {
        minuteList = dataHelper.getMinuteOptions(min);
        minutePicker.setData(minuteList);
    }

    /**
     * Comes from dataHelper, not from baseCalendar, so the two bases can differ.
     */
    public long getBaseTimeMillis() {
        return dataHelper.getBaseTimeMillis();
    }

    @Override
    protected int getLayout() {
        return R.layout.global_timepicker_popup;
    }

    @Override
    protected void initView() {
        timePickerView = (TimePickerView) mRootView.findViewById(R.id.time_picker);
        dayPicker = (Wheel) mRootView.findViewById(R.id.day_picker);
        hourPicker = (Wheel) mRootView.findViewById(R.id.hour_picker);
        minutePicker = (Wheel) mRootView.findViewById(R.id.minute_picker);
        titleBar = (CommonPopupTitleBar) mRootView.findViewById(R.id.title_bar);
        titleTextView = (TextView) mRootView.findViewById(R.id.title_bar2);
        rootLayout = mRootView.findViewById(R.id.rl_root);
        confirmView = (TextView) mRootView.findViewById(R.id.tv_confirm2);
        mRootView.findViewById(R.id.containertitle_bar).setVisibility(View.VISIBLE);

        rootLayout.setBackgroundResource(R.drawable.globalcommon_dialog_bg_shape);
        titleBar.setVisibility(View.GONE);
        confirmView.setVisibility(View.VISIBLE);
        hourPicker.setSuffix(getString(R.string.time_picker_hour));
        minutePicker.setSuffix(getString(R.string.time_picker_min));//给分钟选择区域加选择器后缀

        titleTextView.setText(title);

        mRootView.findViewById(R.id.imageClose).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // 第二个wheel监听
        hourListener = new Wheel.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                //如果是当前时间点,不让改变分钟数
                if (dayPicker.getSelectedIndex() == 0 && index == 0) {
                    minutePicker.setVisibility(View.INVISIBLE);
                } else {
                    minutePicker.setVisibility(View.VISIBLE);
                }

                Calendar mTmpCalendar = Calendar.getInstance();
                mTmpCalendar.setTimeInMillis(getBaseTimeMillis());

                if (dayPicker.getSelectedIndex() == 0 && hourPicker.getSelectedIndex() == 0) {
                    updateMinuteData(mTmpCalendar.get(Calendar.MINUTE));
                } else if (dayPicker.getSelectedIndex() == 0 && hourPicker.getSelectedIndex() == 1) {
                    updateMinuteData(mTmpCalendar.get(Calendar.MINUTE));
                } else {
                    updateMinuteData(0);
                }
                minutePicker.setData(minuteList);

                timePickerView.setContentDescription(buildDescriptionText());
                timePickerView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);

            }
        };

        // 第一个wheel监听
        dayListener = new Wheel.OnItemSelectedListener() {
            // Remembers the last day index. Moving between the two later days leaves the hour
            // wheel and its selection alone, since both use the same list built from hour 0.
            int previousIndex = 0;
            @Override
            public void onItemSelected(int index) {
                if (index != 0) {
                    // 只有从今天切换到后面两天时刷新数据
                    if (previousIndex == 0) {
                        // Leaving today needs a full hour list starting at 0, without the "now"
                        // entry.
                        updateHourData(0);
                        hourPicker.setData(hourList);
                        // 手动触发一次hourWheel回调
                        hourListener.onItemSelected(0);
                    }
                } else {
                    // Returning to today always rebuilds hours from the base hour, even if today
                    // was already chosen.
                    Calendar fakeCalendar = Calendar.getInstance();
                    fakeCalendar.setTimeInMillis(getBaseTimeMillis());
                    // 小时
                    int hour = fakeCalendar.get(Calendar.HOUR_OF_DAY);

                    updateHourData(hour);
                    hourPicker.setData(hourList);
                    // 手动触发一次hourWheel回调
                    hourListener.onItemSelected(0);
                }
                previousIndex = index;

                timePickerView.setContentDescription(buildDescriptionText());
                timePickerView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);

            }
        };

        dayPicker.setOnItemSelectedListener(dayListener);
        hourPicker.setOnItemSelectedListener(hourListener);
        // 第三个wheel监听
        minuteListener = new Wheel.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                timePickerView.setContentDescription(buildDescriptionText());
                timePickerView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            }
        };

        // 第三个wheel
        minutePicker.setOnItemSelectedListener(minuteListener);

        List<String> days = dataHelper.getDayList(getResources(), buildDayOptions(), false);
        if (days != null) {
            dayPicker.setData(days);
        }

        // 初始化第二个wheel数据;
        dayPicker.setData(days);
        // previousIndex starts at 0, so this direct call takes the today branch and fills both the
        // hour and minute wheels.
        dayPicker.setSelectedIndex(0);
        dayListener.onItemSelected(0);

        mRootView.findViewById(R.id.tv_confirm2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                long timeMillis = 0;
                if (!(dayPicker.getSelectedIndex() == 0 && hourPicker.getSelectedIndex() == 0)) {
                    Calendar mTmpCalendar = null;
                    if (baseCalendar != null) {
                        mTmpCalendar = (Calendar) baseCalendar.clone();
                    } else {
                        mTmpCalendar = Calendar.getInstance();
                    }
                    mTmpCalendar.add(Calendar.DATE, dayPicker.getSelectedIndex());
                    String minute = minutePicker.getSelectedValue();
                    String hour = hourPicker.getSelectedValue();
                    if (NumericUtils.isNumeric(minute) && NumericUtils.isNumeric(hour)) {
                        mTmpCalendar.set(Calendar.MINUTE, Integer.valueOf(minute));
                        mTmpCalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hour));
                        timeMillis = mTmpCalendar.getTimeInMillis();
                    }
                }
                if (timeListener != null) {
                    timeListener.onTimeSelected(timeMillis);
                }
                dismiss();
            }
        });

        // Must run last, after the listeners and all three wheel lists exist, because it calls the
        // listeners and searches the wheel data.
        restoreSelection();
    }


}
