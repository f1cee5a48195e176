/*
 * Wire protobuf message of the event service schema: one button of an EventDetail. Its fields are not read by the app, so none are declared.
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ButtonInfo extends Message {

    public ButtonInfo() {
    }

    private ButtonInfo(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ButtonInfo)) {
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

    public static final class Builder extends Message.Builder<ButtonInfo> {


        public Builder() {
        }

        public Builder(ButtonInfo message) {
            super(message);
            if (message == null) {
                return;
            }
        }

        @Override
        public ButtonInfo build() {
            return new ButtonInfo(this);
        }
    }
}
