/*
 * Wire message of the VDR trace: one satellite's raw measurement (the fields of
 * android.location.GnssMeasurement that TraceManager copies).
 */
package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Immutable Wire protobuf message with fifteen boxed values for one satellite measurement, any of
 * which may be null. The constructor is private, so instances come only from Builder.build(), and
 * every field is final, so a built message never changes.
 */
public final class GnssMeasurementInfo extends Message {
    /**
     * A field is identified in the encoded bytes by its tag number, not by its position in the
     * class. Changing a tag or its Datatype makes records encoded earlier decode into the wrong
     * field or not at all.
     */
    @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
    public final Double mAccumulatedDeltaRangeMeters;

    /**
     * INT32 is a varint on the wire. Small non-negative values take one or two bytes, while any
     * negative value takes ten, as in standard protobuf encoding.
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer mAccumulatedDeltaRangeState;

    /**
     * This is the only FLOAT field here; the other fractional measurements are DOUBLE. A caller
     * holding a double must narrow it to Float before the builder accepts it.
     */
    @ProtoField(tag = 3, type = Message.Datatype.FLOAT)
    public final Float mCarrierFrequencyHz;

    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double mSnrInDb;

    @ProtoField(tag = 5, type = Message.Datatype.DOUBLE)
    public final Double mAccumulatedDeltaRangeUncertaintyMeters;

    @ProtoField(tag = 6, type = Message.Datatype.DOUBLE)
    public final Double mCn0DbHz;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer mConstellationType;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer mMultipathIndicator;

    @ProtoField(tag = 9, type = Message.Datatype.DOUBLE)
    public final Double mPseudorangeRateMetersPerSecond;

    @ProtoField(tag = 10, type = Message.Datatype.DOUBLE)
    public final Double mPseudorangeRateUncertaintyMetersPerSecond;

    /**
     * INT64 values are varints, not a fixed eight bytes. For example, a value of 10^13 needs 44
     * bits and so takes seven varint bytes.
     */
    @ProtoField(tag = 11, type = Message.Datatype.INT64)
    public final Long mReceivedSvTimeNanos;

    @ProtoField(tag = 12, type = Message.Datatype.INT64)
    public final Long mReceivedSvTimeUncertaintyNanos;

    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer mState;

    @ProtoField(tag = 14, type = Message.Datatype.INT32)
    public final Integer mSvid;

    @ProtoField(tag = 15, type = Message.Datatype.DOUBLE)
    public final Double mTimeOffsetNanos;

    /**
     * Copies each builder value into the matching final field one to one, with no conversion or
     * defaulting. A builder field that was never set therefore becomes a null field here.
     */
    private GnssMeasurementInfo(Builder builder) {
        this.mAccumulatedDeltaRangeMeters = builder.mAccumulatedDeltaRangeMeters;
        this.mAccumulatedDeltaRangeState = builder.mAccumulatedDeltaRangeState;
        this.mCarrierFrequencyHz = builder.mCarrierFrequencyHz;
        this.mSnrInDb = builder.mSnrInDb;
        this.mAccumulatedDeltaRangeUncertaintyMeters = builder.mAccumulatedDeltaRangeUncertaintyMeters;
        this.mCn0DbHz = builder.mCn0DbHz;
        this.mConstellationType = builder.mConstellationType;
        this.mMultipathIndicator = builder.mMultipathIndicator;
        this.mPseudorangeRateMetersPerSecond = builder.mPseudorangeRateMetersPerSecond;
        this.mPseudorangeRateUncertaintyMetersPerSecond = builder.mPseudorangeRateUncertaintyMetersPerSecond;
        this.mReceivedSvTimeNanos = builder.mReceivedSvTimeNanos;
        this.mReceivedSvTimeUncertaintyNanos = builder.mReceivedSvTimeUncertaintyNanos;
        this.mState = builder.mState;
        this.mSvid = builder.mSvid;
        this.mTimeOffsetNanos = builder.mTimeOffsetNanos;
        // Runs after all fifteen fields are assigned and hands the builder to the Wire Message
        // base class.
        setBuilder(builder);
    }

    /**
     * Two messages are equal when all fifteen fields match pairwise through the inherited
     * two-argument equals helper. The checks run in tag order and stop at the first mismatch.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GnssMeasurementInfo)) {
            return false;
        }
        GnssMeasurementInfo o = (GnssMeasurementInfo) other;
        // The class is final, so the instanceof check above is enough and no subclass can break
        // symmetry.
        return equals(mAccumulatedDeltaRangeMeters, o.mAccumulatedDeltaRangeMeters)
                && equals(mAccumulatedDeltaRangeState, o.mAccumulatedDeltaRangeState)
                && equals(mCarrierFrequencyHz, o.mCarrierFrequencyHz)
                && equals(mSnrInDb, o.mSnrInDb)
                && equals(mAccumulatedDeltaRangeUncertaintyMeters, o.mAccumulatedDeltaRangeUncertaintyMeters)
                && equals(mCn0DbHz, o.mCn0DbHz)
                && equals(mConstellationType, o.mConstellationType)
                && equals(mMultipathIndicator, o.mMultipathIndicator)
                && equals(mPseudorangeRateMetersPerSecond, o.mPseudorangeRateMetersPerSecond)
                && equals(mPseudorangeRateUncertaintyMetersPerSecond, o.mPseudorangeRateUncertaintyMetersPerSecond)
                && equals(mReceivedSvTimeNanos, o.mReceivedSvTimeNanos)
                && equals(mReceivedSvTimeUncertaintyNanos, o.mReceivedSvTimeUncertaintyNanos)
                && equals(mState, o.mState)
                && equals(mSvid, o.mSvid)
                && equals(mTimeOffsetNanos, o.mTimeOffsetNanos);
    }

    /**
     * The hash is cached in the inherited hashCode field and computed only while that field is 0.
     * The fields never change, so a cached value never goes stale. A set of values whose hash
     * really is 0 is simply recomputed on every call, with the same result.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null field contributes 0. Double.hashCode mixes the upper and lower 32 bits of the
            // bit pattern, so 0.0 hashes to 0 while -0.0 hashes to Integer.MIN_VALUE.
            result = (mAccumulatedDeltaRangeMeters != null ? mAccumulatedDeltaRangeMeters.hashCode() : 0);
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // field order matters and overflow wraps silently. For example, with only
            // mAccumulatedDeltaRangeState set to 2, the result after this line is 0*37 + 2 = 2,
            // and each later null field multiplies it by 37 again.
            result = result * 37 + (mAccumulatedDeltaRangeState != null ? mAccumulatedDeltaRangeState.hashCode() : 0);
            result = result * 37 + (mCarrierFrequencyHz != null ? mCarrierFrequencyHz.hashCode() : 0);
            result = result * 37 + (mSnrInDb != null ? mSnrInDb.hashCode() : 0);
            result = result * 37 + (mAccumulatedDeltaRangeUncertaintyMeters != null ? mAccumulatedDeltaRangeUncertaintyMeters.hashCode() : 0);
            result = result * 37 + (mCn0DbHz != null ? mCn0DbHz.hashCode() : 0);
            result = result * 37 + (mConstellationType != null ? mConstellationType.hashCode() : 0);
            result = result * 37 + (mMultipathIndicator != null ? mMultipathIndicator.hashCode() : 0);
            result = result * 37 + (mPseudorangeRateMetersPerSecond != null ? mPseudorangeRateMetersPerSecond.hashCode() : 0);
            result = result * 37 + (mPseudorangeRateUncertaintyMetersPerSecond != null ? mPseudorangeRateUncertaintyMetersPerSecond.hashCode() : 0);
            result = result * 37 + (mReceivedSvTimeNanos != null ? mReceivedSvTimeNanos.hashCode() : 0);
            result = result * 37 + (mReceivedSvTimeUncertaintyNanos != null ? mReceivedSvTimeUncertaintyNanos.hashCode() : 0);
            result = result * 37 + (mState != null ? mState.hashCode() : 0);
            result = result * 37 + (mSvid != null ? mSvid.hashCode() : 0);
            result = result * 37 + (mTimeOffsetNanos != null ? mTimeOffsetNanos.hashCode() : 0);
            // The cache is written only after all fifteen terms are in. A thread that reads it
            // earlier just sees 0 and computes the same value itself.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable, chainable collector for the message's values. Each setter stores its argument
     * unchanged, null included, and returns this. build() may be called repeatedly to make
     * separate messages from the values current at that moment.
     */
    public static final class Builder extends Message.Builder<GnssMeasurementInfo> {
        /**
         * The fields are public as well, so callers may assign them directly instead of using the
         * setters; the message constructor reads them at build time.
         */
        public Double mAccumulatedDeltaRangeMeters;
        public Integer mAccumulatedDeltaRangeState;
        public Float mCarrierFrequencyHz;
        public Double mSnrInDb;
        public Double mAccumulatedDeltaRangeUncertaintyMeters;
        public Double mCn0DbHz;
        public Integer mConstellationType;
        public Integer mMultipathIndicator;
        public Double mPseudorangeRateMetersPerSecond;
        public Double mPseudorangeRateUncertaintyMetersPerSecond;
        public Long mReceivedSvTimeNanos;
        public Long mReceivedSvTimeUncertaintyNanos;
        public Integer mState;
        public Integer mSvid;
        public Double mTimeOffsetNanos;

        public Builder() {
        }

        /**
         * Passing null clears a value set earlier, because every setter assigns without a check.
         */
        public Builder mAccumulatedDeltaRangeMeters(Double mAccumulatedDeltaRangeMeters) {
            this.mAccumulatedDeltaRangeMeters = mAccumulatedDeltaRangeMeters;
            return this;
        }

        public Builder mAccumulatedDeltaRangeState(Integer mAccumulatedDeltaRangeState) {
            this.mAccumulatedDeltaRangeState = mAccumulatedDeltaRangeState;
            return this;
        }

        public Builder mCarrierFrequencyHz(Float mCarrierFrequencyHz) {
            this.mCarrierFrequencyHz = mCarrierFrequencyHz;
            return this;
        }

        public Builder mSnrInDb(Double mSnrInDb) {
            this.mSnrInDb = mSnrInDb;
            return this;
        }

        public Builder mAccumulatedDeltaRangeUncertaintyMeters(Double mAccumulatedDeltaRangeUncertaintyMeters) {
            this.mAccumulatedDeltaRangeUncertaintyMeters = mAccumulatedDeltaRangeUncertaintyMeters;
            return this;
        }

        public Builder mCn0DbHz(Double mCn0DbHz) {
            this.mCn0DbHz = mCn0DbHz;
            return this;
        }

        public Builder mConstellationType(Integer mConstellationType) {
            this.mConstellationType = mConstellationType;
            return this;
        }

        public Builder mMultipathIndicator(Integer mMultipathIndicator) {
            this.mMultipathIndicator = mMultipathIndicator;
            return this;
        }

        public Builder mPseudorangeRateMetersPerSecond(Double mPseudorangeRateMetersPerSecond) {
            this.mPseudorangeRateMetersPerSecond = mPseudorangeRateMetersPerSecond;
            return this;
        }

        public Builder mPseudorangeRateUncertaintyMetersPerSecond(Double mPseudorangeRateUncertaintyMetersPerSecond) {
            this.mPseudorangeRateUncertaintyMetersPerSecond = mPseudorangeRateUncertaintyMetersPerSecond;
            return this;
        }

        public Builder mReceivedSvTimeNanos(Long mReceivedSvTimeNanos) {
            this.mReceivedSvTimeNanos = mReceivedSvTimeNanos;
            return this;
        }

        public Builder mReceivedSvTimeUncertaintyNanos(Long mReceivedSvTimeUncertaintyNanos) {
            this.mReceivedSvTimeUncertaintyNanos = mReceivedSvTimeUncertaintyNanos;
            return this;
        }

        public Builder mState(Integer mState) {
            this.mState = mState;
            return this;
        }

        public Builder mSvid(Integer mSvid) {
            this.mSvid = mSvid;
            return this;
        }

        public Builder mTimeOffsetNanos(Double mTimeOffsetNanos) {
            this.mTimeOffsetNanos = mTimeOffsetNanos;
            return this;
        }

        /**
         * Each call creates a new message from the builder's current values. Later changes to the
         * builder do not alter it, since every field holds an immutable boxed value.
         */
        @Override
        public GnssMeasurementInfo build() {
            return new GnssMeasurementInfo(this);
        }
    }
}
