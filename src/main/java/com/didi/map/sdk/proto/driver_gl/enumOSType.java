/*
 * Wire protobuf enum of the map service schema: the phone's operating system in a route request.
 * Only the value the app names (Android) is declared; its number is not given by any file.
 */
package com.didi.map.sdk.proto.driver_gl;

import com.squareup.wire.ProtoEnum;

public enum enumOSType implements ProtoEnum {
    Android(0);

    private final int value;

    enumOSType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
