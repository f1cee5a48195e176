/*
 * Lays out GORadioItem rows vertically and lets at most one of them be selected at a time. Rows
 * come either from XML children, collected when inflation finishes, or from setRadioData, which
 * builds them from a list of labels. bindItem gives every row its label and a select callback. The
 * callback tracks the selected position in currentIndex and turns the previous row off when
 * another row is tapped.
 */
package com.didi.global.globalone.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class GORadioGroup extends LinearLayout {

    private Context context;
    private List<GORadioItem> items = new ArrayList<>();
    private List<String> texts = new ArrayList<>();
    /**
     * -1 means no row starts selected. setDefaultCheckedIndex must be called before setRadioData,
     * because bindItem reads this value only while it binds rows.
     */
    private int defaultCheckedIndex = -1;
    private int selectedIndex = -1;
    private int currentIndex = -1;

    public GORadioGroup(Context context) {
        super(context);
        init(context);
    }

    public GORadioGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GORadioGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        new StringBuilder().append("onFinishInflate: count ").append(count);
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (!(child instanceof GORadioItem)) {
                    throw new IllegalStateException("Child views are only allowed to be GORadioItem!");
                } else {
                    items.add((GORadioItem) child);
                }
            }
        }
    }

    public void setDefaultCheckedIndex(int defaultCheckedIndex) {
        this.defaultCheckedIndex = defaultCheckedIndex;
    }

    public void setRadioData(List<String> radioData) {

        texts.clear();
        if (radioData != null && !radioData.isEmpty()) {
            texts.addAll(radioData);
        }

        // A null or empty list leaves the current rows untouched. If the label count matches the
        // row count, the existing rows are rebound in place. Otherwise all views are replaced by
        // new rows, each as wide as the group.
        if (!texts.isEmpty()) {

            int radioCount = texts.size();
            int itemCount = items.size();
            if (radioCount == itemCount) {
                for (int i = 0; i < radioCount; i++) {
                    GORadioItem item = items.get(i);
                    bindItem(item, i, radioCount);
                }
            } else {
                removeAllViews();
                items.clear();
                currentIndex = -1;
                selectedIndex = -1;

                for (int i = 0; i < radioCount; i++) {
                    final GORadioItem item = new GORadioItem(context);
                    final int index = i;
                    item.setIndex(index);
                    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    addView(item, layoutParams);
                    bindItem(item, i, radioCount);
                }
                new StringBuilder().append("setRadioData: ").append(items.size());
            }
        }
    }

    private void bindItem(final GORadioItem item, final int index, final int count) {
        item.setText(texts.get(index));
        if (defaultCheckedIndex == index) {
            item.setSelected(true);
            currentIndex = index;
            selectedIndex = index;
        }
        item.setOnSelectListener(new GORadioGroupButton.SelectListener() {
            @Override
            public void onSelect(GORadioGroupButton v, View view) {
                // Worked case: with row 0 selected, a tap on row 2 toggles row 2's button on, then
                // toggles row 0 off, and currentIndex becomes 2. A tap on the row that is already
                // selected toggles nothing here and only records its index again. With nothing
                // selected yet, only the tapped button is toggled.
                if (currentIndex == -1) {
                    v.toggle(view);
                    currentIndex = index;
                    selectedIndex = index;
                } else if (currentIndex < items.size()) {
                    GORadioItem cacheItem = items.get(currentIndex);
                    if (item != cacheItem) {
                        v.toggle(view);
                        cacheItem.toggle(cacheItem);
                    }
                    currentIndex = index;
                    selectedIndex = index;
                }
            }
        });
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    // The listener is not kept; selection changes are not reported.
    public void setGORadioGroupSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
    }

    public interface OnSelectChangeListener {
    }
}
