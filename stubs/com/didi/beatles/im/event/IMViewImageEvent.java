/*
 * Stand-in event of the maker's IM library (absent), posted on EventBus to the chat page presenter:
 * a picture message was tapped.
 */
package com.didi.beatles.im.event;

import com.didi.beatles.im.module.entity.IMMessage;

public class IMViewImageEvent {
    public final IMMessage message;

    public IMViewImageEvent(IMMessage message) {
        this.message = message;
    }
}
