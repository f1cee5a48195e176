/*
 * Wire message type without fields, with a Builder that produces it through a private constructor.
 * Equality is by type only and hashCode is a constant 0, so the pair stays consistent and all
 * instances act as one value. The copying builder starts from an existing message's state.
 */
package com.didichuxing.driver.sdk.push.protobuf;

import com.squareup.wire.Message;

public final class ConnSvrDisconnectReq extends Message {
    @Override
    public boolean equals(final Object object) {
        // Example: new ConnSvrDisconnectReq().equals(new Builder().build()) is true; an object of
        // another message type gives false.
        return object instanceof ConnSvrDisconnectReq;
    }

    @Override
    public int hashCode() {
        // Constant 0 agrees with the type-only equals, so all instances land in one hash bucket.
        return 0;
    }

    /**
     * Constructs a new {@code ConnSvrDisconnectReq}.
     */
    @SuppressWarnings("WeakerAccess")
    public ConnSvrDisconnectReq() {
        super();
    }

    /**
     * Constructs a new {@code ConnSvrDisconnectReq}.
     *
     * @param builder connSvrDisconnectReq builder
     */
    private ConnSvrDisconnectReq(final Builder builder) {
        // Hands the builder's state to the Wire base class; only build calls it.
        setBuilder(builder);
    }

    /**
     * {@code Builder} of {@code ConnSvrDisconnectReq}.
     *
     */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder extends Message.Builder<ConnSvrDisconnectReq> {


        /**
         * default Constructs a new {@code ConnSvrDisconnectReq.Builder}.
         */
        public Builder() {
        }

        /**
         * Constructs a new {@code ConnSvrDisconnectReq.Builder}.
         *
         * @param message connSvrDisconnectReq message
         */
        public Builder(final ConnSvrDisconnectReq message) {
            super(message);
        }

        @Override
        public ConnSvrDisconnectReq build() {
            return new ConnSvrDisconnectReq(this);
        }
    }
}
