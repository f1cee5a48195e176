/*
 * Stand-in for IMMessageReadStatusManager of the maker's IM library (absent). ackHasReadMsg marks
 * a message as read; the read receipt the library would send to the IM server has no server here.
 */
package com.didi.beatles.im.manager;

import com.didi.beatles.im.module.entity.IMMessage;

public final class IMMessageReadStatusManager {

    private static final IMMessageReadStatusManager INSTANCE = new IMMessageReadStatusManager();

    private IMMessageReadStatusManager() {
    }

    public static IMMessageReadStatusManager getInstance() {
        return INSTANCE;
    }

    public void ackHasReadMsg(IMMessage message) {
        if (message != null) {
            message.setRead(true);
        }
    }
}
