/*
 * Drives a set of NumberPickerView wheels from a static list of columns, mData, or from InjectData
 * entries. One setPickerData call fixes the column count and resets mCurAllIndex, which records
 * the selected row of each column. Any initial selection set before the data arrives is stored and
 * replayed in initView. Each wheel change updates mCurAllIndex and reports onWheelChanged. In
 * real-time mode it also fires the confirm callback. Selections made after initView are ignored.
 */
package com.didi.sdk.view.picker;

import android.view.LayoutInflater;

import com.didi.sdk.base.privatelib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持静态数据和注入式数据的滚轮基类
 */
abstract class PickerBaseFree<T extends PickerItem> extends PickerBase<T> {
    /**
     * 数据源
     */
    private List<List<T>> mData;

    private InjectData<T>[] mInjectData;

    /**
     * List<T>转String[]
     */
    private String[] getStringList(List<T> list) {
        // Converts one column into the display strings that the wheel shows; an empty list gives
        // an empty array.
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i).getDisplayText();
        }
        return strings;
    }

    /**
     * list查找item
     *
     * @return list中不存在该item，返回-1，否者返回下标
     */
    private int indexOf(List<T> list, T item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDisplayText().equals(item.getDisplayText())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 初始化各列滚轮的数据和选中项
     */
    private void initPickerData() {
        List<T> changedList = new ArrayList<>();
        for (int i = 0; i < mColumnCount; i++) {
            List<T> list;
            if (mInjectData != null) {
                // 注入式数据没有可用的数据回调
                throw new NullPointerException();
            } else {
                list = mData.get(i);
                // Collects the item at each column's current index, so onWheelChanged at 299
                // receives the initial selection.
                changedList.add(list.get(mCurAllIndex[i]));
                mPickerViews[i].refreshDisplayedValues(getStringList(list));
            }

            mPickerViews[i].setValue(mCurAllIndex[i]);
        }
        onWheelChanged(changedList, mCurAllIndex);
    }

    private void initPickerView() {
        // 没有任何数据（静态/注入式）时不创建滚轮
        if (mData == null && mInjectData == null) {
            // Without data no wheels are created, and initPickerData is skipped.
            return;
        }
        mPickerViews = new NumberPickerView[mColumnCount];
        for (int i = 0; i < mColumnCount; i++) {
            // Inflating with attachToRoot false, and then adding the view, keeps the layout params
            // from mPickerLayout.
            mPickerViews[i] = (NumberPickerView) LayoutInflater.from(getContext()).inflate(R.layout.picker_wheel, mPickerLayout, false);
            mPickerLayout.addView(mPickerViews[i]);
            // A final copy of i is needed so each listener knows which column it belongs to.
            final int column = i;
            mPickerViews[i].setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                    // Changes that arrive while the fragment is not added are dropped.
                    if (!isAdded()) {
                        return;
                    }
                    mCurAllIndex[column] = newVal;
                    // Only columns after the changed one are refreshed.
                    reGetInjectPickerData(column + 1);
                    onWheelChanged(getSelectedData(), getSelectedIndex());
                    if (mIsResultRealTime) {
                        confirmSelectAndCallback();
                    }
                }
            });
        }
        // The inner style is applied first, so mStyle overrides it where both set the same
        // property.
        applyStyle(mStyleInner);
        applyStyle(mStyle);

        // 应用初始化完成之前设置的选中项和可见性
        if (!mHasInit) {
            setInitialSelect(mInitialSelect);
            setInitialSelect(mInitialIndex);
            setVisibility(mVisibility, mVisibilityColumns);
        }
        initPickerData();
    }

    /**
     * 更新注入式数据
     *
     * @param changeStartIndex 需要更新的第一列
     */
    private void reGetInjectPickerData(int changeStartIndex) {
        if (mInjectData != null) {
            if (changeStartIndex > 0) {
                throw new NullPointerException();
            }
            if (changeStartIndex < mColumnCount) {
                // Dependent columns restart at row 0 when an earlier column changes.
                mCurAllIndex[changeStartIndex] = 0;
                throw new NullPointerException();
            }
        }
    }

    @Override
    protected List<T> getSelectedData() {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < mColumnCount; i++) {
            if (mInjectData != null) {
                throw new NullPointerException();
            } else {
                // Builds the current selection from mCurAllIndex, one item per column.
                list.add(mData.get(i).get(mCurAllIndex[i]));
            }
        }
        return list;
    }

    @Override
    protected int[] getSelectedIndex() {
        // This returns the live array, so any change by a caller alters the picker's state.
        return mCurAllIndex;
    }

    @Override
    protected void initView() {
        super.initView();
        initPickerView();
        // This is set only after the wheels are built, so setInitialSelect calls made before this
        // point still take effect.
        mHasInit = true;
    }

    @Override
    public void setInitialSelect(T... item) {
        if (mHasInit) {
            return;
        }

        // Without data the selection is only stored, to be replayed from initPickerView.
        if (mData == null && mInjectData == null) {
            this.mInitialSelect = item;
            return;
        }

        if (item != null) {
            List<T> list;
            for (int i = 0; i < Math.min(item.length, mColumnCount); i++) {
                T nowItem = item[i];
                if (mInjectData != null) {
                    throw new NullPointerException();
                } else {
                    list = mData.get(i);
                }
                // List.indexOf matches with equals, not by display text.
                int index = list.indexOf(nowItem);
                if (index >= 0) {
                    mCurAllIndex[i] = index;
                } else {
                    // The first unmatched item stops the loop; with items [a, z] where z is absent
                    // from column 1, column 0 moves to a and column 1 keeps its index.
                    return;
                }
            }
        }
    }

    public void setPickerData(List<List<T>> pickerData) {
        // The first data source wins, and later calls of either overload are ignored.
        if (mInjectData != null || mData != null) {
            return;
        }
        if (pickerData != null) {
            mData = pickerData;
            // With three inner lists, three wheels are created, and each starts at row 0.
            mColumnCount = mData.size();
            mCurAllIndex = new int[mColumnCount];
        }
    }

    public void setPickerData(InjectData<T>... injectData) {
        if (mData != null || mInjectData != null) {
            return;
        }
        if (injectData != null) {
            mInjectData = injectData;
            // The column count comes from the number of InjectData entries.
            mColumnCount = mInjectData.length;
            mCurAllIndex = new int[mColumnCount];
        }
    }

    @Override
    public void setInitialSelect(int... itemIndex) {
        if (mHasInit) {
            return;
        }

        if (mData == null && mInjectData == null) {
            this.mInitialIndex = itemIndex;
            return;
        }

        if (itemIndex != null) {
            for (int i = 0; i < Math.min(itemIndex.length, mColumnCount); i++) {
                if (mInjectData != null) {
                    throw new NullPointerException();
                }
                int nowIndex = itemIndex[i];
                // Indexes outside the column are rejected; for a 5-item column, 5 fails and stops
                // the loop, leaving later columns unchanged.
                if (nowIndex >= 0 && nowIndex < mData.get(i).size()) {
                    mCurAllIndex[i] = itemIndex[i];
                } else {
                    return;
                }
            }
        }
    }
}
