/*
 * Wire protobuf answer to a traffic-event report: ret 0 for accepted, otherwise the server's error
 * code, and msg the text to show (like the other event answers, EventShowRes and EventHisRes).
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EventReportRes extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer ret;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String msg;

    private EventReportRes(Builder builder) {
        this.ret = builder.ret;
        this.msg = builder.msg;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<EventReportRes> {
        public Integer ret;
        public String msg;

        public Builder() {
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public EventReportRes build() {
            return new EventReportRes(this);
        }
    }
}
