// The coordinate system of a location in the push schema: WGS-84 (GPS) or GCJ-02 (the map
// datum that requests name "soso").
package com.didichuxing.driver.sdk.push.protobuf;

import com.squareup.wire.ProtoEnum;

public enum CoordinateType implements ProtoEnum {
    WGS_84(0),
    GCJ_02(1);

    private final int value;

    CoordinateType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
