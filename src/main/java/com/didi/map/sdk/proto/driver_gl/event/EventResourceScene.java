/*
 * Wire protobuf enum of the event service schema: the scene an EventResource image is meant for.
 * Only the scene the app names (the report-history icon, EventResource's default) is declared.
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.squareup.wire.ProtoEnum;

public enum EventResourceScene implements ProtoEnum {
    ReportHistoryIcon(0);

    private final int value;

    EventResourceScene(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
