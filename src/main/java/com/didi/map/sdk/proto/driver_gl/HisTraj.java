/*
 * Wire protobuf message of the map service schema (written from RouteFetcherManager.buildHisTraj):
 * the driver's recent GPS history sent with a route request: per-point accuracy, heading (0..359),
 * speed, time in seconds and location source, and the delta-encoded trajectory. Tags in first-use
 * order.
 */
package com.didi.map.sdk.proto.driver_gl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * The five lists are parallel: index i of each should describe the same fix. Nothing here checks
 * that they have equal lengths, so a caller that appends to one list must append to all.
 */
public final class HisTraj extends Message {

    /**
     * Repeated but not packed: each element is written with its own tag-1 key, so an empty list
     * adds nothing to the message.
     */
    @ProtoField(tag = 1, type = Message.Datatype.FLOAT, label = Message.Label.REPEATED)
    public final List<Float> hisAccuracy;

    @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> hisDirection;

    @ProtoField(tag = 3, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> hisSpeed;

    /**
     * INT64 per entry, so epoch times fit without truncation.
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
    public final List<Long> hisTimestamp;

    @ProtoField(tag = 5)
    public final DiffGeoPoints historyTraj;

    @ProtoField(tag = 6, type = Message.Datatype.ENUM, label = Message.Label.REPEATED, enumType = LocationSource.class)
    public final List<LocationSource> hisLocationSource;

    /**
     * Each list goes through immutableCopyOf, so the message owns an unmodifiable copy and a null
     * list becomes empty. Later changes to the builder's lists do not reach the built message.
     */
    private HisTraj(List<Float> hisAccuracy, List<Integer> hisDirection, List<Integer> hisSpeed, List<Long> hisTimestamp, DiffGeoPoints historyTraj, List<LocationSource> hisLocationSource) {
        this.hisAccuracy = immutableCopyOf(hisAccuracy);
        this.hisDirection = immutableCopyOf(hisDirection);
        this.hisSpeed = immutableCopyOf(hisSpeed);
        this.hisTimestamp = immutableCopyOf(hisTimestamp);
        this.historyTraj = historyTraj;
        this.hisLocationSource = immutableCopyOf(hisLocationSource);
    }

    private HisTraj(Builder builder) {
        this(builder.hisAccuracy, builder.hisDirection, builder.hisSpeed, builder.hisTimestamp, builder.historyTraj, builder.hisLocationSource);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<HisTraj> {
        public List<Float> hisAccuracy;
        public List<Integer> hisDirection;
        public List<Integer> hisSpeed;
        public List<Long> hisTimestamp;
        public DiffGeoPoints historyTraj;
        public List<LocationSource> hisLocationSource;

        public Builder hisAccuracy(List<Float> hisAccuracy) {
            this.hisAccuracy = checkForNulls(hisAccuracy);
            return this;
        }

        public Builder hisDirection(List<Integer> hisDirection) {
            this.hisDirection = checkForNulls(hisDirection);
            return this;
        }

        public Builder hisSpeed(List<Integer> hisSpeed) {
            this.hisSpeed = checkForNulls(hisSpeed);
            return this;
        }

        public Builder hisTimestamp(List<Long> hisTimestamp) {
            this.hisTimestamp = checkForNulls(hisTimestamp);
            return this;
        }

        public Builder historyTraj(DiffGeoPoints historyTraj) {
            this.historyTraj = historyTraj;
            return this;
        }

        /**
         * checkForNulls rejects a list containing a null element with NullPointerException, as do
         * the other list setters. Assigning a builder field directly bypasses that check.
         */
        public Builder hisLocationSource(List<LocationSource> hisLocationSource) {
            this.hisLocationSource = checkForNulls(hisLocationSource);
            return this;
        }

        @Override
        public HisTraj build() {
            return new HisTraj(this);
        }
    }
}
