/*
 * Builds a binary login payload from the login info and hands it, with the connection parameters,
 * to the wrapped push object to open the connection channel. The payload is little-endian: each
 * string is written as an int byte length followed by its bytes, mixed with fixed-width numeric
 * fields in one set order that the receiving side must read back the same way. Both overridden
 * methods forward to the push object; setBusinessType swallows any exception it throws, and
 * startChannel logs it.
 */
package com.didi.sdk.push;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class PushChannelV5 extends PushImplV4Adapter {
    PushChannelV5(Push push) {
        super(push);
    }

    @Override
    public void setBusinessType(int businessType) {
        // Any exception from the push object is discarded, so the caller never learns whether the
        // business type was applied.
        try {
            push.setBusinessType(businessType);
        } catch (Exception e) {

        }
    }

    @Override
    public void startChannel(PushInfo loginInfo) {
        // Counts only the fixed-width fields: nine 4-byte ints (36) plus two 8-byte longs (16)
        // gives 52 bytes; the string bytes are added below.
        int fixedSize =   4 /*userAgent length*/ +
                          8 /*startTime*/ +
                          8 /*endTime*/ +
                          4 /*platform*/ +
                          4 /*versionCode*/ +
                          4 /*sessionId length*/ +
                          4 /*channel*/ +
                          4 /*netType*/ +
                          4 /*pushToken length*/ +
                          4 /*deviceModel length*/ +
                          4 /*language length*/;

        // get user agent bytes
        byte[] userAgentBytes = loginInfo.getUserAgent().toByteArray();
        // get sessionId bytes
        byte[] sessionIdBytes = loginInfo.getSessionId().getBytes();

        // getBytes uses the platform default charset, so every length prefix is a byte count, not
        // a character count; a null string here throws before anything is sent, since only the
        // final call is guarded.
        byte[] pushTokenBytes = loginInfo.getPushToken().getBytes();

        byte[] deviceModelBytes = loginInfo.getDeviceModel().getBytes();

        byte[] langBytes = loginInfo.getLanguage().getBytes();

        // The buffer is sized exactly, e.g. five 10-byte strings give 52 + 50 = 102, so any field
        // added to the writes below must also be added to this sum or the puts overflow.
        fixedSize += (userAgentBytes.length +
                sessionIdBytes.length +
                pushTokenBytes.length +
                deviceModelBytes.length +
                langBytes.length);

        // Little-endian order means each int and long is written low byte first; the receiver must
        // decode with the same order.
        ByteBuffer buffer = ByteBuffer.allocate(fixedSize).order(ByteOrder.LITTLE_ENDIAN);

        // After these puts the position equals the capacity, and array() returns the whole backing
        // array regardless of position.
        buffer.putInt(userAgentBytes.length)
              .put(userAgentBytes)
              .putLong(loginInfo.getStartTime())
              .putLong(loginInfo.getEndTime())
              .putInt(loginInfo.getPlatform())
              .putInt(loginInfo.getVersionCode())
              .putInt(sessionIdBytes.length)
              .put(sessionIdBytes)
              .putInt(loginInfo.getChannel())
              .putInt(loginInfo.getNetType())
              .putInt(pushTokenBytes.length)
              .put(pushTokenBytes)
              .putInt(deviceModelBytes.length)
              .put(deviceModelBytes)
              .putInt(langBytes.length)
              .put(langBytes);

        // the token itself is not written to the log
        PushLog.logger.info("push-debug->PushImplV5:account->%s,host->%s,port->%d,role->%d,token->%s", loginInfo.getDeviceId(), loginInfo.getToken(), loginInfo.getPort(),loginInfo.getTimeout(), loginInfo.getPhone() == null ? null : "***");
        try {
            // Exceptions from starting the channel are logged, and startChannel still returns normally
            // even when the connection is never opened.
            push.startConnChannel(loginInfo.getToken(), loginInfo.getPort(), loginInfo.getTimeout(), loginInfo.getDeviceId(), loginInfo.getPhone(), buffer.array());
        } catch (Exception e) {
            PushLog.logger.info("push-debug->PushImplV5:startConnChannel failed->%s", e.toString());
        }
    }
}
