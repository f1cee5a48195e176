package com.didi.sdk.view.picker;

import java.util.List;

/** Hears the confirmed selection of a picker: the chosen entry and its row, one per column. */
public interface PickerListener<T extends PickerItem> {

    void onResult(List<T> data, int[] selectedPosition);
}
