/*
 * Field-less Wire message with a Builder. Identity beyond the type is meaningless here: equals
 * returns true for any CollectSvrHeartbeatRsp and false for anything else, including null, while
 * hashCode is always 0. build passes the builder to the private constructor, which stores the
 * builder's state in the Wire base class.
 */
package com.didichuxing.driver.sdk.push.protobuf;

import com.squareup.wire.Message;

public final class CollectSvrHeartbeatRsp extends Message {

    @Override
    public boolean equals(final Object object) {
        // Since no fields exist, a decoded instance and a freshly constructed one compare equal.
        return object instanceof CollectSvrHeartbeatRsp;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Constructs a new {@code CollectSvrHeartbeatRsp}.
     */
    @SuppressWarnings("WeakerAccess")
    public CollectSvrHeartbeatRsp() {
        super();
    }

    /**
     * Constructs a new {@code CollectSvrHeartbeatRsp}.
     *
     * @param builder collectSvrHeartbeatRsp builder
     */
    private CollectSvrHeartbeatRsp(final Builder builder) {
        // Only build reaches this constructor.
        setBuilder(builder);
    }

    /**
     * {@code Builder} of {@code CollectSvrHeartbeatRsp}.
     *
     */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder extends Message.Builder<CollectSvrHeartbeatRsp> {

        /**
         * default Constructs a new {@code CollectSvrHeartbeatRsp.Builder}.
         */
        public Builder() {
        }

        /**
         * Constructs a new {@code CollectSvrHeartbeatRsp.Builder}.
         *
         * @param message collectSvrHeartbeatRsp message
         */
        public Builder(final CollectSvrHeartbeatRsp message) {
            // The new builder starts from the given message's state in the Wire base builder.
            super(message);
        }

        @Override
        public CollectSvrHeartbeatRsp build() {
            return new CollectSvrHeartbeatRsp(this);
        }
    }
}
