/*
 * Wire message of the VDR trace: navigation data at one moment (time, the route ids and the current
 * one, the route-guidance bytes and their length).
 */
package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;
import okio.ByteString;

/**
 * Immutable Wire message for one navigation snapshot, built only through its Builder. Route ids
 * are a repeated INT64 list and the guidance payload is raw bytes.
 */
public final class NavDataInfo extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long mTimeStamp;

    /**
     * The label is REPEATED rather than packed, so each id is written as its own tag-2 entry. The
     * list keeps the caller's order and keeps duplicate ids as separate entries.
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
    public final List<Long> routeIds;

    /**
     * Held as a separate field; nothing here checks that it appears in routeIds.
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long currentRouteId;

    /**
     * Holds an okio ByteString, which is immutable, so the payload cannot change after build.
     * Equality and hashing compare its content, not its identity.
     */
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString rgDataStr;

    /**
     * Stored independently of rgDataStr. No code here compares it with rgDataStr.size(), so the
     * two values can disagree.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long rgDataLength;

    private NavDataInfo(Builder builder) {
        this.mTimeStamp = builder.mTimeStamp;
        this.routeIds = immutableCopyOf(builder.routeIds);
        this.currentRouteId = builder.currentRouteId;
        this.rgDataStr = builder.rgDataStr;
        this.rgDataLength = builder.rgDataLength;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NavDataInfo)) {
            return false;
        }
        NavDataInfo o = (NavDataInfo) other;
        return equals(mTimeStamp, o.mTimeStamp)
                && equals(routeIds, o.routeIds)
                && equals(currentRouteId, o.currentRouteId)
                && equals(rgDataStr, o.rgDataStr)
                && equals(rgDataLength, o.rgDataLength);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = (mTimeStamp != null ? mTimeStamp.hashCode() : 0);
            // A null list contributes 1 and a null scalar 0. Worked case with only currentRouteId
            // = 7 and routeIds null: 0, then 0*37+1 = 1, then 1*37+7 = 44, then 44*37 = 1628, then
            // 1628*37 = 60236.
            result = result * 37 + (routeIds != null ? routeIds.hashCode() : 1);
            result = result * 37 + (currentRouteId != null ? currentRouteId.hashCode() : 0);
            result = result * 37 + (rgDataStr != null ? rgDataStr.hashCode() : 0);
            result = result * 37 + (rgDataLength != null ? rgDataLength.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<NavDataInfo> {
        public Long mTimeStamp;
        public List<Long> routeIds;
        public Long currentRouteId;
        public ByteString rgDataStr;
        public Long rgDataLength;

        public Builder() {
        }

        public Builder mTimeStamp(Long mTimeStamp) {
            this.mTimeStamp = mTimeStamp;
            return this;
        }

        /**
         * Ids go through checkForNulls before storing. When hashed, each Long element uses
         * Long.hashCode, which folds the upper 32 bits into the lower.
         */
        public Builder routeIds(List<Long> routeIds) {
            this.routeIds = checkForNulls(routeIds);
            return this;
        }

        public Builder currentRouteId(Long currentRouteId) {
            this.currentRouteId = currentRouteId;
            return this;
        }

        /**
         * The setter takes a ByteString, so a caller holding a byte[] must wrap it first, for
         * example with ByteString.of.
         */
        public Builder rgDataStr(ByteString rgDataStr) {
            this.rgDataStr = rgDataStr;
            return this;
        }

        public Builder rgDataLength(Long rgDataLength) {
            this.rgDataLength = rgDataLength;
            return this;
        }

        @Override
        public NavDataInfo build() {
            return new NavDataInfo(this);
        }
    }
}
