/*
 * Wraps a ReceiveListener so the push dispatcher can call it. The dispatcher reads the thread mode
 * to choose where to deliver, then passes each packet to accept, which turns it into bytes for
 * onReceive.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.BasePacket;
import com.didi.sdk.push.PushMessageEnvelope;
import com.didi.sdk.push.PushPacket;
import com.didi.sdk.push.thread.ThreadMode;
import com.didi.sdk.push.ThreadModeCallback;
import com.didi.sdk.tpush.protobuf.BinaryMsg;

class DataReceiverAdapter implements ThreadModeCallback<BasePacket> {

    private ReceiveListener listener;

    public DataReceiverAdapter(ReceiveListener receiver){
        this.listener = receiver;
    }

    /**
     * Maps the listener's dpush ThreadMode to the push ThreadMode of the same name; with no
     * listener the result stays MAIN.
     */
    @Override
    public ThreadMode getThreadMode() {
        ThreadMode result = ThreadMode.MAIN;
        if(listener != null){
            com.didi.sdk.dpush.thread.ThreadMode threadMode = listener.getThreadMode();
            switch (threadMode) {
                case MAIN:
                    result = ThreadMode.MAIN;
                    break;
                case ASYNC:
                    result = ThreadMode.ASYNC;
                    break;
                case BACKGROUND:
                    result = ThreadMode.BACKGROUND;
                    break;
            }
        }
        return result;
    }

    @Override
    public void accept(BasePacket msg) {
        if(listener != null){
            byte[] rs;
            // A PushPacket hands over its extra bytes unchanged. Any other packet is read as a
            // PushMessageEnvelope, so in both cases the listener receives serialized bytes.
            if(msg instanceof PushPacket){
                rs = ((PushPacket) msg).getExtra();
            }  else  { // rebuild a BinaryMsg from the envelope's PushMsg
                PushMsg pushMsg = ((PushMessageEnvelope) msg).getPushMsg();
                BinaryMsg.Builder builder = new BinaryMsg.Builder();
                builder.type(pushMsg.type);
                builder.payload(pushMsg.payload);
                rs = builder.build().toByteArray();
            }
            listener.onReceive(rs);
        }
    }
}
