/*
 * Stand-in for SessionListenerAdapter of the maker's IM library (absent): a SessionListener that
 * ignores every call, for listeners that want only some of them.
 */
package com.didi.beatles.im.module;

import com.didi.beatles.im.module.entity.IMSession;

import java.util.List;

public abstract class SessionListenerAdapter implements SessionListener {
    @Override
    public void onSessionLoad(List<IMSession> sessionList) {
    }

    @Override
    public void onSessionStatusUpdate(List<IMSession> sessionList) {
    }

    @Override
    public void onSessionOptionResult(List<IMSession> sessionList, int status) {
    }
}
