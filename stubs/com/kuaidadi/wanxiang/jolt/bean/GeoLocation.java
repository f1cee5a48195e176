/*
 * Stand-in for the jolt (road-bump warning) SDK's location (com.kuaidadi.wanxiang.jolt.bean, the
 * maker's library, not served by any registry): a fix's latitude, longitude and time, made
 * through its builder. Written from its callers; called members only.
 */
package com.kuaidadi.wanxiang.jolt.bean;

public final class GeoLocation {
    private final double latitude;
    private final double longitude;
    private final long timeStamp;

    private GeoLocation(Builder builder) {
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.timeStamp = builder.timeStamp;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private double latitude;
        private double longitude;
        private long timeStamp;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder timeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public GeoLocation build() {
            return new GeoLocation(this);
        }
    }
}
