/*
 * Empty Wire message with a matching Builder. The overridden equals and hashCode make every
 * instance interchangeable: any CommonSvrHeartbeatRsp equals any other, and all hash to 0.
 * Builder.build creates the message through the private constructor, which forwards the builder's
 * state to the Wire base class.
 */
package com.didichuxing.driver.sdk.push.protobuf;

import com.squareup.wire.Message;

public final class CommonSvrHeartbeatRsp extends Message {

    @Override
    public boolean equals(final Object object) {
        // Null and other types fall through instanceof and give false.
        return object instanceof CommonSvrHeartbeatRsp;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Constructs a new {@code CommonSvrHeartbeatRsp}.
     */
    @SuppressWarnings("WeakerAccess")
    public CommonSvrHeartbeatRsp() {
        super();
    }

    /**
     * Constructs a new {@code CommonSvrHeartbeatRsp}.
     *
     * @param builder commonSvrHeartbeatRsp builder
     */
    private CommonSvrHeartbeatRsp(final Builder builder) {
        // This is the only path from a Builder to a message.
        setBuilder(builder);
    }

    /**
     * {@code Builder} of {@code CommonSvrHeartbeatRsp}.
     *
     */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder extends Message.Builder<CommonSvrHeartbeatRsp> {

        /**
         * default Constructs a new {@code CommonSvrHeartbeatRsp.Builder}.
         */
        public Builder() {
        }

        /**
         * Constructs a new {@code CommonSvrHeartbeatRsp.Builder}.
         *
         * @param message commonSvrHeartbeatRsp message
         */
        public Builder(final CommonSvrHeartbeatRsp message) {
            // Copies the given message's state into the Wire base builder as its starting point.
            super(message);
        }

        @Override
        public CommonSvrHeartbeatRsp build() {
            return new CommonSvrHeartbeatRsp(this);
        }
    }
}
