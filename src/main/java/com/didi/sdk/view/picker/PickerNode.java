package com.didi.sdk.view.picker;

import java.util.List;

/**
 * One entry of a tree picker: its value in this column and, for the next column, the entries that
 * follow it (null or empty: the next column stays empty while this entry is selected).
 */
public class PickerNode<T extends PickerItem> {

    public T value;

    public List<PickerNode<T>> children;

    public PickerNode(T value) {
        this(value, null);
    }

    public PickerNode(T value, List<PickerNode<T>> children) {
        this.value = value;
        this.children = children;
    }
}
