/*
 * Wire message of the VDR trace: one GNSS measurements event (capture time, lost-GPS flag, scene
 * bitmask, the receiver clock and every satellite's measurement).
 */
package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/**
 * Immutable Wire message for one measurement event: three scalars, a nested GnssClockInfo message
 * and a repeated list of GnssMeasurementInfo. When encoded, each satellite's message is written as
 * its own tag-5 entry.
 */
public final class GnssMeasurementsInfo extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long mTimeStamp;

    /**
     * Declared INT32, not bool, so any integer is accepted and nothing here limits it to 0 or 1.
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer mIsLostGPS;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer mScene;

    /**
     * No Datatype is given, so the annotation's default applies and the clock is encoded as an
     * embedded message of its declared class.
     */
    @ProtoField(tag = 4)
    public final GnssClockInfo mGnssClock;

    @ProtoField(tag = 5, label = Message.Label.REPEATED, messageType = GnssMeasurementInfo.class)
    public final List<GnssMeasurementInfo> mGnssMeasurementList;

    private GnssMeasurementsInfo(Builder builder) {
        this.mTimeStamp = builder.mTimeStamp;
        this.mIsLostGPS = builder.mIsLostGPS;
        this.mScene = builder.mScene;
        this.mGnssClock = builder.mGnssClock;
        // Unlike the scalars, the list goes through Wire's immutableCopyOf helper before it is
        // stored.
        this.mGnssMeasurementList = immutableCopyOf(builder.mGnssMeasurementList);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GnssMeasurementsInfo)) {
            return false;
        }
        GnssMeasurementsInfo o = (GnssMeasurementsInfo) other;
        // Lists compare element by element in order, so the same satellites listed in a different
        // order make two events unequal. The nested clock compares through its own equals.
        return equals(mTimeStamp, o.mTimeStamp)
                && equals(mIsLostGPS, o.mIsLostGPS)
                && equals(mScene, o.mScene)
                && equals(mGnssClock, o.mGnssClock)
                && equals(mGnssMeasurementList, o.mGnssMeasurementList);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = (mTimeStamp != null ? mTimeStamp.hashCode() : 0);
            result = result * 37 + (mIsLostGPS != null ? mIsLostGPS.hashCode() : 0);
            result = result * 37 + (mScene != null ? mScene.hashCode() : 0);
            result = result * 37 + (mGnssClock != null ? mGnssClock.hashCode() : 0);
            // A null list adds 1 rather than 0. A non-null list uses List.hashCode, which depends
            // on element order.
            result = result * 37 + (mGnssMeasurementList != null ? mGnssMeasurementList.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * Builder for the five values; only the list setter does more than assign.
     */
    public static final class Builder extends Message.Builder<GnssMeasurementsInfo> {
        public Long mTimeStamp;
        public Integer mIsLostGPS;
        public Integer mScene;
        public GnssClockInfo mGnssClock;
        public List<GnssMeasurementInfo> mGnssMeasurementList;

        public Builder() {
        }

        public Builder mTimeStamp(Long mTimeStamp) {
            this.mTimeStamp = mTimeStamp;
            return this;
        }

        public Builder mIsLostGPS(Integer mIsLostGPS) {
            this.mIsLostGPS = mIsLostGPS;
            return this;
        }

        public Builder mScene(Integer mScene) {
            this.mScene = mScene;
            return this;
        }

        public Builder mGnssClock(GnssClockInfo mGnssClock) {
            this.mGnssClock = mGnssClock;
            return this;
        }

        /**
         * The list passes through checkForNulls before it is stored, while every scalar setter
         * stores its value as given.
         */
        public Builder mGnssMeasurementList(List<GnssMeasurementInfo> mGnssMeasurementList) {
            this.mGnssMeasurementList = checkForNulls(mGnssMeasurementList);
            return this;
        }

        @Override
        public GnssMeasurementsInfo build() {
            return new GnssMeasurementsInfo(this);
        }
    }
}
