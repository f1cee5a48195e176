/*
 * Stand-in event of the maker's IM library (absent), posted on EventBus to the chat page presenter:
 * a recommended text to offer as a common word.
 */
package com.didi.beatles.im.event;


public class IMShowCustomWordDialogEvent {
    public final String text;

    public IMShowCustomWordDialogEvent(String text) {
        this.text = text;
    }
}
