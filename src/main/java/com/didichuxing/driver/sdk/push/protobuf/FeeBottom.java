/*
 * Wire message for one bottom entry of an order's real-time fee (the repeated fee_bottom of OrderRealtimeFeeReqV2). No file reads its fields, and
 * their schema is not in the repository, so it is written without fields: any two are equal and
 * unknown fields on the wire are skipped by Wire.
 */
package com.didichuxing.driver.sdk.push.protobuf;

import com.squareup.wire.Message;

public final class FeeBottom extends Message {
    public FeeBottom() {
        super();
    }

    private FeeBottom(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FeeBottom;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<FeeBottom> {
        public Builder() {
        }

        public Builder(FeeBottom message) {
            super(message);
        }

        @Override
        public FeeBottom build() {
            return new FeeBottom(this);
        }
    }
}
