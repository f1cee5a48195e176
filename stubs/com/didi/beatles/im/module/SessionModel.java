/*
 * Stand-in for SessionModel of the maker's IM library (absent): the session requests of the IM
 * server. No IM server is reachable from this build, so switching a session's do-not-disturb flag
 * fails on the main thread and the session keeps its flag.
 */
package com.didi.beatles.im.module;

import android.os.Handler;
import android.os.Looper;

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
}
