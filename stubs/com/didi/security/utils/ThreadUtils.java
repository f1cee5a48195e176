/*
 * Stand-in for the app maker's security utility library (WSG, com.didi.security.utils), under the
 * name the clipboard monitor imports: delayed work (delay in seconds) and handing work to an
 * executor, as AppUtils does.
 */
package com.didi.security.utils;

import java.util.concurrent.Executor;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void runDelayed(Runnable task, long delaySeconds) {
        AppUtils.runDelayed(task, delaySeconds);
    }

    public static void execute(Executor executor, Runnable task) {
        AppUtils.execute(executor, task);
    }
}
