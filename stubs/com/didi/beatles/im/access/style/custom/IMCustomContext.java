/*
 * Stand-in for IMCustomContext of the maker's IM library (absent): what a chat's custom and card
 * views know of the chat they are shown in: its session.
 */
package com.didi.beatles.im.access.style.custom;

import com.didi.beatles.im.module.entity.IMSession;

public class IMCustomContext {

    private final IMSession session;

    public IMCustomContext(IMSession session) {
        this.session = session;
    }

    public IMSession getSession() {
        return session;
    }
}
