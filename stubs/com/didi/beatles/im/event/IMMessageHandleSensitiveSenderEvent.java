/*
 * Stand-in event of the maker's IM library (absent), posted on EventBus to the chat page presenter:
 * own messages the server marked sensitive.
 */
package com.didi.beatles.im.event;

import com.didi.beatles.im.module.entity.IMMessage;

import java.util.List;

public class IMMessageHandleSensitiveSenderEvent {
    public final List<IMMessage> updateMessages;

    public IMMessageHandleSensitiveSenderEvent(List<IMMessage> updateMessages) {
        this.updateMessages = updateMessages;
    }
}
