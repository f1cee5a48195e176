/*
 * Field-less Wire message, constructed either directly or with its Builder. Because no fields
 * exist, equals accepts any instance of this final class and hashCode always returns 0. build goes
 * through the private constructor, which passes the builder's state to the Wire base class, and
 * the copying Builder constructor starts from a message's state.
 */
package com.didichuxing.driver.sdk.push.protobuf;

import com.squareup.wire.Message;

public final class ConnSvrGetOnlineCountReq extends Message {
    @Override
    public boolean equals(final Object object) {
        // A null argument or a different message class yields false.
        return object instanceof ConnSvrGetOnlineCountReq;
    }

    @Override
    public int hashCode() {
        // Matches the equality rule: equal instances must share a hash, and all instances are
        // equal.
        return 0;
    }

    /**
     * Constructs a new {@code ConnSvrGetOnlineCountReq}.
     */
    @SuppressWarnings("WeakerAccess")
    public ConnSvrGetOnlineCountReq() {
        super();
    }

    /**
     * Constructs a new {@code ConnSvrGetOnlineCountReq}.
     *
     * @param builder connSvrGetOnlineCountReq builder
     */
    private ConnSvrGetOnlineCountReq(final Builder builder) {
        // Reached only from Builder.build.
        setBuilder(builder);
    }

    /**
     * {@code Builder} of {@code ConnSvrGetOnlineCountReq}.
     *
     */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder extends Message.Builder<ConnSvrGetOnlineCountReq> {

        /**
         * default Constructs a new {@code ConnSvrGetOnlineCountReq.Builder}.
         */
        public Builder() {
        }

        /**
         * Constructs a new {@code ConnSvrGetOnlineCountReq.Builder}.
         *
         * @param message connSvrGetOnlineCountReq message
         */
        public Builder(final ConnSvrGetOnlineCountReq message) {
            super(message);
        }

        @Override
        public ConnSvrGetOnlineCountReq build() {
            return new ConnSvrGetOnlineCountReq(this);
        }
    }
}
