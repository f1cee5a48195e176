package com.didi.sdk.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * One wheel of the pickers, built on the platform NumberPicker: it shows a list of texts, its
 * value is the selected row, and its listener hears each row the user scrolls to. A unit, when
 * set, is shown after each text that matches the unit's pattern (every text for an empty
 * pattern). With no texts the wheel shows one blank row. The wheel does not wrap around.
 */
public class NumberPickerView extends NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private String[] values = new String[0];
    private String unit;
    private String unitPattern;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null : new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPickerView.this, oldVal, newVal);
            }
        });
    }

    /** Sets the unit shown after the texts that match pattern; takes effect on the shown texts. */
    public void setUnit(String unit, String pattern) {
        this.unit = unit;
        this.unitPattern = pattern;
        refreshDisplayedValues(values);
    }

    /** Replaces the texts; the selected row stays where it was when the new list is long enough. */
    public void refreshDisplayedValues(String[] displayedValues) {
        values = displayedValues == null ? new String[0] : displayedValues;
        String[] shown = new String[Math.max(1, values.length)];
        shown[0] = "";
        for (int i = 0; i < values.length; i++) {
            shown[i] = withUnit(values[i]);
        }
        int selected = getValue();
        // The displayed values must be cleared before the range shrinks, or NumberPicker rejects
        // the new maximum.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(shown.length - 1);
        setDisplayedValues(shown);
        setValue(Math.min(selected, shown.length - 1));
        setWrapSelectorWheel(false);
    }

    private String withUnit(String text) {
        if (unit == null || unit.isEmpty() || text == null) {
            return text;
        }
        if (unitPattern == null || unitPattern.isEmpty() || text.matches(unitPattern)) {
            return text + unit;
        }
        return text;
    }
}
