/*
 * Stand-in for SessionListener of the maker's IM library (absent): sessions loaded, their status
 * updated, and the result of an operation on them (status -1 failed, 3 deleted, 111 closed).
 */
package com.didi.beatles.im.module;

import com.didi.beatles.im.module.entity.IMSession;

import java.util.List;

public interface SessionListener {
    void onSessionLoad(List<IMSession> sessionList);

    void onSessionStatusUpdate(List<IMSession> sessionList);

    void onSessionOptionResult(List<IMSession> sessionList, int status);
}
