// Stand-in for the push SDK's protobuf schema (the maker's, not served by any registry): the
// common message a push of type kPushMessageTypeCommonMsgReq carries, a business type and its
// text, a Wire message so the code parses it with Wire.
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CommonMsgReq extends Message {
    public static final Integer DEFAULT_RECOMMOND_TYPE = 0;
    public static final String DEFAULT_RECOMMOND_MSG = "";

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer recommond_type;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String recommond_msg;

    private CommonMsgReq(Builder builder) {
        this.recommond_type = builder.recommond_type;
        this.recommond_msg = builder.recommond_msg;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CommonMsgReq)) {
            return false;
        }
        CommonMsgReq o = (CommonMsgReq) other;
        return equals(recommond_type, o.recommond_type) && equals(recommond_msg, o.recommond_msg);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(recommond_type, recommond_msg);
    }

    public static final class Builder extends Message.Builder<CommonMsgReq> {
        public Integer recommond_type;
        public String recommond_msg;

        public Builder() {
        }

        public Builder recommond_type(Integer recommond_type) {
            this.recommond_type = recommond_type;
            return this;
        }

        public Builder recommond_msg(String recommond_msg) {
            this.recommond_msg = recommond_msg;
            return this;
        }

        @Override
        public CommonMsgReq build() {
            return new CommonMsgReq(this);
        }
    }
}
