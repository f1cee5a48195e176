package com.didi.global.globaluikit.datepicker.time;

/** Texts of the date and hour pickers: today's date label and the placeholder hour entry. */
public final class PickerText {

    public static String todayText = "Today";

    public static String placeholderText = "--";

    private PickerText() {
    }
}
