/*
 * Stand-in for IMChatPageSmoothScrollEvent of the maker's IM library (absent): asks the chat page
 * (EventBus) to scroll its message list by a height in pixels.
 */
package com.didi.beatles.im.event;

public class IMChatPageSmoothScrollEvent {
    public final int scrollHeight;

    public IMChatPageSmoothScrollEvent(int scrollHeight) {
        this.scrollHeight = scrollHeight;
    }
}
