package com.didi.sdk.view.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row that holds the day, hour and minute wheels of the time popups, side by side. */
public class TimePickerView extends LinearLayout {

    public TimePickerView(Context context) {
        this(context, null);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
