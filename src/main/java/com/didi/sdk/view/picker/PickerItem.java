package com.didi.sdk.view.picker;

/** An entry of a picker wheel: the wheels show each entry by its display text. */
public interface PickerItem {

    String getDisplayText();
}
