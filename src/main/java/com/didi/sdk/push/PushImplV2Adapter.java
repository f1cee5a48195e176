/*
 * Adapts requests and channel start to the Push object, packing the start-up data into one
 * little-endian byte blob. request forwards to push.request and routes the callback through
 * PendingRequestCache. The other calls swallow exceptions; startChannel logs them.
 */
package com.didi.sdk.push;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class PushImplV2Adapter extends BasePush {
    PushImplV2Adapter(Push push) {
        super(push);
    }

    @Override
    public int request(PushRequest request, ResponseCallback callback) {
        int errCode = push.request(request.getCommand(), request.getHeader(), request.getTimeout(), request.getBody(), request.isSecure());
        // On success the callback is registered as pending, keyed by the request body. Any other
        // code is delivered at once as a ResponseResult carrying that code. With a null callback,
        // only the code is returned.
        if (callback != null) {
            if (errCode == 0) {
                PendingRequestCache.getInstance().addPending(request.getBody(), callback);
            } else {
                ResponseCallback.ResponseResult result = new ResponseCallback.ResponseResult(errCode, request.getCommand(), request.getBody());
                PendingRequestCache.getInstance().dispatchResponse(callback, result);
            }
        }
        return errCode;
    }

    /**
     * Empty in this class, so the debug value is not forwarded.
     */
    @Override
    public void setDebug(int debug) {

    }

    @Override
    public void setBusinessType(int type) {
        try {
            push.setBusinessType(type);
        } catch (Exception e) {

        }
    }

    @Override
    public void startChannel(PushInfo pushInfo) {
        byte[] ua = pushInfo.getUserAgent().toByteArray();
        // getBytes uses the platform default charset.
        byte[] sessionId = pushInfo.getSessionId().getBytes();
        // The size counts 4 for the UA length, 16 for two longs, and 12 for the platform, version
        // and session-length ints. For example, a 10-byte UA and an 8-byte session id give 50
        // bytes.
        final ByteBuffer buffer = ByteBuffer.allocate(4 + ua.length + 16 + 12 + sessionId.length)
                .order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(ua.length)
                .put(ua)
                .putLong(pushInfo.getStartTime())
                .putLong(pushInfo.getEndTime())
                .putInt(pushInfo.getPlatform())
                .putInt(pushInfo.getVersionCode())
                .putInt(sessionId.length)
                .put(sessionId);

        PushLog.logger.info("push-debug->PushImplV2:account->%s,host->%s,port->%d,role->%d", pushInfo.getDeviceId()
                , pushInfo.getToken(), pushInfo.getPort(), pushInfo.getTimeout());
        try {
            push.startConnChannel(pushInfo.getToken(), pushInfo.getPort(), pushInfo.getTimeout(), pushInfo.getDeviceId(), pushInfo.getPhone()
                    , buffer.array());
        } catch (Exception e) {
            PushLog.logger.info("push-debug->PushImplV2:startConnChannel failed->%s", e.toString());
        }
    }

    @Override
    public int localIpStackDetect() {
        try {
            return push.localIPStackDetect();
        } catch (Exception e) {
            // Any exception is returned as 1.
            return 1;
        }
    }

    @Override
    public void onAppEvent(int state, int netType) {
        try {
            push.onAppEvent(state, netType);
        } catch (Exception e) {

        }
    }
}
