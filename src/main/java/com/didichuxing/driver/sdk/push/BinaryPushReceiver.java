/*
 * Base push listener that decodes each raw payload into a BinaryMsg with one shared Wire instance
 * and passes the result to onBinaryMessage, which subclasses override. If decoding fails, the
 * failure is logged and the payload is dropped, so subclasses only ever see parsed messages.
 */
package com.didichuxing.driver.sdk.push;

import com.didi.sdk.dpush.ReceiveListener;
import com.didi.sdk.dpush.thread.ThreadMode;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.squareup.wire.Wire;

public abstract class BinaryPushReceiver extends ReceiveListener {

    protected static final Wire wire = new Wire();

    /**
     * Only the message type goes to the parent; payload type and thread mode keep the parent's
     * defaults.
     */
    public BinaryPushReceiver(int msgType) {
        super(msgType);
    }

    /**
     * With this constructor, callbacks run on the main thread.
     */
    public BinaryPushReceiver(int msgType, int payloadType) {
        super(msgType, payloadType, ThreadMode.MAIN);
    }

    public BinaryPushReceiver(int msgType, int payloadType, ThreadMode threadMode) {
        super(msgType, payloadType, threadMode);
    }

    @Override
    public void onReceive(byte[] bytes) {
        DriverLogger.getInstance().logMessage("push | receive | msgType :"+ getMsgType() + " , pushType:" + getPayloadType());
        BinaryMsg binaryMsg = null;
        try {
            binaryMsg = wire.parseFrom(bytes, BinaryMsg.class);
        } catch (Exception ex) {
            DriverLogger.getInstance().logThrowable(ex);
        }

        // The message is null when parsing threw, so the subclass is never called with null.
        if (binaryMsg == null) {
            return;
        }

        onBinaryMessage(binaryMsg);
    }

    public void onBinaryMessage(BinaryMsg binaryMsg) {

    }
}
