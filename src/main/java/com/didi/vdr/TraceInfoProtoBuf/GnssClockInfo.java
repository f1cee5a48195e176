/*
 * Wire message of the VDR trace: the receiver clock of one GNSS measurements event (the fields of
 * android.location.GnssClock that TraceManager copies; unset ones were not reported).
 */
package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GnssClockInfo extends Message {
    /**
     * The tag numbers are the field numbers on the wire, so changing one breaks reading traces
     * already stored. The fields are boxed and nullable: a null field is left out of the encoded
     * message.
     */
    @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
    public final Double mBiasNanos;

    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double mBiasUncertaintyNanos;

    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double mDriftNanosPerSecond;

    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double mDriftUncertaintyNanosPerSecond;

    /**
     * The INT64 fields use Long and the INT32 fields use Integer, so the full bias and the time
     * keep their whole nanosecond range without truncation.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long mFullBiasNanos;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer mHardwareClockDiscontinuityCount;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer mLeapSecond;

    @ProtoField(tag = 8, type = Message.Datatype.INT64)
    public final Long mTimeNanos;

    @ProtoField(tag = 9, type = Message.Datatype.DOUBLE)
    public final Double mTimeUncertaintyNanos;

    /**
     * The builder's current values are copied once into final fields. Changing the builder
     * afterwards does not affect a message already built. setBuilder also passes along whatever
     * unknown fields the builder holds.
     */
    private GnssClockInfo(Builder builder) {
        this.mBiasNanos = builder.mBiasNanos;
        this.mBiasUncertaintyNanos = builder.mBiasUncertaintyNanos;
        this.mDriftNanosPerSecond = builder.mDriftNanosPerSecond;
        this.mDriftUncertaintyNanosPerSecond = builder.mDriftUncertaintyNanosPerSecond;
        this.mFullBiasNanos = builder.mFullBiasNanos;
        this.mHardwareClockDiscontinuityCount = builder.mHardwareClockDiscontinuityCount;
        this.mLeapSecond = builder.mLeapSecond;
        this.mTimeNanos = builder.mTimeNanos;
        this.mTimeUncertaintyNanos = builder.mTimeUncertaintyNanos;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GnssClockInfo)) {
            return false;
        }
        GnssClockInfo o = (GnssClockInfo) other;
        // Fields are compared one by one with Message's null-aware equals, so two nulls count as
        // equal. Unlike GPSTraceInfo, unknown fields take no part in this comparison.
        return equals(mBiasNanos, o.mBiasNanos)
                && equals(mBiasUncertaintyNanos, o.mBiasUncertaintyNanos)
                && equals(mDriftNanosPerSecond, o.mDriftNanosPerSecond)
                && equals(mDriftUncertaintyNanosPerSecond, o.mDriftUncertaintyNanosPerSecond)
                && equals(mFullBiasNanos, o.mFullBiasNanos)
                && equals(mHardwareClockDiscontinuityCount, o.mHardwareClockDiscontinuityCount)
                && equals(mLeapSecond, o.mLeapSecond)
                && equals(mTimeNanos, o.mTimeNanos)
                && equals(mTimeUncertaintyNanos, o.mTimeUncertaintyNanos);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not computed yet. If
        // the computed hash happens to be 0, it is simply recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // Each field folds in as result * 37 plus its hash, with null adding 0, and int
            // overflow wraps around. For example, with only mLeapSecond = 18 set, the value is 0
            // up to that field, then 18, then 18 * 37 = 666, then 666 * 37 = 24642.
            result = (mBiasNanos != null ? mBiasNanos.hashCode() : 0);
            result = result * 37 + (mBiasUncertaintyNanos != null ? mBiasUncertaintyNanos.hashCode() : 0);
            result = result * 37 + (mDriftNanosPerSecond != null ? mDriftNanosPerSecond.hashCode() : 0);
            result = result * 37 + (mDriftUncertaintyNanosPerSecond != null ? mDriftUncertaintyNanosPerSecond.hashCode() : 0);
            result = result * 37 + (mFullBiasNanos != null ? mFullBiasNanos.hashCode() : 0);
            result = result * 37 + (mHardwareClockDiscontinuityCount != null ? mHardwareClockDiscontinuityCount.hashCode() : 0);
            result = result * 37 + (mLeapSecond != null ? mLeapSecond.hashCode() : 0);
            result = result * 37 + (mTimeNanos != null ? mTimeNanos.hashCode() : 0);
            result = result * 37 + (mTimeUncertaintyNanos != null ? mTimeUncertaintyNanos.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The builder's fields are public and start as null, so any setter that is never called leaves
     * that field absent from the message.
     */
    public static final class Builder extends Message.Builder<GnssClockInfo> {
        public Double mBiasNanos;
        public Double mBiasUncertaintyNanos;
        public Double mDriftNanosPerSecond;
        public Double mDriftUncertaintyNanosPerSecond;
        public Long mFullBiasNanos;
        public Integer mHardwareClockDiscontinuityCount;
        public Integer mLeapSecond;
        public Long mTimeNanos;
        public Double mTimeUncertaintyNanos;

        public Builder() {
        }

        /**
         * Each setter stores its argument, including null to clear the field, and returns the same
         * builder so calls can be chained.
         */
        public Builder mBiasNanos(Double mBiasNanos) {
            this.mBiasNanos = mBiasNanos;
            return this;
        }

        public Builder mBiasUncertaintyNanos(Double mBiasUncertaintyNanos) {
            this.mBiasUncertaintyNanos = mBiasUncertaintyNanos;
            return this;
        }

        public Builder mDriftNanosPerSecond(Double mDriftNanosPerSecond) {
            this.mDriftNanosPerSecond = mDriftNanosPerSecond;
            return this;
        }

        public Builder mDriftUncertaintyNanosPerSecond(Double mDriftUncertaintyNanosPerSecond) {
            this.mDriftUncertaintyNanosPerSecond = mDriftUncertaintyNanosPerSecond;
            return this;
        }

        public Builder mFullBiasNanos(Long mFullBiasNanos) {
            this.mFullBiasNanos = mFullBiasNanos;
            return this;
        }

        public Builder mHardwareClockDiscontinuityCount(Integer mHardwareClockDiscontinuityCount) {
            this.mHardwareClockDiscontinuityCount = mHardwareClockDiscontinuityCount;
            return this;
        }

        public Builder mLeapSecond(Integer mLeapSecond) {
            this.mLeapSecond = mLeapSecond;
            return this;
        }

        public Builder mTimeNanos(Long mTimeNanos) {
            this.mTimeNanos = mTimeNanos;
            return this;
        }

        public Builder mTimeUncertaintyNanos(Double mTimeUncertaintyNanos) {
            this.mTimeUncertaintyNanos = mTimeUncertaintyNanos;
            return this;
        }

        @Override
        public GnssClockInfo build() {
            // build checks nothing, since no field is required. A builder with no setters called
            // gives an empty clock record.
            return new GnssClockInfo(this);
        }
    }
}
