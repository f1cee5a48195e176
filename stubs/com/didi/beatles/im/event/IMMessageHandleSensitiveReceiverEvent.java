/*
 * Stand-in event of the maker's IM library (absent), posted on EventBus to the chat page presenter:
 * a received message (by unique id) the server marked sensitive.
 */
package com.didi.beatles.im.event;


public class IMMessageHandleSensitiveReceiverEvent {
    public final String uniqMsgId;

    public IMMessageHandleSensitiveReceiverEvent(String uniqMsgId) {
        this.uniqMsgId = uniqMsgId;
    }
}
