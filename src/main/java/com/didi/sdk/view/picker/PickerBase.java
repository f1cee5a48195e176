package com.didi.sdk.view.picker;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.didi.sdk.view.SimplePopupBase;

import java.util.List;

/**
 * Base of the bottom-popup pickers: a row of NumberPickerView wheels, one per column, in
 * mPickerLayout, which subclasses place into their layout. mCurAllIndex holds the selected row of
 * each column. Styles (inner from the subclass, then the caller's) set the columns' weights and
 * units and the row's margins. confirmSelectAndCallback reports the selection to the
 * PickerListener; each wheel change rewrites the row's content description for accessibility.
 */
public abstract class PickerBase<T extends PickerItem> extends SimplePopupBase {

    protected int mColumnCount;
    protected int[] mCurAllIndex;
    protected NumberPickerView[] mPickerViews;
    protected LinearLayout mPickerLayout;
    /** When set, every wheel change is reported to the listener as if confirmed. */
    protected boolean mIsResultRealTime;
    protected PickerStyle mStyle;
    protected PickerStyle mStyleInner;
    protected boolean mHasInit;
    /** Selections and column visibility set before the wheels exist, replayed when they are built. */
    protected T[] mInitialSelect;
    protected int[] mInitialIndex;
    protected int mVisibility = View.VISIBLE;
    protected int[] mVisibilityColumns;

    private PickerListener<T> mPickerListener;

    protected abstract List<T> getSelectedData();

    protected abstract int[] getSelectedIndex();

    public abstract void setInitialSelect(T... item);

    public abstract void setInitialSelect(int... itemIndex);

    @Override
    protected void initView() {
        mPickerLayout = new LinearLayout(getContext());
        mPickerLayout.setOrientation(LinearLayout.HORIZONTAL);
        mPickerLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPickerListener(PickerListener<T> listener) {
        this.mPickerListener = listener;
    }

    public void setResultRealTime(boolean realTime) {
        this.mIsResultRealTime = realTime;
    }

    /** The caller's style; it is applied over the picker's own when the wheels are built. */
    public void setStyle(PickerStyle style) {
        this.mStyle = style;
    }

    protected void setStyleInner(PickerStyle style) {
        this.mStyleInner = style;
    }

    protected void confirmSelectAndCallback() {
        if (mPickerListener != null) {
            mPickerListener.onResult(getSelectedData(), getSelectedIndex());
        }
    }

    /** Each wheel change: the row reads out the selected entries. */
    protected void onWheelChanged(List<T> data, int[] index) {
        if (mPickerLayout == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (T item : data) {
            text.append(item.getDisplayText());
        }
        mPickerLayout.setContentDescription(text.toString());
    }

    /** Shows or hides the given columns; before the wheels exist it is kept for when they are built. */
    public void setVisibility(int visibility, int... columns) {
        mVisibility = visibility;
        mVisibilityColumns = columns;
        if (mPickerViews == null || columns == null) {
            return;
        }
        for (int column : columns) {
            if (column >= 0 && column < mPickerViews.length) {
                mPickerViews[column].setVisibility(visibility);
            }
        }
    }

    protected void applyStyle(PickerStyle style) {
        if (style == null || mPickerViews == null) {
            return;
        }
        int[] weights = style.getWeights();
        String[] units = style.getUnits();
        String[] patterns = style.getUnitPatterns();
        for (int i = 0; i < mPickerViews.length; i++) {
            if (weights != null && i < weights.length
                    && mPickerViews[i].getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPickerViews[i].getLayoutParams();
                params.width = 0;
                params.weight = weights[i];
                mPickerViews[i].setLayoutParams(params);
            }
            if (units != null && i < units.length) {
                mPickerViews[i].setUnit(units[i], patterns != null && i < patterns.length ? patterns[i] : "");
            }
        }
        int[] margins = style.getMargins();
        if (margins != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mPickerLayout.getLayoutParams();
            params.leftMargin = margins[0];
            params.rightMargin = margins[1];
            mPickerLayout.setLayoutParams(params);
        }
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
