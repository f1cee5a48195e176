/*
 * A subscription key reduced to a long; KeyFactory2 builds keys from push types and message types,
 * and the dispatcher indexes subscribers by them.
 */
package com.didi.sdk.push;

public interface MsgKey {

    long getKey();

    class KeyFactory2 {
        public static MsgKey fromPushType(final int pushType) {
            return new AppPushTimeSource(pushType);
        }
        public static MsgKey fromMsgType(final int msgType) {
            return new TimeSupplier(msgType);
        }
    }
}
