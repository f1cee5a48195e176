/*
 * Defines an immutable response message with a required ret code and msg, a repeated list of
 * ShowEvent entries and an optional debugInfo. The Builder gathers values and build() checks the
 * required fields; both build() and direct callers reach the public constructor, which stores the
 * list through immutableCopyOf. equals and hashCode cover the four fields in tag order.
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class EventShowRes extends Message {

    public static final String DEFAULT_DEBUGINFO = "";
    public static final String DEFAULT_MSG = "";
    public static final Integer DEFAULT_RET = 0;
    public static final List<ShowEvent> DEFAULT_EVENTS = Collections.<ShowEvent>emptyList();
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer ret;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String msg;
    @ProtoField(label = Label.REPEATED, messageType = ShowEvent.class, tag = 3)
    public final List<ShowEvent> events;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String debugInfo;

    private EventShowRes(EventShowRes.Builder builder) {
        this(builder.ret, builder.msg, builder.events, builder.debugInfo);
        // Hands the builder to the Message base after the four fields are copied, so builder state
        // beyond them carries over.
        this.setBuilder(builder);
    }

    public EventShowRes(Integer ret, String msg, List<ShowEvent> events, String debugInfo) {
        this.ret = ret;
        this.msg = msg;
        this.events = immutableCopyOf(events);
        this.debugInfo = debugInfo;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof EventShowRes)) {
            return false;
        } else {
            EventShowRes res = (EventShowRes)other;
            // Returns false at the first of the four fields that differs, checking them in tag
            // order.
            return !this.equals(this.ret, res.ret)?false:(!this.equals(this.msg, res.msg)?false:(!this.equals(this.events, res.events)?false:this.equals(this.debugInfo, res.debugInfo)));
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = this.ret != null?this.ret.hashCode():0;
            result = result * 37 + (this.msg != null?this.msg.hashCode():0);
            // A null events list adds 1 rather than 0. Worked example: ret 1 starts at 1, a null
            // msg gives 1*37+0=37, an empty events list (hash 1) gives 37*37+1=1370, and a null
            // debugInfo gives 1370*37+0=50690, which is then cached.
            result = result * 37 + (this.events != null?this.events.hashCode():1);
            result = result * 37 + (this.debugInfo != null?this.debugInfo.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<EventShowRes> {

        public Integer ret;

        public String msg;

        public List<ShowEvent> events;

        public String debugInfo;

        public Builder() {
        }

        public EventShowRes.Builder debugInfo(String debugInfo) {
            this.debugInfo = debugInfo;
            return this;
        }

        public EventShowRes.Builder events(List<ShowEvent> events) {
            // Unlike the other setters, this one passes the list through checkForNulls before
            // storing it.
            this.events = checkForNulls(events);
            return this;
        }

        public EventShowRes.Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public EventShowRes.Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        /**
         * Starts a builder from an existing message; events goes through copyOf, and a null
         * argument leaves every field unset.
         */
        public Builder(EventShowRes res) {
            super(res);
            if(res == null) {
                return;
            }
            this.ret = res.ret;
            this.msg = res.msg;
            this.events = com.squareup.wire.Message.copyOf(res.events);
            this.debugInfo = res.debugInfo;
        }

        public EventShowRes build() {
            // Throws before construction if ret or msg was never set.
            this.checkRequiredFields();
            return new EventShowRes(this);
        }
    }
}
