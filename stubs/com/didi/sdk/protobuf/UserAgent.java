// Stand-in for the push SDK's protobuf schema (the maker's, not served by any registry): the
// client's user agent that the push login carries as bytes. No file names its fields, so it
// declares none and serialises to no bytes; a Wire message like the rest of the schema.
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;

public final class UserAgent extends Message {

    private UserAgent(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserAgent;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<UserAgent> {
        public Builder() {
        }

        @Override
        public UserAgent build() {
            return new UserAgent(this);
        }
    }
}
