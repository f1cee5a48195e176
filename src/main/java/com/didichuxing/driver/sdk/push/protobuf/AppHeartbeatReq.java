/*
 * Wire message type with no declared fields, plus a Builder. Because there are no fields, equality
 * depends on type alone and every instance hashes to 0. The builder creates instances through the
 * private constructor, which hands the builder's state to the Wire base class.
 */
package com.didichuxing.driver.sdk.push.protobuf;

import com.squareup.wire.Message;

public final class AppHeartbeatReq extends Message {

    @Override
    public boolean equals(final Object object) {
        // Example: new AppHeartbeatReq().equals(new Builder().build()) is true, since no field can
        // differ.
        return object instanceof AppHeartbeatReq;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with the type-only equals.
        return 0;
    }

    /**
     * Constructs a new {@code AppHeartbeatReq}.
     */
    @SuppressWarnings("WeakerAccess")
    public AppHeartbeatReq() {
        super();
    }

    /**
     * Constructs a new {@code AppHeartbeatReq}.
     *
     * @param builder appHeartbeatReq builders
     */
    private AppHeartbeatReq(final Builder builder) {
        setBuilder(builder);
    }


    /**
     * {@code Builder} of {@code AppHeartbeatReq}.
     *
     */
    public static final class Builder extends Message.Builder<AppHeartbeatReq> {

        /**
         * default Constructs a new {@code AppHeartbeatReq.Builder}.
         */
        public Builder() {
        }

        /**
         * Constructs a new {@code AppHeartbeatReq.Builder}.
         *
         * @param message appHeartbeatReq message
         */
        public Builder(final AppHeartbeatReq message) {
            super(message);
        }

        @Override
        public AppHeartbeatReq build() {
            return new AppHeartbeatReq(this);
        }
    }
}
