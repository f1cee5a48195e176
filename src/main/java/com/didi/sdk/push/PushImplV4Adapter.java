/*
 * Extends the V2 adapter with a longer start-up blob, forwards setDebug to push.setDebugMode, and
 * drops setBusinessType. request and onAppEvent come unchanged from PushImplV2Adapter.
 */
package com.didi.sdk.push;

import com.didichuxing.apollo.sdk.a_2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class PushImplV4Adapter extends PushImplV2Adapter {

    PushImplV4Adapter(Push push) {
        super(push);
    }

    @Override
    public void setDebug(int debug) {
        try {
            push.setDebugMode(debug);
        } catch (Exception e) {

        }
    }

    @Override
    public void setBusinessType(int type) {
    }

    @Override
    public void startChannel(PushInfo pushInfo) {
        // These getters run outside the try, so a null value throws to the caller instead of being
        // swallowed.
        byte[] ua = pushInfo.getUserAgent().toByteArray();
        byte[] sessionId = pushInfo.getSessionId().getBytes();
        byte[] extensionBlob = pushInfo.getPushToken().getBytes();
        byte[] deviceModelBlob = pushInfo.getDeviceModel().getBytes();
        byte[] languageBlob = pushInfo.getLanguage().getBytes();

        // Adds 12 for the channel, net type and token-length ints, then a 4-byte length before the
        // model and the language. Example: UA 10, session 8, token 5, model 6 and language 2 give
        // 50+12+5+4+6+4+2 = 83 bytes.
        final ByteBuffer buffer = ByteBuffer.
                allocate(4 + ua.length + 16 + 12 +
                        sessionId.length + 12 +
                        extensionBlob.length +
                        4 + deviceModelBlob.length +
                        4 + languageBlob.length).order(ByteOrder.LITTLE_ENDIAN);
        // The writes must add up to exactly the allocated size. Writing more throws
        // BufferOverflowException, and the whole backing array is sent.
        buffer.putInt(ua.length)
                .put(ua)
                .putLong(pushInfo.getStartTime())
                .putLong(pushInfo.getEndTime())
                .putInt(pushInfo.getPlatform())
                .putInt(pushInfo.getVersionCode())
                .putInt(sessionId.length)
                .put(sessionId)
                .putInt(pushInfo.getChannel())
                .putInt(pushInfo.getNetType())
                .putInt(extensionBlob.length)
                .put(extensionBlob)
                .putInt(deviceModelBlob.length)
                .put(deviceModelBlob)
                .putInt(languageBlob.length)
                .put(languageBlob);

        try {
            String device = pushInfo.getDeviceId();

            // When a_2.g("push_sdk_is_only_use_token", false).a() is true, an empty device id is
            // logged and sent in place of the real one.
            if (a_2.g("push_sdk_is_only_use_token", false).a()) {
                device = "";
            }

            PushLog.logger.info("push-debug->PushImplV4:account->%s,host->%s,port->%d,role->%d", device
                    , pushInfo.getToken(), pushInfo.getPort(), pushInfo.getTimeout());
            push.startConnChannel(pushInfo.getToken(), pushInfo.getPort(), pushInfo.getTimeout(), device, pushInfo.getPhone()
                    , buffer.array());
        } catch (Exception e) {
            PushLog.logger.info("push-debug->PushImplV4:startConnChannel failed->%s", e.toString());
        }

    }

    @Override
    public int localIpStackDetect() {
        try {
            return push.localIPStackDetect();
        } catch (Exception e) {
            return 1;
        }}
}
