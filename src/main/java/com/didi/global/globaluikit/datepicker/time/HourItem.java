/*
 * A mutable hour for the hour wheel. -1 marks the placeholder and prints as the placeholder text.
 * Other hours print as plain numbers.
 */
package com.didi.global.globaluikit.datepicker.time;

class HourItem {
    private int hour;

    public HourItem(int hour) {
        this.hour = hour;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    @Override
    public String toString() {
        if (hour == -1) {
            return PickerText.placeholderText;
        }
        return "" + hour;
    }
}
