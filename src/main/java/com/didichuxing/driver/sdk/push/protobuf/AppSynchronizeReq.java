/*
 * Wire message with no declared fields, created either directly or through its Builder. equals
 * treats any two instances as equal and hashCode is fixed at 0, which keeps the pair consistent.
 * Builder.build always goes through the private constructor, so the builder's state reaches the
 * Wire base class.
 */
package com.didichuxing.driver.sdk.push.protobuf;

import com.squareup.wire.Message;

/**
 * app向长连接提交同步数据的请求
 */
public final class AppSynchronizeReq extends Message {

    @Override
    public boolean equals(final Object object) {
        // Also false for null, since instanceof fails on null.
        return object instanceof AppSynchronizeReq;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Constructs a new {@code AppSynchronizeReq}.
     */
    @SuppressWarnings("WeakerAccess")
    public AppSynchronizeReq() {
        super();
    }

    /**
     * Constructs a new {@code AppSynchronizeReq}.
     *
     * @param builder appSynchronizeReq builder
     */
    private AppSynchronizeReq(final Builder builder) {
        // Only Builder.build reaches this constructor.
        setBuilder(builder);
    }


    /**
     * {@code Builder} of {@code AppSynchronizeReq}.
     *
     */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder extends Message.Builder<AppSynchronizeReq> {

        /**
         * default Constructs a new {@code AppSynchronizeReq.Builder}.
         */
        public Builder() {
        }

        /**
         * Constructs a new {@code AppSynchronizeReq.Builder}.
         *
         * @param message appSynchronizeReq message
         */
        public Builder(final AppSynchronizeReq message) {
            // Starts the builder from an existing message's state in the Wire base builder.
            super(message);
        }

        @Override
        public AppSynchronizeReq build() {
            return new AppSynchronizeReq(this);
        }
    }
}
