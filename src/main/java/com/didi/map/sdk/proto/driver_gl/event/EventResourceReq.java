/*
 * Defines an immutable protocol buffer request message with eight fields, built on the Wire
 * library's Message base. Callers fill a Builder through its chained setters and then call
 * build(), which checks that the two required fields, timestamp and role, are set. The private
 * constructor then copies every builder field into final fields. The public constructor skips that
 * check. equals and hashCode compare and combine the same eight fields in tag order, so both must
 * change together with the Builder whenever a field is added.
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EventResourceReq extends Message {

    public static final String DEFAULT_DIDIVERSION = "";
    public static final String DEFAULT_LANG = "";
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_TRACEID = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Integer DEFAULT_ROLE = 0;
    /**
     * Reuses the boxed zero held by DEFAULT_TIMESTAMP, so the userId default is 0, the same as the
     * timestamp default.
     */
    public static final Long DEFAULT_USERID = EventResourceReq.DEFAULT_TIMESTAMP;
    public static final Boolean DEFAULT_ISNEWREPORTFLOW = Boolean.FALSE;
    /**
     * Tags and wire types set the encoded form; timestamp and role are the only REQUIRED fields,
     * and build() enforces them.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long timestamp;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
    public final Integer role;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String token;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String lang;
    @ProtoField(tag = 5, type = Datatype.UINT64)
    public final Long userId;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String didiVersion;
    @ProtoField(tag = 7, type = Datatype.BOOL)
    public final Boolean isNewReportFlow;
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String traceId;

    /**
     * Used only by build(). After the fields are copied, setBuilder hands the builder to the
     * Message base, so builder state beyond these eight fields carries over.
     */
    private EventResourceReq(EventResourceReq.Builder builder) {
        this(builder.timestamp, builder.role, builder.token, builder.lang, builder.userId, builder.didiVersion, builder.isNewReportFlow, builder.traceId);
        this.setBuilder(builder);
    }

    /**
     * Stores the arguments as given with no required-field check, so a message made here can leave
     * timestamp or role null.
     */
    public EventResourceReq(Long timestamp, Integer role, String token, String lang, Long userId, String didiVersion, Boolean isNewReportFlow, String traceId) {
        this.timestamp = timestamp;
        this.role = role;
        this.token = token;
        this.lang = lang;
        this.userId = userId;
        this.didiVersion = didiVersion;
        this.isNewReportFlow = isNewReportFlow;
        this.traceId = traceId;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof EventResourceReq)) {
            return false;
        } else {
            EventResourceReq req = (EventResourceReq)other;
            // Checks fields in tag order and returns false at the first one that differs. A field
            // left out of this chain would make two messages that differ only in it compare equal.
            return !this.equals(this.timestamp, req.timestamp)?false:(!this.equals(this.role, req.role)?false:(!this.equals(this.token, req.token)?false:(!this.equals(this.lang, req.lang)?false:(!this.equals(this.userId, req.userId)?false:(!this.equals(this.didiVersion, req.didiVersion)?false:(!this.equals(this.isNewReportFlow, req.isNewReportFlow)?false:this.equals(this.traceId, req.traceId)))))));
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; each
        // null field counts as 0, and each step multiplies by 37. A message holding only timestamp
        // 0L and role 0 hashes to 0, because Long 0 and Integer 0 both hash to 0, so its hash is
        // never cached and is recomputed on every call.
        int result = this.hashCode;
        if(result == 0) {
            result = this.timestamp != null?this.timestamp.hashCode():0;
            result = result * 37 + (this.role != null?this.role.hashCode():0);
            result = result * 37 + (this.token != null?this.token.hashCode():0);
            result = result * 37 + (this.lang != null?this.lang.hashCode():0);
            result = result * 37 + (this.userId != null?this.userId.hashCode():0);
            result = result * 37 + (this.didiVersion != null?this.didiVersion.hashCode():0);
            result = result * 37 + (this.isNewReportFlow != null?this.isNewReportFlow.hashCode():0);
            result = result * 37 + (this.traceId != null?this.traceId.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Mutable staging area; fields can be set directly or through setters that return the same
     * builder for chaining.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<EventResourceReq> {

        public Long timestamp;

        public Integer role;

        public String token;

        public String lang;

        public Long userId;

        public String didiVersion;

        public Boolean isNewReportFlow;

        public String traceId;

        public Builder() {
        }

        public EventResourceReq.Builder didiVersion(String didiVersion) {
            this.didiVersion = didiVersion;
            return this;
        }

        public EventResourceReq.Builder isNewReportFlow(Boolean isNewReportFlow) {
            this.isNewReportFlow = isNewReportFlow;
            return this;
        }

        public EventResourceReq.Builder lang(String lang) {
            this.lang = lang;
            return this;
        }

        public EventResourceReq.Builder role(Integer role) {
            this.role = role;
            return this;
        }

        public EventResourceReq.Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public EventResourceReq.Builder token(String token) {
            this.token = token;
            return this;
        }

        public EventResourceReq.Builder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public EventResourceReq.Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Copies every field of an existing message so it can be edited and rebuilt; a null
         * argument returns right after the super call and leaves all fields null.
         */
        public Builder(EventResourceReq req) {
            super(req);
            if(req == null) {
                return;
            }
            this.timestamp = req.timestamp;
            this.role = req.role;
            this.token = req.token;
            this.lang = req.lang;
            this.userId = req.userId;
            this.didiVersion = req.didiVersion;
            this.isNewReportFlow = req.isNewReportFlow;
            this.traceId = req.traceId;
        }

        public EventResourceReq build() {
            // Rejects a builder that is missing timestamp or role before any message is created.
            this.checkRequiredFields();
            return new EventResourceReq(this);
        }
    }
}
