package com.didi.sdk.view.picker;

/**
 * A picker column whose entries would be supplied on demand. The pickers take such columns but
 * have no data callback for them (PickerBaseFree throws when it would read one).
 */
public interface InjectData<T extends PickerItem> {
}
