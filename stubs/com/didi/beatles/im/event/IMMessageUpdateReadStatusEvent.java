/*
 * Stand-in event of the maker's IM library (absent), posted on EventBus to the chat page presenter:
 * messages that were read.
 */
package com.didi.beatles.im.event;

import com.didi.beatles.im.module.entity.IMMessage;

import java.util.List;

public class IMMessageUpdateReadStatusEvent {
    public final List<IMMessage> list;

    public IMMessageUpdateReadStatusEvent(List<IMMessage> list) {
        this.list = list;
    }
}
