/*
 * Stand-in event of the maker's IM library (absent), posted on EventBus to the chat page presenter:
 * the chat of a session is to close.
 */
package com.didi.beatles.im.event;


public class IMMessageDetailFinishEvent {
    public final long finishSessionId;

    public IMMessageDetailFinishEvent(long finishSessionId) {
        this.finishSessionId = finishSessionId;
    }
}
