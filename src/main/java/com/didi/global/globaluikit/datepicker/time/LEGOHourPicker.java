/*
 * A wheel picker of hours of the day. init gives it a two-digit number format, a default range of
 * 0 to 23 and a selection of the current hour from the app formatter's calendar, then fills the
 * wheel. Callers change the range with setBeginHourInDay and setEndHourInDay, which only store
 * values, and then call refreshHourList or updateHourList to rebuild the items. selectedItem is
 * shared by the wheel listener, the setters and getSelectedHour.
 */
package com.didi.global.globaluikit.datepicker.time;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.didi.global.globaluikit.datepicker.LEGOWheelPicker;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import config.AppConfig;

public class LEGOHourPicker extends LEGOWheelPicker<HourItem> {

    public LEGOHourPicker(Context context) {
        this(context, null);
    }

    public LEGOHourPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LEGOHourPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // Keeps selectedItem in step with the wheel, so getSelectedHour reports what the user
        // scrolled to.
        setOnWheelChangeListener(new OnWheelChangeListener<HourItem>() {
            @Override
            public void onWheelSelected(HourItem item, int position) {
                selectedItem = item;
            }
        });
    }

    private void init() {
        // Gives the wheel the placeholder text as its widest item text, so the wheel is sized to
        // fit it as well as the hours.
        setItemMaximumWidthText(PickerText.placeholderText);
        NumberFormat nf = NumberFormat.getNumberInstance();
        // Pads to at least two integer digits, so hour 7 formats as 07.
        nf.setMinimumIntegerDigits(2);
        setDataFormat(nf);
        beginHour = 0;
        endHour = 23;
        Calendar calendar = AppConfig.DistanceFormatterHolder.getFormatter().getCalendar(System.currentTimeMillis());
        // HOUR_OF_DAY is 0 to 23, matching the default range.
        selectedItem = new HourItem(calendar.get(Calendar.HOUR_OF_DAY));
        refreshHourList();
        setCurrentItem(selectedItem, false);
    }

    private boolean showPlaceholder;
    private int beginHour;
    private int endHour;
    /**
     * Field initializers run before the constructor body, so init replaces this with the current
     * hour.
     */
    private HourItem selectedItem = new HourItem(0);

    public void refreshHourList() {
        updateHourList(false);
    }

    public int getSelectedHour() {
        return selectedItem.getHour();
    }

    /**
     * Puts the placeholder (-1) first when showPlaceholder is set and slideForward is false, then
     * hours beginHour through endHour inclusive. Example: begin 20, end 23, placeholder on,
     * slideForward false gives [-1, 20, 21, 22, 23]. If beginHour is greater than endHour, only
     * the placeholder (if any) is added.
     */
    public void updateHourList(boolean slideForward) {
        List<HourItem> hourList = new ArrayList<>();
        HourItem placeHolder = new HourItem(-1);
        if (showPlaceholder) {
            if (!slideForward) {
                hourList.add(placeHolder);
            }
        }
        if (beginHour == endHour) {
            // A one-hour range equal to -1 adds nothing, so the placeholder value never appears as
            // a plain hour.
            if (beginHour != placeHolder.getHour()) {
                hourList.add(new HourItem(beginHour));
            }
        } else {
            for (int i = beginHour; i <= endHour; i++) {
                hourList.add(new HourItem(i));
            }
        }
        setDataList(hourList);

    }

    /**
     * The selection becomes -1 when showPlaceholder is set and beginHour otherwise; clear forces
     * beginHour either way. The list is not rebuilt here.
     */
    public void setBeginHourInDay(int beginHour, boolean showPlaceholder, boolean clear) {
        this.showPlaceholder = showPlaceholder;
        this.beginHour = beginHour;
        selectedItem = new HourItem(showPlaceholder ? -1 : beginHour);
        if (clear) {
            selectedItem.setHour(this.beginHour);
        }
    }

    public void setEndHourInDay(int endHour) {
        this.endHour = endHour;
    }

    public void setSelectedHour(int selectedHour) {
        setSelectedHour(selectedHour, false);
    }

    public void setSelectedHour(int selectedHour, boolean smoothScroll) {
        // Replaces selectedItem with a new item for the hour, then asks the wheel to move to it.
        selectedItem = new HourItem(selectedHour);
        setCurrentItem(selectedItem, smoothScroll);
    }

    public void setOnHourSelectedListener(OnHourSelectedListener listener) {

    }

    public interface OnHourSelectedListener {

    }

    /**
     * A null cityId keeps the current selection. Nothing is scrolled or rebuilt here.
     */
    public void setTimeZoneWithCityId(@Nullable String cityId) {
        if (cityId != null) {
            Calendar calendar = AppConfig.DistanceFormatterHolder.getFormatter().getCalendarForCity(System.currentTimeMillis(), cityId);
            selectedItem = new HourItem(calendar.get(Calendar.HOUR_OF_DAY));
        }
    }
}
