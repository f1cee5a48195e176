/*
 * Stand-in event of the maker's IM library (absent), posted on EventBus to the chat page presenter:
 * a session update the server refused, with its status code (111: session closed).
 */
package com.didi.beatles.im.event;

import com.didi.beatles.im.module.entity.IMSession;

import java.util.List;

public class IMSessionInfoUpdateErrorEvent {
    public final int errorStatusCode;
    public final List<IMSession> imSessionList;

    public IMSessionInfoUpdateErrorEvent(int errorStatusCode, List<IMSession> imSessionList) {
        this.errorStatusCode = errorStatusCode;
        this.imSessionList = imSessionList;
    }
}
