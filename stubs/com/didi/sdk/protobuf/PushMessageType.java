// Stand-in for the push SDK's protobuf schema (the maker's, not served by any registry): the
// payload types an app push message carries.
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum PushMessageType implements ProtoEnum {
    kPushMessageTypeCommonMsgReq(1),
    kPushMessageTypeIM(2),
    kPushMessageTypeDriverMsgPayReq(3),
    kPushMessageTypeDriverMsgBroadcastReq(4),
    kPushMessageTypeTransBackendRsp(5);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
