/*
 * Rules about IM messages: a message no user sent (sender uid 0) is a system message.
 */
package com.didi.beatles.im.utils;

import com.didi.beatles.im.module.entity.IMMessage;

public final class MessageUtils {

    private MessageUtils() {
    }

    public static boolean isSystemMessage(IMMessage message) {
        return message != null && message.getSenderUid() == 0;
    }
}
