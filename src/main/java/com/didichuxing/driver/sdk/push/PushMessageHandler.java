/*
 * Consumes push packets of the app-push-message type. getKey derives the subscription key for that
 * type through KeyFactory2. accept decodes the packet's extra bytes into a PushMsg and,
 * when it carries a p_id, reports state 3 for that id. The report goes through an RPC proxy that
 * is created on first use, and it is fire-and-forget.
 */
package com.didichuxing.driver.sdk.push;

import android.content.Context;

import app.facade.AppInfoProxy;
import app.facade.TerminalInfoProxy;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.Consumer2;
import com.didi.sdk.push.MsgKey;
import com.didi.sdk.push.PushManager;
import com.didi.sdk.push.PushPacket;
import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import rpcannotation.BodyParameter;
import rpcannotation.CallbackThread;
import rpcannotation.Deserialization;
import rpcannotation.Path;
import serviceannotation.ServiceAlias;
import rpcannotation.Post;

@ServiceAlias
public class PushMessageHandler implements Consumer2<PushPacket>, MsgKey {

    /**
     * Created lazily on the first matching packet and shared by all instances.
     */
    private static Wire wire;

    private MsgMonitorApi msgMonitorApi;

    public PushMessageHandler() {
    }

    @Override
    public long getKey() {
        MsgType msgType = MsgType.kMsgTypeAppPushMessageReq;
        MsgKey msgKey = KeyFactory2.fromMsgType(msgType.getValue());
        return msgKey.getKey();
    }

    @Override
    public void accept(PushPacket pushPacket) {
        int msgType = pushPacket.getId();
        // Packets with any other id are ignored, even if they are delivered here.
        if (msgType == MsgType.kMsgTypeAppPushMessageReq.getValue()) {
            PushMsg pushMsg;
            try {
                if (wire == null) {
                    wire = new Wire();
                }
                pushMsg = wire.parseFrom(pushPacket.getExtra(), PushMsg.class);
                if (pushMsg == null)
                    return;

                // A message without p_id is decoded but not reported.
                Long pId = pushMsg.p_id;
                if (pId != null) {
                    reportPushState(3, String.valueOf(pId));
                }

            } catch (IOException e1) {
                return;
            }
        }
    }

    /**
     * The map is sent as the POST body, the reply is deserialized as a plain string, and the
     * callback runs on a worker thread.
     */
    public interface MsgMonitorApi extends RpcCallbacks {
        @Post
        @Path("/server/msgmonitor/update")
        @Deserialization(StringDeserializer.class)
        void updateMsgMonitor(@BodyParameter("") Map<String, Object> para, @CallbackThread(ThreadType.WORKER) RpcCallbacks.RpcCallback<String> callback);
    }


    private void reportPushState(int state, String pushId) {
        // The proxy is built once from the push configuration's context and the app debug flag,
        // then reused for later reports.
        if (msgMonitorApi == null) {
            Context context = PushManager.getInstance().getConfig().getContext();
            RpcClient rpc = new RpcClient(context);
            msgMonitorApi = rpc.create(MsgMonitorApi.class, AppInfoProxy.getInstance().getDebugFlag());
        }

        // The body carries the push id as a string, the numeric state and the token from the
        // current push configuration.
        Map<String, Object> para = new HashMap<>();
        para.put("p_id", pushId);
        para.put("state", state);
        para.put("token", PushManager.getInstance().getConfig().getToken());
        para.put("app_type", TerminalInfoProxy.getInstance().getScreenHeight());

        // Both callbacks ignore their argument, so a failed report is neither retried nor logged.
        msgMonitorApi.updateMsgMonitor(para, new RpcCallbacks.RpcCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(IOException e) {
            }
        });
    }

}
