/*
 * Wire message type with no declared fields and a Builder. Every instance equals every other one
 * and hashes to 0, so a hash-based set holds at most one. Messages built through Builder.build
 * pass through the private constructor, which hands the builder's state to the Wire base class.
 */
package com.didichuxing.driver.sdk.push.protobuf;

import com.squareup.wire.Message;

public final class ConnSvrGetOnlineReq extends Message {
    @Override
    public boolean equals(final Object object) {
        // True for any ConnSvrGetOnlineReq, however it was constructed; false for null.
        return object instanceof ConnSvrGetOnlineReq;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Constructs a new {@code ConnSvrGetOnlineReq}.
     */
    @SuppressWarnings("WeakerAccess")
    public ConnSvrGetOnlineReq() {
        super();
    }

    /**
     * Constructs a new {@code ConnSvrGetOnlineReq}.
     *
     * @param builder connSvrGetOnlineReq builder
     */
    private ConnSvrGetOnlineReq(final Builder builder) {
        // The only constructor that receives builder state.
        setBuilder(builder);
    }

    /**
     * {@code Builder} of {@code ConnSvrGetOnlineReq}.
     *
     */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder extends Message.Builder<ConnSvrGetOnlineReq> {

        /**
         * default Constructs a new {@code ConnSvrGetOnlineReq.Builder}.
         */
        public Builder() {
        }

        /**
         * Constructs a new {@code ConnSvrGetOnlineReq.Builder}.
         *
         * @param message connSvrGetOnlineReq message
         */
        public Builder(final ConnSvrGetOnlineReq message) {
            // The builder starts from the given message's state in the Wire base builder.
            super(message);
        }

        @Override
        public ConnSvrGetOnlineReq build() {
            return new ConnSvrGetOnlineReq(this);
        }
    }
}
