/*
 * Stand-in for the IM library's unread-count callback (absent): the number of unread messages of
 * a session or of all sessions.
 */
package com.didi.beatles.im.module;

public interface LocationCallback2 {
    void unReadCount(int count);
}
