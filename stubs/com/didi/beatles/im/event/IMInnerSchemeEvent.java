/*
 * Stand-in event of the maker's IM library (absent), posted on EventBus to the chat page presenter:
 * an in-chat scheme action (such as /send_msg or /take_photo) with its data.
 */
package com.didi.beatles.im.event;


public class IMInnerSchemeEvent {
    public final String action;
    public final Object data;

    public IMInnerSchemeEvent(String action, Object data) {
        this.action = action;
        this.data = data;
    }
}
