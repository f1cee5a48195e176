/*
 * Base for push data callbacks, carrying a message type, a payload type and a thread mode for
 * delivery, all fixed at construction.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.dpush.thread.ThreadMode;

public abstract class ReceiveListener {
    public static final int DEFAULT_MSG_TYPE = -1;
    public static final int DEFAULT_PAYLOAD_TYPE = 0;
    private final int mMsgType;
    private final int mPayloadType;
    private final ThreadMode mThreadMode;

    /**
     * The shorter constructors chain down, defaulting to message type -1, payload type 0 and
     * ThreadMode.MAIN.
     */
    public ReceiveListener() {
        this(DEFAULT_MSG_TYPE, DEFAULT_PAYLOAD_TYPE);
    }

    public ReceiveListener(int msgType) {
        this(msgType, DEFAULT_PAYLOAD_TYPE);
    }

    public ReceiveListener(int msgType, int payloadType) {
        this(msgType, payloadType, ThreadMode.MAIN);
    }

    public ReceiveListener(int msgType, int payloadType, ThreadMode threadMode) {
        mThreadMode = threadMode;
        mMsgType = msgType;
        mPayloadType = payloadType;
    }

    public int getMsgType() {
        return mMsgType;
    }

    /**
     * Used for routing only when the message type equals the app push message request type.
     */
    public int getPayloadType() {
        return mPayloadType;
    }

    public ThreadMode getThreadMode() {
        return mThreadMode;
    }

    public abstract void onReceive(byte[] data);
}
