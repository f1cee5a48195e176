/*
 * Wire protobuf enum of the map service schema: how the driver travels, as an order's travel_mode
 * carries it. Only the value the app names (DRIVING, the four-wheel mode the overspeed reminder
 * is for) is declared; its number 0, the schema's default, is not given by any file.
 */
package com.didi.map.sdk.proto.driver_gl;

import com.squareup.wire.ProtoEnum;

public enum TravelMode implements ProtoEnum {
    DRIVING(0);

    private final int value;

    TravelMode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /** The mode with this number, or null for a number the app does not name. */
    public static TravelMode fromValue(int value) {
        for (TravelMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return null;
    }
}
