/*
 * Holds one response as an immutable Wire protobuf message: a return code ret, a message string
 * msg, an optional EventHis history and an optional debugInfo. Instances come either from the
 * public constructor or from Builder.build. Build first has Wire verify that the required ret and
 * msg are set, then passes the builder's values, plus any unknown fields it holds, into the
 * message. equals and hashCode cover all four fields, so two responses with the same values match.
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EventHisRes extends Message {

    public static final String DEFAULT_DEBUGINFO = "";

    public static final Integer DEFAULT_RET = Integer.valueOf(0);

    public static final String DEFAULT_MSG = "";

    /**
     * Tags 1 and 2 are REQUIRED, so build fails while either is still null. Tags 3 and 4 may stay
     * null.
     */
    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer ret;

    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String msg;

    @ProtoField(tag = 3)
    public final EventHis history;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String debugInfo;

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof EventHisRes))
            return false;
        EventHisRes o = (EventHisRes) obj;
        return (equals(ret, o.ret)) &&
                (equals(msg, o.msg)) &&
                (equals(history, o.history)) &&
                (equals(debugInfo, o.debugInfo));
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed.
        // Example: ret 1, msg empty and the rest null gives 1, 37, 1369, 50653. If every part
        // hashes to 0, the result stays 0 and is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = ret != null ? ret.hashCode() : 0;
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            result = result * 37 + (history != null ? history.hashCode() : 0);
            result = result * 37 + (debugInfo != null ? debugInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public EventHisRes(Integer ret, String msg, EventHis history, String debugInfo) {
        this.ret = ret;
        this.msg = msg;
        this.history = history;
        this.debugInfo = debugInfo;
    }

    /**
     * setBuilder carries over the unknown fields collected by the builder, so they survive into
     * the built message.
     */
    private EventHisRes(Builder builder) {
        this(builder.ret, builder.msg, builder.history, builder.debugInfo);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<EventHisRes> {

        public Integer ret;

        public String msg;

        public EventHis history;

        public String debugInfo;

        public Builder() {
        }

        public Builder(EventHisRes message) {
            super(message);
            // A null message leaves every field null, as the no-argument constructor does.
            if (message == null)
                return;
            this.ret = message.ret;
            this.msg = message.msg;
            this.history = message.history;
            this.debugInfo = message.debugInfo;
        }

        public Builder debugInfo(String debugInfo) {
            this.debugInfo = debugInfo;
            return this;
        }

        public Builder history(EventHis history) {
            this.history = history;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        @Override
        public EventHisRes build() {
            checkRequiredFields();
            return new EventHisRes(this);
        }
    }

}
