/*
 * Wire protobuf message of the event service schema: one event to show, listed by EventShowRes. Its fields are not read by the app, so none are declared.
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ShowEvent extends Message {

    public ShowEvent() {
    }

    private ShowEvent(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShowEvent)) {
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

    public static final class Builder extends Message.Builder<ShowEvent> {


        public Builder() {
        }

        public Builder(ShowEvent message) {
            super(message);
            if (message == null) {
                return;
            }
        }

        @Override
        public ShowEvent build() {
            return new ShowEvent(this);
        }
    }
}
