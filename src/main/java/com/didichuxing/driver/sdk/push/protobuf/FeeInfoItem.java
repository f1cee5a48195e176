/*
 * Wire message for one fee line of an order's real-time fee (the repeated fee_info of OrderRealtimeFeeReqV2). No file reads its fields, and
 * their schema is not in the repository, so it is written without fields: any two are equal and
 * unknown fields on the wire are skipped by Wire.
 */
package com.didichuxing.driver.sdk.push.protobuf;

import com.squareup.wire.Message;

public final class FeeInfoItem extends Message {
    public FeeInfoItem() {
        super();
    }

    private FeeInfoItem(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FeeInfoItem;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<FeeInfoItem> {
        public Builder() {
        }

        public Builder(FeeInfoItem message) {
            super(message);
        }

        @Override
        public FeeInfoItem build() {
            return new FeeInfoItem(this);
        }
    }
}
