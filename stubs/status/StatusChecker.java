/*
 * Stand-in for the IM library's click guard (renamed package `status`): a tap that comes within
 * 500 ms of the last accepted one counts as a repeat (isFastClick, isBlocked) and is dropped.
 */
package status;

import android.os.SystemClock;

public final class StatusChecker {

    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClick = -MIN_INTERVAL_MS;

    private StatusChecker() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }

    public static boolean isBlocked() {
        return isFastClick();
    }
}
