/*
 * Implements the network library's PushProvider on top of the PushClient and PushSelector
 * singletons. It translates the client's IP stack code into a LocalIPStack, snapshots the current
 * connection and address-selection state, turns sendData into a PushRequest, and reports readiness
 * from PushReadyListener's static flag. registerCallbacks subscribes two consumers with the
 * dispatcher, one keyed by push type and one by message type, and both translate what they receive
 * into callback.onReceive calls.
 */
package com.didi.sdk.push;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;

import didinet.LocalIPStack;
import didinet.PushProvider;

import com.didi.sdk.protobuf.PushMessageType;

public class PushNetworkAdapter implements PushProvider {
    @Override
    public LocalIPStack getIpStack() {
        int stack = PushClient.getInstance().getIpStackType();
        // default sits above case 1 and falls through to it, so any unknown code, e.g. 5, is
        // reported as IPv4.
        switch (stack) {
            default:
            case 1:
                return LocalIPStack.IPv4;
            case 2:
                return LocalIPStack.IPv6;
            case 0:
                return LocalIPStack.None;
            case 3:
                return LocalIPStack.Dual;
        }
    }

    @Override
    public void registerCallbacks(PushProvider.MessageCallback callback) {
        // Keyed by the trans-backend push type, this consumer gets envelopes whose parsed PushMsg
        // carries that type; its fields are copied into the diditransreq.pb PushMsg class that the
        // callback expects.
        PushMessageDispatcher.getInstance().subscribe(MsgKey.KeyFactory2.fromPushType(PushMessageType.kPushMessageTypeTransBackendRsp.getValue()), new Consumer2<PushMessageEnvelope>() {
            @Override
            public void accept(PushMessageEnvelope value) {
                PushMsg pushMsg = value.getPushMsg();
                byte[] data = value.getPayload();
                // Envelopes without a parsed PushMsg produce no callback.
                if (pushMsg != null) {
                    diditransreq.pb.PushMsg.Builder builder = new diditransreq.pb.PushMsg.Builder();
                    builder.activity_id(pushMsg.activity_id)
                            .msg_id(pushMsg.msg_id)
                            .need_rsp(pushMsg.need_rsp)
                            .p_id(pushMsg.p_id)
                            .payload(pushMsg.payload)
                            .product(pushMsg.product)
                            .task_id(pushMsg.task_id)
                            .type(pushMsg.type);
                    // Reports the app-push message id, since these envelopes reach the dispatcher
                    // under that id, together with the push type and the raw data.
                    callback.onReceive(MsgType.kMsgTypeAppPushMessageReq.getValue(), PushMessageType.kPushMessageTypeTransBackendRsp.getValue(), data, builder.build());
                }
            }
        });
        // Raw trans responses carry no push header, so the callback gets 0 as the push type and
        // null as the message.
        PushMessageDispatcher.getInstance().subscribe(MsgKey.KeyFactory2.fromMsgType(MsgType.kMsgTypeTransRsp.getValue()), new Consumer2<PushPacket>() {
            @Override
            public void accept(PushPacket pushPacket) {
                byte[] data = pushPacket.getPayload();
                callback.onReceive(MsgType.kMsgTypeTransRsp.getValue(), 0, data, null);
            }
        });
    }

    @Override
    public PushProvider.ConnectionInfo getConnectionInfo() {
        PushProvider.ConnectionInfo connection = new PushProvider.ConnectionInfo();
        connection.host = PushClient.getInstance().getHost();
        connection.port = PushClient.getInstance().getPort();
        connection.addressCount = PushSelector.getInstance().getAddressCount();
        connection.addressIndex = PushSelector.getInstance().getAddressIndex();
        // The route type is flattened to 1 for multi-address routing and 0 for anything else.
        connection.multiAddress = PushSelector.getInstance().getRouteType() == RouteType.MULTI_ADDRESS ? 1 : 0;
        connection.strategy = PushSelector.getInstance().getStrategy();
        return connection;
    }

    @Override
    public int sendData(int channelId, byte[] headers, int seq, byte[] data, boolean enableCrypt) {
        PushRequest.PushRequestBuilder builder = new PushRequest.PushRequestBuilder();
        // channelId becomes the request command and the value from PushClient.send is returned
        // unchanged.
        builder.withCommand(channelId)
               .withHeader(headers)
               .withTimeout(seq)
               .withBody(data)
               .withSecure(enableCrypt);
        return PushClient.getInstance().send(builder.build());
    }

    @Override
    public boolean isReady() {
        // Stays false until PushReadyListener has received its first push event.
        return PushReadyListener.ready;
    }

    @Override
    public boolean isConnected() {
        return PushClient.getInstance().isConnected();
    }
}
