/*
 * Wire protobuf message of the event service schema: the report history carried by EventHisRes. Its fields are not read by the app, so none are declared.
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EventHis extends Message {

    public EventHis() {
    }

    private EventHis(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EventHis)) {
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

    public static final class Builder extends Message.Builder<EventHis> {


        public Builder() {
        }

        public Builder(EventHis message) {
            super(message);
            if (message == null) {
                return;
            }
        }

        @Override
        public EventHis build() {
            return new EventHis(this);
        }
    }
}
