/*
 * Stand-in for ChatUtils of the maker's IM library (absent): whether a session is open for chatting
 * (present and enabled) and whether another street picture may be sent (at most one every 5 s; the
 * interval is chosen here, no file gives one).
 */
package com.didi.beatles.im.utils;

import android.os.SystemClock;

import com.didi.beatles.im.module.entity.IMSession;

public final class ChatUtils {
    private static final long STREET_IMAGE_INTERVAL_MS = 5000L;
    private static long lastStreetImageAt = -1L;

    private ChatUtils() {
    }

    public static boolean isSessionValid(IMSession session) {
        return session != null && session.isEnable();
    }

    public static synchronized boolean canSendStreetImage() {
        long now = SystemClock.elapsedRealtime();
        if (lastStreetImageAt >= 0 && now - lastStreetImageAt < STREET_IMAGE_INTERVAL_MS) {
            return false;
        }
        lastStreetImageAt = now;
        return true;
    }
}
