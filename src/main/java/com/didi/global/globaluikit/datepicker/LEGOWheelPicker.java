package com.didi.global.globaluikit.datepicker;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items of the design kit, built on the platform NumberPicker. Each item shows its text
 * (toString), written with the data format when one is set and the text is a number (a
 * NumberFormat with two digits shows 7 as 07). The wheel is at least as wide as the item maximum
 * width text. setCurrentItem moves to the item equal to the one given or showing the same text;
 * the listener hears the item and row the user scrolls to. The wheel does not wrap around.
 */
public class LEGOWheelPicker<T> extends NumberPicker {

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    private final List<T> dataList = new ArrayList<>();
    private Format dataFormat;
    private OnWheelChangeListener<T> wheelChangeListener;

    public LEGOWheelPicker(Context context) {
        this(context, null);
    }

    public LEGOWheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LEGOWheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (wheelChangeListener != null && newVal < dataList.size()) {
                    wheelChangeListener.onWheelSelected(dataList.get(newVal), newVal);
                }
            }
        });
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.wheelChangeListener = listener;
    }

    public void setItemMaximumWidthText(String text) {
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        setMinimumWidth((int) Math.ceil(paint.measureText(text == null ? "" : text)) + getPaddingLeft() + getPaddingRight());
    }

    public void setDataFormat(Format format) {
        this.dataFormat = format;
        setDataList(new ArrayList<>(dataList));
    }

    /** Replaces the items; the selected row stays where it was when the new list is long enough. */
    public void setDataList(List<T> list) {
        int selected = getValue();
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, dataList.size() - 1));
        if (!dataList.isEmpty()) {
            String[] texts = new String[dataList.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = itemText(dataList.get(i));
            }
            setDisplayedValues(texts);
        }
        setValue(Math.min(selected, Math.max(0, dataList.size() - 1)));
        setWrapSelectorWheel(false);
    }

    public void setCurrentItem(T item, boolean smoothScroll) {
        for (int i = 0; i < dataList.size(); i++) {
            T each = dataList.get(i);
            if (each.equals(item) || String.valueOf(each).equals(String.valueOf(item))) {
                setValue(i);
                return;
            }
        }
    }

    private String itemText(T item) {
        String text = String.valueOf(item);
        if (dataFormat instanceof NumberFormat && text.matches("-?[0-9]+")) {
            return dataFormat.format(Long.parseLong(text));
        }
        return text;
    }
}
