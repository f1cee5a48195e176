/*
 * Immutable Wire protobuf message holding two required integers, a navigation type and a map layer
 * type. Builder collects them, and build() checks that both are set before the private constructor
 * copies them. equals and hashCode cover both fields.
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StatisticRelated extends Message {
    public static final Integer DEFAULT_NAVITYPE = 0;
    /**
     * Aliases DEFAULT_NAVITYPE, so both defaults are 0. They are not applied when a field is left
     * null.
     */
    public static final Integer DEFAULT_MAPTYPE = StatisticRelated.DEFAULT_NAVITYPE;
    /**
     * 引导类型
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
    public final Integer naviType;
    /**
     * 图层类型
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
    public final Integer mapType;


    /**
     * The public constructor skips the required-field check, so either field can be null here.
     */
    public StatisticRelated(Integer naviType, Integer mapType) {
        this.naviType = naviType;
        this.mapType = mapType;
    }

    private StatisticRelated(Builder builder) {
        this(builder.naviType, builder.mapType);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StatisticRelated)) {
            return false;
        }
        StatisticRelated other = (StatisticRelated) obj;
        return (equals(naviType, other.naviType))
                && (equals(mapType, other.mapType));
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is computed once and cached in the inherited field. For example, naviType 1 and
        // mapType 2 give 1*37+2 = 39.
        if (result == 0) {
            result = naviType != null ? naviType.hashCode() : 0;
            result = result * 37 + (mapType != null ? mapType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<StatisticRelated> {

        public Integer naviType;
        public Integer mapType;

        public Builder() {
        }

        public Builder(StatisticRelated message) {
            super(message);
            if (message == null) {
                return;
            }
            naviType = message.naviType;
            mapType = message.mapType;
        }

        public Builder mapType(Integer mapType) {
            this.mapType = mapType;
            return this;
        }

        public Builder naviType(Integer naviType) {
            this.naviType = naviType;
            return this;
        }

        @Override
        public StatisticRelated build() {
            // Rejects a builder whose required fields are still null before any message is
            // created.
            checkRequiredFields();
            return new StatisticRelated(this);
        }
    }

}
