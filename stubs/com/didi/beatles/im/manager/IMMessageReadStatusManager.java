/*
 * Stand-in for IMMessageReadStatusManager of the maker's IM library (absent). ackHasReadMsg marks
 * a message as read; the read receipt the library would send to the IM server has no server here,
 * so the messages waiting to be reported are only kept, and dropped on destory (sic) or on request.
 */
package com.didi.beatles.im.manager;

import com.didi.beatles.im.module.entity.IMMessage;

import java.util.ArrayList;
import java.util.List;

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
            synchronized (this) {
                toReport.add(message);
            }
        }
    }

    private final List<IMMessage> toReport = new ArrayList<>();

    /** Reports the waiting receipts now: with no server, they are dropped. */
    public synchronized void reportByHand() {
        toReport.clear();
    }

    public synchronized void destory() {
        toReport.clear();
    }

    public synchronized void removeHasReportMsg(List<IMMessage> messages) {
        if (messages != null) toReport.removeAll(messages);
    }
}
