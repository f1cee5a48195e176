/*
 * Wire protobuf message of the map service schema: a point as float lat/lng and, at full precision, dlat/dlng (degrees). Builder collects the fields; none is required.
 * A GPS fix in a route request also carries its accuracy, fix and phone times (seconds), speed
 * and source (tags 5-10, in RouteFetcherManager's first-use order).
 */
package com.didi.map.sdk.proto.driver_gl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Every field is final and boxed, so null means the field is absent and is left out of the
 * encoding, while a zero is written. The numbers in the ProtoField tags, not the Java names,
 * identify fields on the wire, so renumbering or reusing a tag breaks decoding on the other side.
 */
public final class DoublePoint extends Message {

    /**
     * Single-precision copy of the latitude. A float has 24 mantissa bits, so near 39.9 degrees
     * (between 32 and 64) its step is 2^-18 ≈ 3.8e-6 degrees, about 0.4 m, which is why dlat and
     * dlng carry the same value at double precision.
     */
    @ProtoField(tag = 1, type = Message.Datatype.FLOAT)
    public final Float lat;

    @ProtoField(tag = 2, type = Message.Datatype.FLOAT)
    public final Float lng;

    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double dlat;

    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double dlng;

    @ProtoField(tag = 5, type = Message.Datatype.DOUBLE)
    public final Double accuracy;

    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public final Long gpsTimestamp;

    @ProtoField(tag = 8, type = Message.Datatype.INT64)
    public final Long phoneTimestamp;

    /**
     * Whole units only: the field is INT32, so a caller holding a fractional speed must round or
     * truncate it before setting this.
     */
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer speed;

    @ProtoField(tag = 10, type = Message.Datatype.ENUM)
    public final LocationSource gpsSource;

    /**
     * Convenience constructor for a bare position. The six fix fields, accuracy through gpsSource,
     * are passed as null, so they are absent when encoded.
     */
    public DoublePoint(Float lat, Float lng, Double dlat, Double dlng) {
        this(lat, lng, dlat, dlng, null, null, null, null, null, null);
    }

    /**
     * Stores each argument as given, with no range or null checks, so an out-of-range coordinate
     * is encoded as is.
     */
    private DoublePoint(Float lat, Float lng, Double dlat, Double dlng, Double accuracy, Long timestamp,
            Long gpsTimestamp, Long phoneTimestamp, Integer speed, LocationSource gpsSource) {
        this.lat = lat;
        this.lng = lng;
        this.dlat = dlat;
        this.dlng = dlng;
        this.accuracy = accuracy;
        this.timestamp = timestamp;
        this.gpsTimestamp = gpsTimestamp;
        this.phoneTimestamp = phoneTimestamp;
        this.speed = speed;
        this.gpsSource = gpsSource;
    }

    /**
     * setBuilder runs after the fields are assigned and carries over the unknown fields the
     * builder holds, so tags this class does not declare survive a decode-and-rebuild.
     */
    private DoublePoint(Builder builder) {
        this(builder.lat, builder.lng, builder.dlat, builder.dlng, builder.accuracy, builder.timestamp,
                builder.gpsTimestamp, builder.phoneTimestamp, builder.speed, builder.gpsSource);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DoublePoint)) {
            return false;
        }
        DoublePoint other = (DoublePoint) obj;
        // Compares all ten declared fields with Message's null-safe equals, so each pair must be
        // both null or equal. A point with dlat unset is therefore not equal to one with dlat set,
        // even if lat and lng match.
        return equals(lat, other.lat)
                && equals(lng, other.lng)
                && equals(dlat, other.dlat)
                && equals(dlng, other.dlng)
                && equals(accuracy, other.accuracy)
                && equals(timestamp, other.timestamp)
                && equals(gpsTimestamp, other.gpsTimestamp)
                && equals(phoneTimestamp, other.phoneTimestamp)
                && equals(speed, other.speed)
                && equals(gpsSource, other.gpsSource);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, with 0 meaning not yet computed. A point
        // whose hash really is 0, such as one with every field null, is recomputed on each call
        // and gives the same answer.
        int result = hashCode;
        if (result == 0) {
            // Fold with multiplier 37 in field order; int overflow simply wraps. For example, with
            // only speed = 5 set, every step before speed stays 0, speed gives 0 * 37 + 5 = 5, and
            // gpsSource (null) gives 5 * 37 + 0 = 185.
            result = lat != null ? lat.hashCode() : 0;
            result = result * 37 + (lng != null ? lng.hashCode() : 0);
            result = result * 37 + (dlat != null ? dlat.hashCode() : 0);
            result = result * 37 + (dlng != null ? dlng.hashCode() : 0);
            result = result * 37 + (accuracy != null ? accuracy.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (gpsTimestamp != null ? gpsTimestamp.hashCode() : 0);
            result = result * 37 + (phoneTimestamp != null ? phoneTimestamp.hashCode() : 0);
            result = result * 37 + (speed != null ? speed.hashCode() : 0);
            result = result * 37 + (gpsSource != null ? gpsSource.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DoublePoint> {

        public Float lat;
        public Float lng;
        public Double dlat;
        public Double dlng;
        public Double accuracy;
        public Long timestamp;
        public Long gpsTimestamp;
        public Long phoneTimestamp;
        public Integer speed;
        public LocationSource gpsSource;

        public Builder() {
        }

        /**
         * Copy builder for editing an existing point. The super call brings along the message's
         * unknown fields, and a null message leaves every field null, like the empty constructor.
         */
        public Builder(DoublePoint message) {
            super(message);
            if (message == null) {
                return;
            }
            lat = message.lat;
            lng = message.lng;
            dlat = message.dlat;
            dlng = message.dlng;
            accuracy = message.accuracy;
            timestamp = message.timestamp;
            gpsTimestamp = message.gpsTimestamp;
            phoneTimestamp = message.phoneTimestamp;
            speed = message.speed;
            gpsSource = message.gpsSource;
        }

        /**
         * Each setter returns the builder for chaining and accepts null to clear its field.
         */
        public Builder lat(Float lat) {
            this.lat = lat;
            return this;
        }

        public Builder lng(Float lng) {
            this.lng = lng;
            return this;
        }

        public Builder dlat(Double dlat) {
            this.dlat = dlat;
            return this;
        }

        public Builder dlng(Double dlng) {
            this.dlng = dlng;
            return this;
        }

        public Builder accuracy(Double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder gpsTimestamp(Long gpsTimestamp) {
            this.gpsTimestamp = gpsTimestamp;
            return this;
        }

        public Builder phoneTimestamp(Long phoneTimestamp) {
            this.phoneTimestamp = phoneTimestamp;
            return this;
        }

        public Builder speed(Integer speed) {
            this.speed = speed;
            return this;
        }

        public Builder gpsSource(LocationSource gpsSource) {
            this.gpsSource = gpsSource;
            return this;
        }

        @Override
        public DoublePoint build() {
            // Each call creates a new point from the builder's current values. The values are
            // immutable boxed objects, so changing the builder afterwards does not affect points
            // built earlier.
            return new DoublePoint(this);
        }
    }
}
