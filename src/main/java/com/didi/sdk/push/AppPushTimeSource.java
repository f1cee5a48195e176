/*
 * Message key for app push requests: the first half is fixed to kMsgTypeAppPushMessageReq, and the
 * second half comes from the constructor argument instead of zero.
 */
package com.didi.sdk.push;

import com.didi.sdk.protobuf.MsgType;

class AppPushTimeSource extends TimeSupplier {
    private int secondary;

    AppPushTimeSource(int secondary) {
        super(MsgType.kMsgTypeAppPushMessageReq.getValue());
        this.secondary = secondary;
    }

    @Override
    public long getKey() {
        return NetworkUtil.packIntPair(value, secondary);
    }
}
