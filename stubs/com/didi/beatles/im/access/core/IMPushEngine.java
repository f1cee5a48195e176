/*
 * Stand-in for IMPushEngine of the maker's IM library (absent): the session whose chat page is in
 * front (0 when none), whose pushed messages need no notification.
 */
package com.didi.beatles.im.access.core;

public final class IMPushEngine {
    public static long holdMessageSessionId = 0L;

    private IMPushEngine() {
    }
}
