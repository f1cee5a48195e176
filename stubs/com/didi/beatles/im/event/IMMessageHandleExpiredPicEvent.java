/*
 * Stand-in event of the maker's IM library (absent), posted on EventBus to the chat page presenter:
 * messages whose picture expired.
 */
package com.didi.beatles.im.event;

import com.didi.beatles.im.module.entity.IMMessage;

import java.util.List;

public class IMMessageHandleExpiredPicEvent {
    public final List<IMMessage> updateMessages;

    public IMMessageHandleExpiredPicEvent(List<IMMessage> updateMessages) {
        this.updateMessages = updateMessages;
    }
}
