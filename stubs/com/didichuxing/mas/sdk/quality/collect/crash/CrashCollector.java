/*
 * Stand-in for the MAS quality SDK's crash collector (com.didichuxing.mas.sdk.quality.collect.crash,
 * the maker's quality SDK, not served by any registry): init installs a default uncaught-exception
 * handler that writes the crash to the log and hands it on to the handler that was there before.
 */
package com.didichuxing.mas.sdk.quality.collect.crash;

import android.util.Log;

public class CrashCollector {

    private static volatile boolean installed;

    public static synchronized void init() {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e("CrashCollector", "crash in thread " + thread.getName(), throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
