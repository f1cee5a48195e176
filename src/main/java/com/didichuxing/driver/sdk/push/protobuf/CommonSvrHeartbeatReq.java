/*
 * Wire message type that declares no fields and is created either with the public constructor or
 * through Builder.build. equals depends only on the runtime type and hashCode is the constant 0,
 * which satisfies the equals/hashCode contract. The private builder constructor passes the
 * builder's state to the Wire base class.
 */
package com.didichuxing.driver.sdk.push.protobuf;

import com.squareup.wire.Message;

public final class CommonSvrHeartbeatReq extends Message {
    @Override
    public boolean equals(final Object object) {
        // Any two CommonSvrHeartbeatReq instances are equal, whichever way they were made.
        return object instanceof CommonSvrHeartbeatReq;
    }

    @Override
    public int hashCode() {
        // A constant is the only hash consistent with type-only equality that needs no fields.
        return 0;
    }

    /**
     * Constructs a new {@code CommonSvrHeartbeatReq}.
     */
    @SuppressWarnings("WeakerAccess")
    public CommonSvrHeartbeatReq() {
        super();
    }

    /**
     * Constructs a new {@code CommonSvrHeartbeatReq}.
     *
     * @param builder commonSvrHeartbeatReq builder
     */
    private CommonSvrHeartbeatReq(final Builder builder) {
        setBuilder(builder);
    }


    /**
     * {@code Builder} of {@code CommonSvrHeartbeatReq}.
     *
     */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder extends Message.Builder<CommonSvrHeartbeatReq> {

        /**
         * default Constructs a new {@code CommonSvrHeartbeatReq.Builder}.
         */
        public Builder() {
        }

        /**
         * Constructs a new {@code CommonSvrHeartbeatReq.Builder}.
         *
         * @param message commonSvrHeartbeatReq message
         */
        public Builder(final CommonSvrHeartbeatReq message) {
            super(message);
        }

        @Override
        public CommonSvrHeartbeatReq build() {
            // Each call returns a new instance, but all of them compare equal.
            return new CommonSvrHeartbeatReq(this);
        }
    }
}
