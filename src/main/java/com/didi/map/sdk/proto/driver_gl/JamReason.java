/*
 * Wire protobuf enum of the map service schema: why a stretch is jammed, as carried by
 * InterpretationInfo. Only the value the app names (ETA, InterpretationInfo's default) is declared.
 */
package com.didi.map.sdk.proto.driver_gl;

import com.squareup.wire.ProtoEnum;

public enum JamReason implements ProtoEnum {
    ETA(0);

    private final int value;

    JamReason(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
