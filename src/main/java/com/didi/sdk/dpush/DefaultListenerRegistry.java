/*
 * Registers listeners with the PushDispatcher under a key derived from their types. It remembers
 * each listener's adapter so that unregister can remove the same adapter instance the dispatcher
 * holds.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.push.MsgKey;
import com.didi.sdk.push.PushMessageDispatcher;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

class DefaultListenerRegistry implements ListenerRegistry{

    /**
     * Maps each listener to the adapter handed to the dispatcher, which knows only the adapter.
     */
    private final ConcurrentMap<ReceiveListener, DataReceiverAdapter> listeners = new ConcurrentHashMap<>();
    private final ConcurrentMap<Object, Object> cache = new ConcurrentHashMap<>();

    @Override
    public void unregister(ReceiveListener listener) {
        if (listener == null) {
            DPushLog.log("DPush-debug", "unRegRcvDataListener listener is null");
            return;
        }

        // Only a listener found in the map is unregistered from the dispatcher; an unknown
        // listener is ignored.
        DataReceiverAdapter removeObj = listeners.remove(listener);
        if(removeObj != null) {
            int msgType = listener.getMsgType();
            int payloadType = listener.getPayloadType();
            MsgKey key;

            // The key is computed exactly as in register, so it matches the key the adapter was
            // registered under.
            if(msgType == MsgType.kMsgTypeAppPushMessageReq.getValue()){ //透传消息
                key = MsgKey.KeyFactory2.fromPushType(payloadType);
            } else {
                key = MsgKey.KeyFactory2.fromMsgType(msgType);
            }
            PushMessageDispatcher.getInstance().unsubscribe(key, removeObj);
        }
    }

    @Override
    public void register(ReceiveListener listener) {
        if (listener == null) {
            DPushLog.log("DPush-debug", "regRcvDataListener listener is null");
            return;
        }
        // A listener is wrapped in one adapter, and that adapter is what the map stores; a
        // listener that is already registered is left as it is.
        DataReceiverAdapter adapter = new DataReceiverAdapter(listener);
        if (listeners.putIfAbsent(listener, adapter) != null) {
            return;
        }
        int msgType = listener.getMsgType();
        int payloadType = listener.getPayloadType();
        MsgKey key;

        // App push message requests are keyed by payload type; every other message is keyed by its
        // message type.
        if(msgType == MsgType.kMsgTypeAppPushMessageReq.getValue()){ //透传消息
            key = MsgKey.KeyFactory2.fromPushType(payloadType);
        } else {
            key = MsgKey.KeyFactory2.fromMsgType(msgType);
        }

        PushMessageDispatcher.getInstance().subscribe(key, adapter);
    }
}
