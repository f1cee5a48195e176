/*
 * Wire message of the VDR trace: a batch of inertial samples (batch time; per sample the sensor
 * kind, three axes and its time).
 */
package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/**
 * Immutable Wire message for a batch: one INT64 timestamp and a repeated list of nested SensorData
 * messages. Each SensorData is itself an immutable message with a five-field builder.
 */
public final class SensorDataInfo extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long mTimeStamp;

    /**
     * The element type is the nested class defined below; code outside this file refers to it as
     * SensorDataInfo.SensorData.
     */
    @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = SensorData.class)
    public final List<SensorData> mSensorDataList;

    private SensorDataInfo(Builder builder) {
        this.mTimeStamp = builder.mTimeStamp;
        this.mSensorDataList = immutableCopyOf(builder.mSensorDataList);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SensorDataInfo)) {
            return false;
        }
        SensorDataInfo o = (SensorDataInfo) other;
        // Two batches are equal only if their sample lists match element by element in the same
        // order, each pair compared with SensorData.equals.
        return equals(mTimeStamp, o.mTimeStamp)
                && equals(mSensorDataList, o.mSensorDataList);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = (mTimeStamp != null ? mTimeStamp.hashCode() : 0);
            // A null list adds 1; otherwise List.hashCode walks every sample's own hash.
            result = result * 37 + (mSensorDataList != null ? mSensorDataList.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * Inside SensorData, the name Builder means SensorData's own nested Builder. Code outside must
     * therefore write SensorDataInfo.SensorData.Builder to build a sample and
     * SensorDataInfo.Builder for the batch.
     */
    public static final class Builder extends Message.Builder<SensorDataInfo> {
        public Long mTimeStamp;
        public List<SensorData> mSensorDataList;

        public Builder() {
        }

        public Builder mTimeStamp(Long mTimeStamp) {
            this.mTimeStamp = mTimeStamp;
            return this;
        }

        /**
         * The list passes through checkForNulls before it is stored, unlike the timestamp setter.
         */
        public Builder mSensorDataList(List<SensorData> mSensorDataList) {
            this.mSensorDataList = checkForNulls(mSensorDataList);
            return this;
        }

        @Override
        public SensorDataInfo build() {
            return new SensorDataInfo(this);
        }
    }

    /**
     * Static nested message, so a sample needs no enclosing batch instance and can be built on its
     * own before it is put into the list.
     */
    public static final class SensorData extends Message {
        @ProtoField(tag = 1, type = Message.Datatype.INT32)
        public final Integer mSensorType;

        /**
         * The axes are 32-bit FLOATs; a double reading must be narrowed to Float before the setter
         * accepts it.
         */
        @ProtoField(tag = 2, type = Message.Datatype.FLOAT)
        public final Float mXaxis;

        @ProtoField(tag = 3, type = Message.Datatype.FLOAT)
        public final Float mYaxis;

        @ProtoField(tag = 4, type = Message.Datatype.FLOAT)
        public final Float mZaxis;

        /**
         * Kept per sample alongside the batch's mTimeStamp; nothing here relates the two values.
         */
        @ProtoField(tag = 5, type = Message.Datatype.INT64)
        public final Long mTimeDt;

        private SensorData(Builder builder) {
            this.mSensorType = builder.mSensorType;
            this.mXaxis = builder.mXaxis;
            this.mYaxis = builder.mYaxis;
            this.mZaxis = builder.mZaxis;
            this.mTimeDt = builder.mTimeDt;
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof SensorData)) {
                return false;
            }
            SensorData o = (SensorData) other;
            // Samples match only when all five values match. The sensor type takes part, so
            // readings with equal axes but different types are unequal.
            return equals(mSensorType, o.mSensorType)
                    && equals(mXaxis, o.mXaxis)
                    && equals(mYaxis, o.mYaxis)
                    && equals(mZaxis, o.mZaxis)
                    && equals(mTimeDt, o.mTimeDt);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Float.hashCode uses the raw bit pattern. Worked case: with only mSensorType = 1,
                // the result starts at 1 and is multiplied by 37 four times as the null axes and
                // time add 0, giving 1874161.
                result = (mSensorType != null ? mSensorType.hashCode() : 0);
                result = result * 37 + (mXaxis != null ? mXaxis.hashCode() : 0);
                result = result * 37 + (mYaxis != null ? mYaxis.hashCode() : 0);
                result = result * 37 + (mZaxis != null ? mZaxis.hashCode() : 0);
                result = result * 37 + (mTimeDt != null ? mTimeDt.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        /**
         * Builder for one sample. Its setters assign without checks, and build() makes a new
         * SensorData on each call.
         */
        public static final class Builder extends Message.Builder<SensorData> {
            public Integer mSensorType;
            public Float mXaxis;
            public Float mYaxis;
            public Float mZaxis;
            public Long mTimeDt;

            public Builder() {
            }

            public Builder mSensorType(Integer mSensorType) {
                this.mSensorType = mSensorType;
                return this;
            }

            public Builder mXaxis(Float mXaxis) {
                this.mXaxis = mXaxis;
                return this;
            }

            public Builder mYaxis(Float mYaxis) {
                this.mYaxis = mYaxis;
                return this;
            }

            public Builder mZaxis(Float mZaxis) {
                this.mZaxis = mZaxis;
                return this;
            }

            public Builder mTimeDt(Long mTimeDt) {
                this.mTimeDt = mTimeDt;
                return this;
            }

            @Override
            public SensorData build() {
                return new SensorData(this);
            }
        }
    }
}
