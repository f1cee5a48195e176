/*
 * Stand-in event of the maker's IM library (absent), posted on EventBus to the chat page presenter:
 * a message sent from outside the page (for example a notification's quick reply).
 */
package com.didi.beatles.im.event;


public class IMBackgroundSendMessage {
    public final com.didi.beatles.im.module.entity.IMMessage imMessage;

    public IMBackgroundSendMessage(com.didi.beatles.im.module.entity.IMMessage imMessage) {
        this.imMessage = imMessage;
    }
}
