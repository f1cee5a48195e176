/*
 * Wire message of the VDR trace: one NMEA sentence and its time.
 */
package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Immutable Wire message pairing one STRING field with one INT64 timestamp, built only through its
 * Builder.
 */
public final class NmeaInfo extends Message {
    /**
     * STRING is written as UTF-8 bytes with a length prefix, so a non-ASCII character takes more
     * than one byte.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String mMessage;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long mTimeStamp;

    private NmeaInfo(Builder builder) {
        this.mMessage = builder.mMessage;
        this.mTimeStamp = builder.mTimeStamp;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NmeaInfo)) {
            return false;
        }
        // Equal only when the strings match under String.equals, where case and trailing
        // characters count, and the timestamps also match.
        NmeaInfo o = (NmeaInfo) other;
        return equals(mMessage, o.mMessage)
                && equals(mTimeStamp, o.mTimeStamp);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Worked case: mMessage null and mTimeStamp 5 gives 0*37 + Long.hashCode(5) = 5. With
            // both fields null the hash is 0, and it is recomputed on each call.
            result = (mMessage != null ? mMessage.hashCode() : 0);
            result = result * 37 + (mTimeStamp != null ? mTimeStamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<NmeaInfo> {
        public String mMessage;
        public Long mTimeStamp;

        public Builder() {
        }

        public Builder mMessage(String mMessage) {
            this.mMessage = mMessage;
            return this;
        }

        public Builder mTimeStamp(Long mTimeStamp) {
            this.mTimeStamp = mTimeStamp;
            return this;
        }

        @Override
        public NmeaInfo build() {
            return new NmeaInfo(this);
        }
    }
}
