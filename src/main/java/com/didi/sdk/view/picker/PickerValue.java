package com.didi.sdk.view.picker;

/** A plain text entry of a picker wheel; two entries with the same value are equal. */
public class PickerValue implements PickerItem {

    private final String value;

    public PickerValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getDisplayText() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PickerValue)) {
            return false;
        }
        String other = ((PickerValue) obj).value;
        return value == null ? other == null : value.equals(other);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
