/*
 * Stand-in for SessionModel of the maker's IM library (absent): the session requests of the IM
 * server. No IM server is reachable from this build, so switching a session's do-not-disturb flag
 * fails on the main thread and the session keeps its flag. Loading sessions finds none (the chat
 * page then keeps the session its parameters describe); a status load ends with result -1
 * (failed). What the client itself changes (enabled flag and input of a session, the common-word
 * guide inserted) is kept in memory and put on the sessions it hands out.
 */
package com.didi.beatles.im.module;

import android.os.Handler;
import android.os.Looper;

import com.didi.beatles.im.chatpagekit.prsenter.GetSessionListener;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.module.entity.IMSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionModel {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void updateForbidNotify(long sessionId, boolean forbid, final SessionCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError("IM service unavailable");
            }
        });
    }
    private final List<SessionListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Long, Boolean> enabled = new ConcurrentHashMap<>();
    private final Map<Long, Integer> inputs = new ConcurrentHashMap<>();
    private final Map<Long, Boolean> guideInserted = new ConcurrentHashMap<>();

    public void addSessionListener(SessionListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeSessionListener(SessionListener listener) {
        listeners.remove(listener);
    }

    /** No server holds sessions: none is found. */
    public void loadSession(List<Long> sessionIds, final GetSessionListener listener) {
        if (listener == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetSessions(new ArrayList<IMSession>(), null);
            }
        });
    }

    /** The status request fails (-1); the session keeps what the client knows of it. */
    public void loadSessionStatus(int pageNum, int pageSize, IMBusinessParam param, final IMSession session,
                                  final SessionListener listener) {
        if (session != null) apply(session);
        if (listener == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<IMSession> list = new ArrayList<>();
                if (session != null) list.add(session);
                listener.onSessionOptionResult(list, -1);
            }
        });
    }

    public void updateSessionStatus(long sessionId, boolean enable, int input) {
        enabled.put(sessionId, enable);
        inputs.put(sessionId, input);
    }

    public void setCommonWordGuideInserted(long sessionId, boolean inserted) {
        guideInserted.put(sessionId, inserted);
    }

    /** No server holds unread counts: there is nothing to clear for the session. */
    public void clearSessionUnread(long sessionId) {
    }

    /** The clear request needs the IM server, which is not reachable: it answers false on the main thread. */
    public void clearSessionsUnread(int sessionId, final java.util.function.Consumer<Boolean> callback) {
        if (callback == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.accept(false);
            }
        });
    }

    /** No server is told that the user left. */
    public void onLeaveSession(long sessionId) {
    }

    /** Nothing is held open, so there is nothing to release. */
    public void release() {
    }

    private void apply(IMSession session) {
        long id = session.getSessionId();
        Boolean enable = enabled.get(id);
        if (enable != null) session.setEnable(enable);
        Integer input = inputs.get(id);
        if (input != null && session.getExtendInfo() != null) session.getExtendInfo().input = input;
        Boolean inserted = guideInserted.get(id);
        if (inserted != null) session.getClientExtendInfo().setInsertAddCommonWordGuideMsg(inserted);
    }
}
