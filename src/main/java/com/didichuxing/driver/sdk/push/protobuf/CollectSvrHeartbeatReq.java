/*
 * Wire message type with no fields and a Builder that creates it through a private constructor.
 * Two instances always compare equal and share hash 0, so a hash-based set holds at most one of
 * them. The copying Builder constructor starts from an existing message's state.
 */
package com.didichuxing.driver.sdk.push.protobuf;

import com.squareup.wire.Message;

public final class CollectSvrHeartbeatReq extends Message {

    @Override
    public boolean equals(final Object object) {
        // An instance from new CollectSvrHeartbeatReq() equals one from new Builder().build(); the
        // class is final, so instanceof matches only this exact type.
        return object instanceof CollectSvrHeartbeatReq;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Constructs a new {@code CollectSvrHeartbeatReq}.
     */
    @SuppressWarnings("WeakerAccess")
    public CollectSvrHeartbeatReq() {
        super();
    }

    /**
     * Constructs a new {@code CollectSvrHeartbeatReq}.
     *
     * @param builder collectSvrHeartbeatReq builder
     */
    private CollectSvrHeartbeatReq(final Builder builder) {
        // Hands the builder's state to the Wire base class.
        setBuilder(builder);
    }

    /**
     * {@code Builder} of {@code CollectSvrHeartbeatReq}.
     *
     */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder extends Message.Builder<CollectSvrHeartbeatReq> {

        /**
         * default Constructs a new {@code CollectSvrHeartbeatReq.Builder}.
         */
        public Builder() {
        }

        /**
         * Constructs a new {@code CollectSvrHeartbeatReq.Builder}.
         *
         * @param message collectSvrHeartbeatReq message
         */
        public Builder(final CollectSvrHeartbeatReq message) {
            super(message);
        }

        @Override
        public CollectSvrHeartbeatReq build() {
            return new CollectSvrHeartbeatReq(this);
        }
    }
}
