/*
 * Stand-in for MessageAdapter of the maker's IM library (absent): the chat's message list. The
 * message card views it creates get the custom context of the chat (its session) from it.
 */
package com.didi.beatles.im.adapter;

import com.didi.beatles.im.access.style.custom.IMCustomContext;

public class MessageAdapter {

    private final IMCustomContext customContext;

    public MessageAdapter(IMCustomContext customContext) {
        this.customContext = customContext;
    }

    public IMCustomContext getCustomContext() {
        return customContext;
    }
}
