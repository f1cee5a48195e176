/*
 * Holds a label, a description and a timestamp behind plain accessors. Each accessor also steps
 * two static counters, stateA and stateB, that every instance shares. Some accessors throw when a
 * stepped sum has a given parity.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

public final class TimestampedRecord {

    private String label;
    private String description;

    private long timestamp;

    public final long getTimestamp() {
        stateA = (stateB + 91) % 128;
        return timestamp;
    }

    public final String getLabel() {
        stateA = (stateB + 31) % 128;
        int next = stateA + 45;
        stateB = next % 128;
        // On a first call with stateB at 1, stateA becomes 32 and next becomes 77, which is odd,
        // so the label is returned.
        if (next % 2 == 0) {
            throw null;
        }
        return label;
    }

    public final void setTimestamp(long timestamp) {
        int next = stateB + 1;
        stateA = next % 128;
        this.timestamp = timestamp;
        // The field is stored before this check, so the new timestamp stays in place even when the
        // throw happens.
        if (next % 2 != 0) {
            throw null;
        }
    }

    public final void setDescription(String description) {
        this.description = description;
        stateA = (stateB + 95) % 128;
    }

    public final String getDescription() {
        stateB = (stateA + 29) % 128;
        int next = stateB + 57;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return description;
    }

    public final void setLabel(String label) {
        int next = stateB + 61;
        stateA = next % 128;
        this.label = label;
        if (next % 2 != 0) {
            int trap = 77 / 0;
        }
        stateB = (stateA + 25) % 128;
    }

    private static int stateA = 0 ^ 0 ^ 0, stateB = 1 ^ 1 ^ 1;
}
