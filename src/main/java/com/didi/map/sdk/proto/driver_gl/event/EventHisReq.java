/*
 * Wire protobuf request of one page of the driver's traffic-report history
 * (TrafficReportManager.requestContributionHistory): user, source, page number and size, time
 * (seconds), app version, token and the new-report-flow flag. The fields are those the history
 * builder sets; their tags follow that order. None is required.
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Every field is a boxed type, so null means unset. Wire leaves unset fields out of the encoded
 * bytes, so the server sees no value rather than zero or false.
 */
public final class EventHisReq extends Message {
    /**
     * The tag numbers identify each field on the wire, not the names or their order in the class.
     * Changing a tag breaks decoding against the server's schema.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long userId;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer source;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer pageNum;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer pageCap;
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long timestamp;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String didiVersion;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String token;
    @ProtoField(tag = 8, type = Message.Datatype.BOOL)
    public final Boolean isNewReportFlow;

    /**
     * Copies each builder field into the final field of the same name, so a change made to the
     * builder after build() does not reach this message.
     */
    private EventHisReq(Builder builder) {
        this.userId = builder.userId;
        this.source = builder.source;
        this.pageNum = builder.pageNum;
        this.pageCap = builder.pageCap;
        this.timestamp = builder.timestamp;
        this.didiVersion = builder.didiVersion;
        this.token = builder.token;
        this.isNewReportFlow = builder.isNewReportFlow;
        // Hands the builder to the Wire base class, which takes over any unknown fields the
        // builder holds.
        setBuilder(builder);
    }

    /**
     * Each setter stores the value as given, with no check, and returns the builder for chaining.
     * A value set twice keeps the last one.
     */
    public static final class Builder extends Message.Builder<EventHisReq> {
        public Long userId;
        public Integer source;
        public Integer pageNum;
        public Integer pageCap;
        public Long timestamp;
        public String didiVersion;
        public String token;
        public Boolean isNewReportFlow;

        public Builder() {
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder source(Integer source) {
            this.source = source;
            return this;
        }

        public Builder pageNum(Integer pageNum) {
            this.pageNum = pageNum;
            return this;
        }

        public Builder pageCap(Integer pageCap) {
            this.pageCap = pageCap;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder didiVersion(String didiVersion) {
            this.didiVersion = didiVersion;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder isNewReportFlow(Boolean isNewReportFlow) {
            this.isNewReportFlow = isNewReportFlow;
            return this;
        }

        /**
         * Each call makes a new message from the builder's current values. One builder can
         * therefore build several pages, for example pageNum 1 and then pageNum 2 with the rest
         * unchanged.
         */
        @Override
        public EventHisReq build() {
            return new EventHisReq(this);
        }
    }
}
