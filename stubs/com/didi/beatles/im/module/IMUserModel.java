/*
 * Stand-in for IMUserModel of the maker's IM library (absent): loads chat members' profiles from
 * the IM server. No IM server is reachable from this build, so a load answers (on the main thread)
 * that no user was found, and the rows show their default name and avatar.
 */
package com.didi.beatles.im.module;

import android.os.Handler;
import android.os.Looper;

public class IMUserModel {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void loadUserInfo(final long[] uids, final IMUserInfoCallback callback, boolean forceRefresh) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUserInfoLoaded(null, uids);
            }
        });
    }
}
