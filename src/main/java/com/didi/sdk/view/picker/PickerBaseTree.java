package com.didi.sdk.view.picker;

import android.view.LayoutInflater;

import com.didi.sdk.base.privatelib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker over a tree of entries: the first column lists the roots, and each further column lists
 * the children of the entry selected in the column before it (empty when that entry has none).
 * The column count is the depth of the tree. A wheel change resets the later columns to their
 * first row. The first data given wins; selections set before the wheels exist are replayed when
 * they are built, and selections set after that are ignored.
 */
public abstract class PickerBaseTree<T extends PickerItem> extends PickerBase<T> {

    private List<PickerNode<T>> mData;

    public void setPickerData(List<PickerNode<T>> pickerData) {
        if (mData != null || pickerData == null) {
            return;
        }
        mData = pickerData;
        mColumnCount = depth(pickerData);
        mCurAllIndex = new int[mColumnCount];
    }

    private int depth(List<PickerNode<T>> nodes) {
        int depth = 0;
        if (nodes != null) {
            for (PickerNode<T> node : nodes) {
                depth = Math.max(depth, depth(node.children));
            }
        }
        return nodes == null || nodes.isEmpty() ? depth : depth + 1;
    }

    /** The entries column shows under the current selection of the columns before it. */
    private List<PickerNode<T>> columnNodes(int column) {
        List<PickerNode<T>> nodes = mData;
        for (int i = 0; i < column; i++) {
            if (nodes == null || mCurAllIndex[i] >= nodes.size()) {
                return null;
            }
            nodes = nodes.get(mCurAllIndex[i]).children;
        }
        return nodes;
    }

    private void refreshColumns(int fromColumn) {
        for (int i = fromColumn; i < mColumnCount; i++) {
            List<PickerNode<T>> nodes = columnNodes(i);
            int size = nodes == null ? 0 : nodes.size();
            String[] texts = new String[size];
            for (int j = 0; j < size; j++) {
                texts[j] = nodes.get(j).value.getDisplayText();
            }
            if (mCurAllIndex[i] >= size) {
                mCurAllIndex[i] = 0;
            }
            mPickerViews[i].refreshDisplayedValues(texts);
            mPickerViews[i].setValue(mCurAllIndex[i]);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (mData != null) {
            mPickerViews = new NumberPickerView[mColumnCount];
            for (int i = 0; i < mColumnCount; i++) {
                mPickerViews[i] = (NumberPickerView) LayoutInflater.from(getContext()).inflate(R.layout.picker_wheel, mPickerLayout, false);
                mPickerLayout.addView(mPickerViews[i]);
                final int column = i;
                mPickerViews[i].setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                        if (!isAdded()) {
                            return;
                        }
                        mCurAllIndex[column] = newVal;
                        for (int j = column + 1; j < mColumnCount; j++) {
                            mCurAllIndex[j] = 0;
                        }
                        refreshColumns(column + 1);
                        onWheelChanged(getSelectedData(), getSelectedIndex());
                        if (mIsResultRealTime) {
                            confirmSelectAndCallback();
                        }
                    }
                });
            }
            applyStyle(mStyleInner);
            applyStyle(mStyle);
            setInitialSelect(mInitialSelect);
            setInitialSelect(mInitialIndex);
            setVisibility(mVisibility, mVisibilityColumns);
            refreshColumns(0);
            onWheelChanged(getSelectedData(), getSelectedIndex());
        }
        mHasInit = true;
    }

    /** The selected entry of each column, up to the first empty column. */
    @Override
    protected List<T> getSelectedData() {
        List<T> list = new ArrayList<>();
        List<PickerNode<T>> nodes = mData;
        for (int i = 0; i < mColumnCount && nodes != null && mCurAllIndex[i] < nodes.size(); i++) {
            PickerNode<T> node = nodes.get(mCurAllIndex[i]);
            list.add(node.value);
            nodes = node.children;
        }
        return list;
    }

    @Override
    protected int[] getSelectedIndex() {
        return mCurAllIndex;
    }

    @Override
    public void setInitialSelect(T... item) {
        if (mHasInit) {
            return;
        }
        if (mData == null) {
            mInitialSelect = item;
            return;
        }
        if (item == null) {
            return;
        }
        // Each item is looked up among the entries under the items matched before it; the first
        // miss stops the walk.
        for (int i = 0; i < Math.min(item.length, mColumnCount); i++) {
            List<PickerNode<T>> nodes = columnNodes(i);
            int index = -1;
            for (int j = 0; nodes != null && j < nodes.size(); j++) {
                if (nodes.get(j).value.equals(item[i])) {
                    index = j;
                    break;
                }
            }
            if (index < 0) {
                return;
            }
            mCurAllIndex[i] = index;
        }
    }

    @Override
    public void setInitialSelect(int... itemIndex) {
        if (mHasInit) {
            return;
        }
        if (mData == null) {
            mInitialIndex = itemIndex;
            return;
        }
        if (itemIndex == null) {
            return;
        }
        for (int i = 0; i < Math.min(itemIndex.length, mColumnCount); i++) {
            List<PickerNode<T>> nodes = columnNodes(i);
            if (nodes == null || itemIndex[i] < 0 || itemIndex[i] >= nodes.size()) {
                return;
            }
            mCurAllIndex[i] = itemIndex[i];
        }
    }
}
