/*
 * Defines an immutable response message with a required ret code and msg, a repeated list of
 * EventConfInfo entries, and optional debugInfo, newReportFlow, version and traceId fields. It is
 * made either through the Builder, whose build() checks the required fields, or through the public
 * constructor, which does not. Both paths end in the public constructor, which stores the list
 * through immutableCopyOf. equals and hashCode cover all seven fields in tag order, so any new
 * field must be added to both and to the Builder.
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class EventResourceRes extends Message {

    public static final String DEFAULT_DEBUGINFO = "";
    public static final String DEFAULT_MSG = "";
    public static final String DEFAULT_TRACEID = "";
    public static final String DEFAULT_VERSION = "";
    public static final Integer DEFAULT_RET = 0;
    public static final List<EventConfInfo> DEFAULT_BTNS = Collections.<EventConfInfo>emptyList();
    /**
     * Shares the boxed zero of DEFAULT_RET, so newReportFlow defaults to 0, the same as ret.
     */
    public static final Integer DEFAULT_NEWREPORTFLOW = EventResourceRes.DEFAULT_RET;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer ret;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String msg;
    /**
     * REPEATED with a messageType, so each list element is encoded as a nested EventConfInfo
     * message rather than a scalar value.
     */
    @ProtoField(label = Label.REPEATED, messageType = EventConfInfo.class, tag = 3)
    public final List<EventConfInfo> btns;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String debugInfo;
    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer newReportFlow;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String version;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String traceId;

    private EventResourceRes(EventResourceRes.Builder builder) {
        this(builder.ret, builder.msg, builder.btns, builder.debugInfo, builder.newReportFlow, builder.version, builder.traceId);
        this.setBuilder(builder);
    }

    public EventResourceRes(Integer ret, String msg, List<EventConfInfo> btns, String debugInfo, Integer newReportFlow, String version, String traceId) {
        this.ret = ret;
        this.msg = msg;
        // Only the list passes through immutableCopyOf; the scalar fields are stored as given.
        this.btns = immutableCopyOf(btns);
        this.debugInfo = debugInfo;
        this.newReportFlow = newReportFlow;
        this.version = version;
        this.traceId = traceId;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof EventResourceRes)) {
            return false;
        } else {
            EventResourceRes res = (EventResourceRes)other;
            // Checks the seven fields in tag order and returns false at the first mismatch, with
            // btns compared as a whole list.
            return !this.equals(this.ret, res.ret)?false:(!this.equals(this.msg, res.msg)?false:(!this.equals(this.btns, res.btns)?false:(!this.equals(this.debugInfo, res.debugInfo)?false:(!this.equals(this.newReportFlow, res.newReportFlow)?false:(!this.equals(this.version, res.version)?false:this.equals(this.traceId, res.traceId))))));
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = this.ret != null?this.ret.hashCode():0;
            result = result * 37 + (this.msg != null?this.msg.hashCode():0);
            // Unlike every other field, a null btns adds 1 instead of 0. An empty list also hashes
            // to 1 under the List contract, so null and empty make the same contribution. The
            // result is cached in the inherited hashCode field under the same rule of 0 meaning
            // not yet computed.
            result = result * 37 + (this.btns != null?this.btns.hashCode():1);
            result = result * 37 + (this.debugInfo != null?this.debugInfo.hashCode():0);
            result = result * 37 + (this.newReportFlow != null?this.newReportFlow.hashCode():0);
            result = result * 37 + (this.version != null?this.version.hashCode():0);
            result = result * 37 + (this.traceId != null?this.traceId.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<EventResourceRes> {

        public Integer ret;

        public String msg;

        public List<EventConfInfo> btns;

        public String debugInfo;

        public Integer newReportFlow;

        public String version;

        public String traceId;

        public Builder() {
        }

        public EventResourceRes.Builder btns(List<EventConfInfo> btns) {
            // Unlike the other setters, which store their argument as given, this one passes the
            // list through checkForNulls before storing it.
            this.btns = checkForNulls(btns);
            return this;
        }

        public EventResourceRes.Builder debugInfo(String debugInfo) {
            this.debugInfo = debugInfo;
            return this;
        }

        public EventResourceRes.Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public EventResourceRes.Builder newReportFlow(Integer newReportFlow) {
            this.newReportFlow = newReportFlow;
            return this;
        }

        public EventResourceRes.Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public EventResourceRes.Builder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public EventResourceRes.Builder version(String version) {
            this.version = version;
            return this;
        }

        /**
         * Starts a builder from an existing message for editing. btns goes through copyOf while
         * the other fields are assigned directly, and a null argument leaves every field null.
         */
        public Builder(EventResourceRes res) {
            super(res);
            if(res == null) {
                return;
            }
            this.ret = res.ret;
            this.msg = res.msg;
            this.btns = com.squareup.wire.Message.copyOf(res.btns);
            this.debugInfo = res.debugInfo;
            this.newReportFlow = res.newReportFlow;
            this.version = res.version;
            this.traceId = res.traceId;
        }

        public EventResourceRes build() {
            // Fails before construction when ret or msg is missing; btns and the optional fields
            // may stay unset.
            this.checkRequiredFields();
            return new EventResourceRes(this);
        }
    }
}
