/*
 * Builds a lazily created, synchronized singleton that holds four BinaryPushReceiver handlers, one
 * for each app push message subtype. register() hands them to DPushManager along with a connection
 * state listener. Common messages go to PushMessageDispatcher, and IM payloads are forwarded as
 * text to IMUtils. Driver broadcast and pay messages are rebroadcast inside the app as raw
 * protobuf bytes, and pay also plays a sound.
 */
package com.didiglobal.driver.core.sdk.push;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.dpush.DPushManager;
import com.didi.sdk.tpush.contrl.TpushController;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.im.IMUtils;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.push.BinaryPushReceiver;
import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMessageType;
import com.didichuxing.driver.sdk.tts.Tts;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.sdk.push.listener.PushConnStateListener;

public class PushMessageRouter {
    private static PushMessageRouter instance;
    private com.didi.sdk.dpush.ReceiveListener commonMsgHandler;
    private com.didi.sdk.dpush.ReceiveListener payHandler;
    private com.didi.sdk.dpush.ReceiveListener broadcastHandler;
    private com.didi.sdk.dpush.ReceiveListener imHandler;

    public static synchronized PushMessageRouter getInstance() {
        if (instance == null) {
            instance = new PushMessageRouter();
        }

        return instance;
    }

    private PushMessageRouter() {

        // The IM payload is turned into a String with the platform default charset before it is
        // forwarded and logged.
        imHandler = new BinaryPushReceiver(MsgType.kMsgTypeAppPushMessageReq.getValue(),
                PushMessageType.kPushMessageTypeIM.getValue()) {
            @Override
            public void onBinaryMessage(BinaryMsg msg) {
                DriverLogger.getInstance().logPush("parsePushMsg type =" + PushMessageType.kPushMessageTypeIM.getValue());
                IMUtils.forwardPush(new String(msg.payload.toByteArray()));
                DriverLogger.getInstance().debug("IM--PayLoad>>>" + new String(msg.payload.toByteArray()));
            }
        };

        commonMsgHandler = new BinaryPushReceiver(MsgType.kMsgTypeAppPushMessageReq.getValue(),
                PushMessageType.kPushMessageTypeCommonMsgReq.getValue()) {

            @Override
            public void onBinaryMessage(BinaryMsg msg) {
                DriverLogger.getInstance().logPush("parsePushMsg type =" + PushMessageType.kPushMessageTypeCommonMsgReq.getValue());
                PushMessageDispatcher.dispatchPayload(msg.payload.toByteArray());
            }
        };

        broadcastHandler = new BinaryPushReceiver(MsgType.kMsgTypeAppPushMessageReq.getValue(),
                PushMessageType.kPushMessageTypeDriverMsgBroadcastReq.getValue()) {
            @Override
            public void onBinaryMessage(BinaryMsg msg) {
                DriverLogger.getInstance().logPush("parsePushMsg type =" + PushMessageType.kPushMessageTypeDriverMsgBroadcastReq.getValue());

                // The type comes from the receiver's getPayloadType(), and sendAnnouncement sets
                // msg_pay only when it equals the pay subtype.
                sendAnnouncement(msg, getPayloadType());
            }
        };

        payHandler = new BinaryPushReceiver(MsgType.kMsgTypeAppPushMessageReq.getValue(), PushMessageType.kPushMessageTypeDriverMsgPayReq.getValue()) {
            @Override
            public void onBinaryMessage(BinaryMsg msg) {
                DriverLogger.getInstance().logPush("parsePushMsg type =" + PushMessageType.kPushMessageTypeDriverMsgPayReq.getValue());

                sendAnnouncement(msg, getPayloadType());

                // The sound plays after the announcement is sent, for every pay message.
                Tts.playResource(R.raw.pay_successed);
            }
        };
    }

    /**
     * Sends the whole BinaryMsg, not just its payload, under msg_extra_protobuf_bytes. It goes
     * through LocalBroadcastManager, so it stays within this app's process and reaches receivers
     * of the msg_action_announce action.
     */
    private void sendAnnouncement(BinaryMsg msg, int type) {
        Intent intent = new Intent();
        intent.setAction("msg_action_announce");
        intent.putExtra("msg_extra_protobuf_bytes", msg.toByteArray());
        intent.putExtra("msg_pay",
                type == PushMessageType.kPushMessageTypeDriverMsgPayReq.getValue());
        LocalBroadcastManager.getInstance(DriverApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * The constructor only builds the receivers; messages of these subtypes reach them once this
     * method has registered them.
     */
    public void register() {
        TpushController.getInstance().addConnStateListener(new PushConnStateListener());
        com.didi.sdk.dpush.DPushManager.getInstance().register(commonMsgHandler);
        com.didi.sdk.dpush.DPushManager.getInstance().register(broadcastHandler);
        com.didi.sdk.dpush.DPushManager.getInstance().register(payHandler);
        DPushManager.getInstance().register(imHandler);
    }
}
