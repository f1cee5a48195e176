/*
 * Wire message of the VDR trace upload: the batch of stored records, one list per record type.
 */
package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/**
 * Immutable Wire message bundling seven repeated lists under tags 1 to 7, one list per record
 * kind. It has no scalar fields, so its content is defined entirely by those lists.
 */
public final class TraceInfo extends Message {
    /**
     * Each element is encoded as its own length-delimited entry under its list's tag. Records of
     * different kinds can therefore interleave in the bytes and still be decoded into the right
     * list.
     */
    @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = GPSTraceInfo.class)
    public final List<GPSTraceInfo> mGpsTraceList;

    @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = SensorDataInfo.class)
    public final List<SensorDataInfo> mSensorDataInfoList;

    @ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = TunnelDataInfo.class)
    public final List<TunnelDataInfo> mTunnelDataInfoList;

    @ProtoField(tag = 4, label = Message.Label.REPEATED, messageType = SlopeDataInfo.class)
    public final List<SlopeDataInfo> mSlopeDataInfoList;

    @ProtoField(tag = 5, label = Message.Label.REPEATED, messageType = GnssMeasurementsInfo.class)
    public final List<GnssMeasurementsInfo> mGnssMeasurementsInfoList;

    /**
     * Despite their singular names, mNavDataInfo and mRTDInfo are lists, each holding any number
     * of records.
     */
    @ProtoField(tag = 6, label = Message.Label.REPEATED, messageType = NavDataInfo.class)
    public final List<NavDataInfo> mNavDataInfo;

    @ProtoField(tag = 7, label = Message.Label.REPEATED, messageType = RTDInfo.class)
    public final List<RTDInfo> mRTDInfo;

    private TraceInfo(Builder builder) {
        // All seven lists are stored the same way. A new list field needs a matching line here, in
        // equals, in hashCode and in the Builder.
        this.mGpsTraceList = immutableCopyOf(builder.mGpsTraceList);
        this.mSensorDataInfoList = immutableCopyOf(builder.mSensorDataInfoList);
        this.mTunnelDataInfoList = immutableCopyOf(builder.mTunnelDataInfoList);
        this.mSlopeDataInfoList = immutableCopyOf(builder.mSlopeDataInfoList);
        this.mGnssMeasurementsInfoList = immutableCopyOf(builder.mGnssMeasurementsInfoList);
        this.mNavDataInfo = immutableCopyOf(builder.mNavDataInfo);
        this.mRTDInfo = immutableCopyOf(builder.mRTDInfo);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TraceInfo)) {
            return false;
        }
        TraceInfo o = (TraceInfo) other;
        // Two traces are equal only if all seven lists match in order; the same records in a
        // different order make them unequal.
        return equals(mGpsTraceList, o.mGpsTraceList)
                && equals(mSensorDataInfoList, o.mSensorDataInfoList)
                && equals(mTunnelDataInfoList, o.mTunnelDataInfoList)
                && equals(mSlopeDataInfoList, o.mSlopeDataInfoList)
                && equals(mGnssMeasurementsInfoList, o.mGnssMeasurementsInfoList)
                && equals(mNavDataInfo, o.mNavDataInfo)
                && equals(mRTDInfo, o.mRTDInfo);
    }

    @Override
    public int hashCode() {
        // Caching matters here because each list hash walks all its records and their nested
        // hashes.
        int result = hashCode;
        if (result == 0) {
            // Every null list adds 1. Worked case with all seven null: 1, 38, 1407, 52060,
            // 1926221, 71270178 and then 2636996587, which wraps to -1657970709 as an int.
            result = (mGpsTraceList != null ? mGpsTraceList.hashCode() : 1);
            result = result * 37 + (mSensorDataInfoList != null ? mSensorDataInfoList.hashCode() : 1);
            result = result * 37 + (mTunnelDataInfoList != null ? mTunnelDataInfoList.hashCode() : 1);
            result = result * 37 + (mSlopeDataInfoList != null ? mSlopeDataInfoList.hashCode() : 1);
            result = result * 37 + (mGnssMeasurementsInfoList != null ? mGnssMeasurementsInfoList.hashCode() : 1);
            result = result * 37 + (mNavDataInfo != null ? mNavDataInfo.hashCode() : 1);
            result = result * 37 + (mRTDInfo != null ? mRTDInfo.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * Builder with one setter per list. Each setter replaces the whole list rather than appending
     * to it.
     */
    public static final class Builder extends Message.Builder<TraceInfo> {
        public List<GPSTraceInfo> mGpsTraceList;
        public List<SensorDataInfo> mSensorDataInfoList;
        public List<TunnelDataInfo> mTunnelDataInfoList;
        public List<SlopeDataInfo> mSlopeDataInfoList;
        public List<GnssMeasurementsInfo> mGnssMeasurementsInfoList;
        public List<NavDataInfo> mNavDataInfo;
        public List<RTDInfo> mRTDInfo;

        public Builder() {
        }

        /**
         * Every list setter runs its argument through checkForNulls before storing it.
         */
        public Builder mGpsTraceList(List<GPSTraceInfo> mGpsTraceList) {
            this.mGpsTraceList = checkForNulls(mGpsTraceList);
            return this;
        }

        public Builder mSensorDataInfoList(List<SensorDataInfo> mSensorDataInfoList) {
            this.mSensorDataInfoList = checkForNulls(mSensorDataInfoList);
            return this;
        }

        public Builder mTunnelDataInfoList(List<TunnelDataInfo> mTunnelDataInfoList) {
            this.mTunnelDataInfoList = checkForNulls(mTunnelDataInfoList);
            return this;
        }

        public Builder mSlopeDataInfoList(List<SlopeDataInfo> mSlopeDataInfoList) {
            this.mSlopeDataInfoList = checkForNulls(mSlopeDataInfoList);
            return this;
        }

        public Builder mGnssMeasurementsInfoList(List<GnssMeasurementsInfo> mGnssMeasurementsInfoList) {
            this.mGnssMeasurementsInfoList = checkForNulls(mGnssMeasurementsInfoList);
            return this;
        }

        public Builder mNavDataInfo(List<NavDataInfo> mNavDataInfo) {
            this.mNavDataInfo = checkForNulls(mNavDataInfo);
            return this;
        }

        public Builder mRTDInfo(List<RTDInfo> mRTDInfo) {
            this.mRTDInfo = checkForNulls(mRTDInfo);
            return this;
        }

        /**
         * Creates a new TraceInfo on each call from whichever lists are set on the builder at that
         * moment.
         */
        @Override
        public TraceInfo build() {
            return new TraceInfo(this);
        }
    }
}
