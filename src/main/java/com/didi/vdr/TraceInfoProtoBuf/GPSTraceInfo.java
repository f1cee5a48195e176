/*
 * Wire message of the VDR trace: a GPS fix record. Nothing in the app writes its fields: records are
 * only read back from the store and passed on inside TraceInfo (Wire keeps their fields as
 * unknown fields, so the bytes go out as they came in).
 */
package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GPSTraceInfo extends Message {
    private GPSTraceInfo(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GPSTraceInfo)) {
            return false;
        }
        return equals(unknownFields(), ((GPSTraceInfo) other).unknownFields());
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GPSTraceInfo> {

        public Builder() {
        }

        @Override
        public GPSTraceInfo build() {
            return new GPSTraceInfo(this);
        }
    }
}
