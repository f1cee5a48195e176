/*
 * Wire protobuf message of the map service schema (written from RouteFetcherManager.buildHisTraj):
 * a trajectory as a base point and the deltas of each next point to the one before it, in
 * 1e-7 degree units (latitude and longitude lists, one entry per step). Tags in first-use order.
 */
package com.didi.map.sdk.proto.driver_gl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class DiffGeoPoints extends Message {

    @ProtoField(tag = 1)
    public final DoublePoint base;

    @ProtoField(tag = 2, type = Message.Datatype.SINT32, label = Message.Label.REPEATED)
    public final List<Integer> dlats;

    @ProtoField(tag = 3, type = Message.Datatype.SINT32, label = Message.Label.REPEATED)
    public final List<Integer> dlngs;

    private DiffGeoPoints(DoublePoint base, List<Integer> dlats, List<Integer> dlngs) {
        this.base = base;
        this.dlats = immutableCopyOf(dlats);
        this.dlngs = immutableCopyOf(dlngs);
    }

    private DiffGeoPoints(Builder builder) {
        this(builder.base, builder.dlats, builder.dlngs);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DiffGeoPoints> {
        public DoublePoint base;
        public List<Integer> dlats;
        public List<Integer> dlngs;

        public Builder base(DoublePoint base) {
            this.base = base;
            return this;
        }

        public Builder dlats(List<Integer> dlats) {
            this.dlats = checkForNulls(dlats);
            return this;
        }

        public Builder dlngs(List<Integer> dlngs) {
            this.dlngs = checkForNulls(dlngs);
            return this;
        }

        @Override
        public DiffGeoPoints build() {
            return new DiffGeoPoints(this);
        }
    }
}
