/*
 * Stand-in event of the maker's IM library (absent), posted on EventBus to the chat page presenter:
 * the user's common words changed.
 */
package com.didi.beatles.im.event;


public class IMCustomWordRefreshEvent {

}
