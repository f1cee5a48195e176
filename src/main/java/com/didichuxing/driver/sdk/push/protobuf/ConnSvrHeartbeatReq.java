/*
 * Wire message with no fields, created directly or through its Builder. equals compares only the
 * runtime type and hashCode is fixed at 0, keeping the two consistent. The private constructor,
 * reached only from Builder.build, forwards the builder's state to the Wire base class.
 */
package com.didichuxing.driver.sdk.push.protobuf;

import com.squareup.wire.Message;

public final class ConnSvrHeartbeatReq extends Message {
    @Override
    public boolean equals(final Object object) {
        // Example: two separately built ConnSvrHeartbeatReq objects compare equal; any other type,
        // or null, does not.
        return object instanceof ConnSvrHeartbeatReq;
    }

    @Override
    public int hashCode() {
        // Zero for every instance matches the type-only equality.
        return 0;
    }

    /**
     * Constructs a new {@code ConnSvrHeartbeatReq}.
     */
    @SuppressWarnings("WeakerAccess")
    public ConnSvrHeartbeatReq() {
        super();
    }

    /**
     * Constructs a new {@code ConnSvrHeartbeatReq}.
     *
     * @param builder connSvrHeartbeatReq builder
     */
    private ConnSvrHeartbeatReq(final Builder builder) {
        setBuilder(builder);
    }

    /**
     * {@code Builder} of {@code ConnSvrHeartbeatReq}.
     *
     */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder extends Message.Builder<ConnSvrHeartbeatReq> {

        /**
         * default Constructs a new {@code ConnSvrHeartbeatReq.Builder}.
         */
        public Builder() {
        }

        /**
         * Constructs a new {@code ConnSvrHeartbeatReq.Builder}.
         *
         * @param message connSvrHeartbeatReq message
         */
        public Builder(final ConnSvrHeartbeatReq message) {
            // Starts from the given message's state in the Wire base builder.
            super(message);
        }

        @Override
        public ConnSvrHeartbeatReq build() {
            return new ConnSvrHeartbeatReq(this);
        }
    }
}
