/*
 * Wire protobuf message of the map service schema: a point as float lat/lng and, at full precision, dlat/dlng (degrees). Builder collects the fields; none is required.
 */
package com.didi.map.sdk.proto.driver_gl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DoublePoint extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.FLOAT)
    public final Float lat;

    @ProtoField(tag = 2, type = Message.Datatype.FLOAT)
    public final Float lng;

    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double dlat;

    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double dlng;

    public DoublePoint(Float lat, Float lng, Double dlat, Double dlng) {
        this.lat = lat;
        this.lng = lng;
        this.dlat = dlat;
        this.dlng = dlng;
    }

    private DoublePoint(Builder builder) {
        this(builder.lat, builder.lng, builder.dlat, builder.dlng);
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
        return equals(lat, other.lat)
                && equals(lng, other.lng)
                && equals(dlat, other.dlat)
                && equals(dlng, other.dlng);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = lat != null ? lat.hashCode() : 0;
            result = result * 37 + (lng != null ? lng.hashCode() : 0);
            result = result * 37 + (dlat != null ? dlat.hashCode() : 0);
            result = result * 37 + (dlng != null ? dlng.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DoublePoint> {

        public Float lat;
        public Float lng;
        public Double dlat;
        public Double dlng;

        public Builder() {
        }

        public Builder(DoublePoint message) {
            super(message);
            if (message == null) {
                return;
            }
            lat = message.lat;
            lng = message.lng;
            dlat = message.dlat;
            dlng = message.dlng;
        }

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

        @Override
        public DoublePoint build() {
            return new DoublePoint(this);
        }
    }
}
