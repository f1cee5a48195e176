/*
 * Stand-in event of the maker's IM library (absent), posted on EventBus to the chat page presenter:
 * a street picture card was tapped.
 */
package com.didi.beatles.im.event;

import com.didi.beatles.im.api.entity.IMOrderStatusChangeBody;

public class IMViewStreetImageEvent {
    public final IMOrderStatusChangeBody body;

    public IMViewStreetImageEvent(IMOrderStatusChangeBody body) {
        this.body = body;
    }
}
