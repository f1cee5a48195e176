/*
 * Wire protobuf enum of the map service schema: where a fix came from, as route requests send it
 * (RouteFetcherManager.toLocationSource: GPS, the network provider, or unknown). Numbers are
 * given here in that order, Unknown first as the schema's default; no file gives them.
 */
package com.didi.map.sdk.proto.driver_gl;

import com.squareup.wire.ProtoEnum;

public enum LocationSource implements ProtoEnum {
    Unknown(0),
    GPS(1),
    Network(2);

    private final int value;

    LocationSource(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
