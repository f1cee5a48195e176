/*
 * Allocates byte arrays without letting OutOfMemoryError escape: a failed allocation triggers
 * System.gc() and one retry, and only a failed retry counts as a failure. Once more than 10
 * failures have built up without a success, allocate() returns null for 3000 ms after the latest
 * failure; any success resets the count.
 */
package com.didichuxing.mlcp.drtc.utils;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * SafeAllocator allocates byte buffers while catching OutOfMemoryError;
 * after repeated failures it pauses allocation for a short time.
 */
public final class SafeAllocator {
    private static AtomicInteger failureCount = new AtomicInteger(0);
    private static AtomicLong lastFailureTime = new AtomicLong(0);

    private SafeAllocator() {
        // Do Nothing
    }

    /**
     * Returns null both while banned and when the retry fails, so callers must handle null.
     */
    public static byte[] allocate(int sz) {
        if (!shouldAttempt()) {
            return null;
        }
        byte[] buf = null;
        try {
            buf = new byte[sz];
            resetFailures();
        } catch (OutOfMemoryError e) {
            // trigger gc
            System.gc();
            // try again
            try {
                buf = new byte[sz];
                resetFailures();
            } catch (OutOfMemoryError e1) {
                failureCount.incrementAndGet();
                lastFailureTime.set(SystemClock.elapsedRealtime());
            }
        }
        return buf;
    }

    private static void resetFailures() {
        if (failureCount.get() != 0) {
            failureCount.set(0);
        }
    }

    private static boolean shouldAttempt() {
        // Example: the 11th failure at elapsed time 10000 ms blocks calls up to 13000 ms; at 13001
        // an allocation is attempted again.
        if (failureCount.get() <= 10) {
            return true;
        } else {
            long elapsed = SystemClock.elapsedRealtime() - lastFailureTime.get();
            if (lastFailureTime.get() != 0 && elapsed <= 3000) {
                // too many failures,
                // temporarily ban alloc
                return false;
            } else {
                return true;
            }
        }
    }
}
