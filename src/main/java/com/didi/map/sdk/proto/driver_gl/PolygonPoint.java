/*
 * Wire protobuf message of the map service schema: one vertex of a polygon or polyline (Forbidden contours, InterpretationInfo polylines). Its fields are not read by the app, so none are declared; a parsed message keeps nothing.
 */
package com.didi.map.sdk.proto.driver_gl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PolygonPoint extends Message {

    public PolygonPoint() {
    }

    private PolygonPoint(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PolygonPoint)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PolygonPoint> {


        public Builder() {
        }

        public Builder(PolygonPoint message) {
            super(message);
            if (message == null) {
                return;
            }
        }

        @Override
        public PolygonPoint build() {
            return new PolygonPoint(this);
        }
    }
}
