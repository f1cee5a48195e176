/*
 * Stand-in event of the maker's IM library (absent), posted on EventBus to the chat page presenter:
 * sessions whose info changed.
 */
package com.didi.beatles.im.event;

import com.didi.beatles.im.module.entity.IMSession;

import java.util.List;

public class IMSessionInfoUpdateEvent {
    public final List<IMSession> imSessionList;

    public IMSessionInfoUpdateEvent(List<IMSession> imSessionList) {
        this.imSessionList = imSessionList;
    }
}
