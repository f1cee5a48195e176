/*
 * Defines an immutable Wire protobuf request for an event's details, keyed by event id, source,
 * timestamp and user id, with optional locale, version, token and location fields. Callers fill a
 * Builder, and build() checks that the four required fields are set before calling the private
 * constructor. equals compares all ten fields, and hashCode computes a value from them once and
 * caches it in the inherited hashCode field. The Builder copy constructor lets a caller start from
 * an existing request, change some fields and build a new one.
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EventDetailReq extends Message {

    /**
     * These defaults are never applied by the constructor, so an unset field stays null in the
     * message.
     */
    public static final String DEFAULT_COUNTRYID = "";
    public static final String DEFAULT_DIDIVERSION = "";
    public static final String DEFAULT_LANG = "";
    public static final String DEFAULT_TOKEN = "";
    public static final Long DEFAULT_EVENTID = 0L;
    public static final Integer DEFAULT_SOURCE = 0;
    public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
    public static final Long DEFAULT_USERID = Long.valueOf(0L);
    public static final Integer DEFAULT_CITYID = 0;
    public static final Integer DEFAULT_EVENTTYPE = 0;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String countryId;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String didiVersion;
    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String lang;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String token;
    /**
     * UINT64 maps to a signed Long, so wire values above Long.MAX_VALUE come back negative here.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT64)
    public final Long eventId;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
    public final Integer source;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.UINT64)
    public final Long timestamp;
    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.UINT64)
    public final Long userId;
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer cityId;
    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer eventType;

    /**
     * Parameters follow tag order 1 to 10, not the order the fields are declared in. Nothing is
     * checked here, so calling this directly bypasses the required-field check that build()
     * performs.
     */
    public EventDetailReq(Long eventId, Integer source, Long timestamp, Long userId, String didiVersion, String token, String countryId, Integer cityId, String lang, Integer eventType) {
        this.eventId = eventId;
        this.source = source;
        this.timestamp = timestamp;
        this.userId = userId;
        this.didiVersion = didiVersion;
        this.token = token;
        this.countryId = countryId;
        this.cityId = cityId;
        this.lang = lang;
        this.eventType = eventType;
    }

    private EventDetailReq(Builder builder) {
        // Delegates to the public constructor, then lets the Wire base class take what it keeps
        // from the builder.
        this(builder.eventId, builder.source, builder.timestamp, builder.userId, builder.didiVersion, builder.token, builder.countryId, builder.cityId, builder.lang, builder.eventType);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // The class is final, so instanceof also rules out subclass instances.
        if (!(obj instanceof EventDetailReq)) {
            return false;
        }
        EventDetailReq other = (EventDetailReq) obj;
        // Uses Wire's null-tolerant two-argument equals, so two requests with the same field left
        // unset still compare equal.
        if (equals(this.eventId, other.eventId) && equals(this.source, other.source) && equals(this.timestamp, other.timestamp) && equals(this.userId, other.userId) && equals(this.didiVersion, other.didiVersion) && equals(this.token, other.token) && equals(this.countryId, other.countryId) && equals(this.cityId, other.cityId) && equals(this.lang, other.lang) && equals(this.eventType, other.eventType)) {
            return z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not computed yet". A message whose fields all hash to 0, for
        // example one with every field null, is therefore recomputed on every call, but it still
        // gets the same answer each time.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            int i;
            // Each step adds the next field's hash and multiplies by 37, in tag order. For
            // example, if only eventType = 5 is set, the result is 5. If only lang is set, the
            // result is lang.hashCode() * 37. Overflow simply wraps.
            int result = (this.eventId != null ? this.eventId.hashCode() : 0) * 37;
            if (this.source != null) {
                i = this.source.hashCode();
            } else {
                i = 0;
            }
            result = (result + i) * 37;
            if (this.timestamp != null) {
                i = this.timestamp.hashCode();
            } else {
                i = 0;
            }
            result = (result + i) * 37;
            if (this.userId != null) {
                i = this.userId.hashCode();
            } else {
                i = 0;
            }
            result = (result + i) * 37;
            if (this.didiVersion != null) {
                i = this.didiVersion.hashCode();
            } else {
                i = 0;
            }
            result = (result + i) * 37;
            if (this.token != null) {
                i = this.token.hashCode();
            } else {
                i = 0;
            }
            result = (result + i) * 37;
            if (this.countryId != null) {
                i = this.countryId.hashCode();
            } else {
                i = 0;
            }
            result = (result + i) * 37;
            if (this.cityId != null) {
                i = this.cityId.hashCode();
            } else {
                i = 0;
            }
            result = (result + i) * 37;
            if (this.lang != null) {
                i = this.lang.hashCode();
            } else {
                i = 0;
            }
            result = (result + i) * 37;
            if (this.eventType != null) {
                i = this.eventType.hashCode();
            } else {
                i = 0;
            }
            hashCode = result + i;
            // The fields are final, so caching is consistent. A racing thread at worst computes
            // the same value again.
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    /**
     * The public fields can be set directly or through the chained setters. The builder is mutable
     * and can be reused for several build() calls.
     */
    public static final class Builder extends Message.Builder<EventDetailReq> {
        public Long eventId;
        public Integer source;
        public Long timestamp;
        public Long userId;
        public String didiVersion;
        public String token;
        public String countryId;
        public Integer cityId;
        public String lang;
        public Integer eventType;

        public Builder() {
        }

        /**
         * super(message) lets Wire copy its own per-message state. A null message gives the same
         * empty builder as the no-argument constructor.
         */
        public Builder(EventDetailReq message) {
            super(message);
            if (message == null) {
                return;
            }
            this.eventId = message.eventId;
            this.source = message.source;
            this.timestamp = message.timestamp;
            this.userId = message.userId;
            this.didiVersion = message.didiVersion;
            this.token = message.token;
            this.countryId = message.countryId;
            this.cityId = message.cityId;
            this.lang = message.lang;
            this.eventType = message.eventType;
        }

        public Builder cityId(Integer cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder countryId(String countryId) {
            this.countryId = countryId;
            return this;
        }

        public Builder didiVersion(String didiVersion) {
            this.didiVersion = didiVersion;
            return this;
        }

        public Builder eventId(Long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder eventType(Integer eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder lang(String lang) {
            this.lang = lang;
            return this;
        }

        public Builder source(Integer source) {
            this.source = source;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public EventDetailReq build() {
            // Wire throws IllegalStateException here if eventId, source, timestamp or userId is
            // null. The optional fields may stay null.
            checkRequiredFields();
            return new EventDetailReq(this);
        }
    }
}
