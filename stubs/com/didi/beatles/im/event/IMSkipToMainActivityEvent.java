/*
 * Stand-in for IMSkipToMainActivityEvent of the maker's IM library (absent): asks the chat page
 * (EventBus) to leave for the app's main screen with the card's action URL.
 */
package com.didi.beatles.im.event;

public class IMSkipToMainActivityEvent {
    public final String url;

    public IMSkipToMainActivityEvent(String url) {
        this.url = url;
    }
}
