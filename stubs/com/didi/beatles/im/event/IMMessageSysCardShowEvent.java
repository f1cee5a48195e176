/*
 * Stand-in event of the maker's IM library (absent), posted on EventBus to the chat page presenter:
 * a system card message was shown.
 */
package com.didi.beatles.im.event;

import com.didi.beatles.im.module.entity.IMMessage;

public class IMMessageSysCardShowEvent {
    public final IMMessage message;

    public IMMessageSysCardShowEvent(IMMessage message) {
        this.message = message;
    }
}
