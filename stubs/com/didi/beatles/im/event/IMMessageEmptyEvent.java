/*
 * Stand-in event of the maker's IM library (absent), posted on EventBus to the chat page presenter:
 * the message list has no message.
 */
package com.didi.beatles.im.event;


public class IMMessageEmptyEvent {

}
