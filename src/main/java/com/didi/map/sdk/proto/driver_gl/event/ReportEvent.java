/*
 * Immutable Wire protobuf message for a reported event. It carries an event id, an event type, the
 * navigation route the report belongs to, the reported coordinate and a description. Builder
 * collects the five optional fields, and build() passes them through the private constructor.
 * equals and hashCode cover all five fields, and the hash is cached after it is first computed.
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.didi.map.sdk.proto.driver_gl.DoublePoint;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReportEvent extends Message {
    public static final String DEFAULT_TITLE = "";
    public static final Long DEFAULT_EVENTID = 0L;
    public static final Integer DEFAULT_EVENTTYPE = 0;
    /**
     * Reuses DEFAULT_EVENTID, so the route id default is also 0L. No default is applied by the
     * constructors, so unset fields stay null.
     */
    public static final Long DEFAULT_CURROUTEID = ReportEvent.DEFAULT_EVENTID;
    /**
     * 事件ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long eventId;
    /**
     * 类型
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer eventType;
    /**
     * 上报点所属导航路线ID //[default = 0]
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long curRouteId;
    /**
     * 事件上报的坐标点
     */
    @ProtoField(tag = 4)
    public final DoublePoint point;
    /**
     * 点描述
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String title;


    /**
     * Stores every argument as given, without defaults or null checks.
     */
    public ReportEvent(Long eventId, Integer eventType, Long curRouteId, DoublePoint point,
                       String title) {
        this.eventId = eventId;
        this.eventType = eventType;
        this.curRouteId = curRouteId;
        this.point = point;
        this.title = title;
    }

    private ReportEvent(Builder builder) {
        // Field values are copied from the builder first, and setBuilder then hands the builder
        // itself to Message.
        this(builder.eventId, builder.eventType, builder.curRouteId, builder.point, builder.title);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReportEvent)) {
            return false;
        }
        ReportEvent other = (ReportEvent) obj;
        // Message's equals helper tolerates nulls, so two null fields count as equal, and all five
        // fields must match.
        return (equals(eventId, other.eventId))
                && (equals(eventType, other.eventType))
                && (equals(curRouteId, other.curRouteId))
                && (equals(point, other.point))
                && (equals(title, other.title));
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The inherited hashCode field is 0 until first computed. A hash that really works out to
        // 0 is therefore recomputed on every call.
        if (result == 0) {
            // Null fields add 0. With eventId 1L and everything else null, the steps give 1, 37,
            // 1369, 50653 and 1874161.
            result = eventId != null ? eventId.hashCode() : 0;
            result = result * 37 + (eventType != null ? eventType.hashCode() : 0);
            result = result * 37 + (curRouteId != null ? curRouteId.hashCode() : 0);
            result = result * 37 + (point != null ? point.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReportEvent> {

        public Long eventId;
        public Integer eventType;
        public Long curRouteId;
        public DoublePoint point;
        public String title;

        public Builder() {
        }

        /**
         * Copies all five fields so an existing message can be edited and rebuilt. A null message
         * leaves every field null.
         */
        public Builder(ReportEvent message) {
            super(message);
            if (message == null) {
                return;
            }
            eventId = message.eventId;
            eventType = message.eventType;
            curRouteId = message.curRouteId;
            point = message.point;
            title = message.title;
        }

        public Builder curRouteId(Long curRouteId) {
            this.curRouteId = curRouteId;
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

        public Builder point(DoublePoint point) {
            this.point = point;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public ReportEvent build() {
            // There is no required-field check because every field is optional, so missing values
            // stay null.
            return new ReportEvent(this);
        }
    }

}
