/*
 * Wire protobuf request of the traffic-event report (TrafficReportManager.reportTrafficEvent): who
 * reports (user, app version, order, scene, token), when (seconds), what (event type, location
 * type, remark, trust type) and where (the event point and the reported place name). The fields
 * are those the report builder sets; their tags follow that order. None is required.
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.didi.map.sdk.proto.driver_gl.DoublePoint;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Every field is a boxed type, so null means unset. Wire leaves unset fields out of the encoded
 * bytes, so the server sees no value rather than zero or false.
 */
public final class EventReportReq extends Message {
    /**
     * The tag numbers, not the names or their order in the class, identify each field on the wire.
     * Renumbering one breaks decoding against the server's schema.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long timestamp;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer source;
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long userId;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String didiVersion;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String orderId;
    /**
     * sourceType and source are separate INT32 fields with their own tags. Setting one never fills
     * the other.
     */
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer sourceType;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String token;
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer eventType;
    /**
     * No datatype is given because this is a nested message: the DoublePoint is encoded as its own
     * message bytes inside this request. Null leaves the event point out entirely.
     */
    @ProtoField(tag = 9)
    public final DoublePoint eventPoint;
    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer locType;
    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public final String reportLocName;
    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public final String remark;
    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer trustType;

    /**
     * Copies each builder field into the final field of the same name. A later change to the
     * builder does not alter a message already built, though the DoublePoint is the same object
     * the builder held.
     */
    private EventReportReq(Builder builder) {
        this.timestamp = builder.timestamp;
        this.source = builder.source;
        this.userId = builder.userId;
        this.didiVersion = builder.didiVersion;
        this.orderId = builder.orderId;
        this.sourceType = builder.sourceType;
        this.token = builder.token;
        this.eventType = builder.eventType;
        this.eventPoint = builder.eventPoint;
        this.locType = builder.locType;
        this.reportLocName = builder.reportLocName;
        this.remark = builder.remark;
        this.trustType = builder.trustType;
        // Hands the builder to the Wire base class, which takes over any unknown fields the
        // builder holds.
        setBuilder(builder);
    }

    /**
     * Each setter stores the value as given, with no range or null check, and returns the builder
     * for chaining. A value set twice keeps the last one.
     */
    public static final class Builder extends Message.Builder<EventReportReq> {
        public Long timestamp;
        public Integer source;
        public Long userId;
        public String didiVersion;
        public String orderId;
        public Integer sourceType;
        public String token;
        public Integer eventType;
        public DoublePoint eventPoint;
        public Integer locType;
        public String reportLocName;
        public String remark;
        public Integer trustType;

        public Builder() {
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder source(Integer source) {
            this.source = source;
            return this;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder didiVersion(String didiVersion) {
            this.didiVersion = didiVersion;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder sourceType(Integer sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder eventType(Integer eventType) {
            this.eventType = eventType;
            return this;
        }

        /**
         * Stores the point itself, not a copy, so the built request refers to the same
         * DoublePoint.
         */
        public Builder eventPoint(DoublePoint eventPoint) {
            this.eventPoint = eventPoint;
            return this;
        }

        public Builder locType(Integer locType) {
            this.locType = locType;
            return this;
        }

        public Builder reportLocName(String reportLocName) {
            this.reportLocName = reportLocName;
            return this;
        }

        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder trustType(Integer trustType) {
            this.trustType = trustType;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current values. Building twice without
         * changes gives two separate messages with equal contents.
         */
        @Override
        public EventReportReq build() {
            return new EventReportReq(this);
        }
    }
}
