/*
 * A scrolling wheel of text items for the bottom popups, built on the platform NumberPicker: the
 * items are set as a list, the selection is read and set by index, and the listener hears each
 * index the user scrolls to. A suffix, when set, is shown after each item (not part of its value).
 * The wheel does not wrap around. With no items it shows nothing and its selected value is null.
 */
package com.didi.sdk.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class Wheel extends NumberPicker {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final List<String> data = new ArrayList<>();
    private OnItemSelectedListener itemSelectedListener;
    private String suffix = "";

    public Wheel(Context context) {
        this(context, null);
    }

    public Wheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Wheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(newVal);
                }
            }
        });
    }

    /** Replaces the items; the selection stays at its index when the new list is long enough. */
    public void setData(List<String> items) {
        int selected = getValue();
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // The displayed values must be cleared before the range shrinks, or NumberPicker rejects
        // the new maximum.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        if (!data.isEmpty()) {
            String[] shown = new String[data.size()];
            for (int i = 0; i < shown.length; i++) {
                shown[i] = data.get(i) + suffix;
            }
            setDisplayedValues(shown);
        } else {
            setDisplayedValues(new String[] {""});
        }
        setValue(Math.min(selected, Math.max(0, data.size() - 1)));
        setWrapSelectorWheel(false);
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix == null ? "" : suffix;
        setData(new ArrayList<>(data));
    }

    public List<String> getData() {
        return new ArrayList<>(data);
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < data.size()) {
            setValue(index);
        }
    }

    public int getSelectedIndex() {
        return getValue();
    }

    public String getSelectedValue() {
        int index = getValue();
        return index >= 0 && index < data.size() ? data.get(index) : null;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }
}
