package com.didi.sdk.view.dialog;

import androidx.annotation.DrawableRes;

import com.didi.sdk.view.TimePickerMode;

import java.util.Locale;

/**
 * Style of the picker and loading dialogs: the drawable the loading dialog spins (0: its own), the
 * header style of the time pickers (Local unless set) and the locale their days are written in
 * (null: the device's).
 */
public class PickerConfig {

    @DrawableRes
    private int loadingDrawableRes;

    private TimePickerMode timePickerMode = TimePickerMode.Local;

    private Locale locale;

    public void setProgressDrawable(@DrawableRes int drawableRes) {
        this.loadingDrawableRes = drawableRes;
    }

    @DrawableRes
    public int getLoadingDrawableRes() {
        return loadingDrawableRes;
    }

    public TimePickerMode getTimePickerMode() {
        return timePickerMode;
    }

    public void setTimePickerMode(TimePickerMode timePickerMode) {
        this.timePickerMode = timePickerMode;
    }

    /** The locale the app set, null when none was (the device's then). */
    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }
}
