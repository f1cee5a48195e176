/*
 * Stand-in for a logger of the maker's logging SDK (com.didi.sdk.logging.Logger): writes to
 * android.util.Log under its name, and to the SDK's file log when LoggerFactory was set up with
 * file logging.
 */
package com.didi.sdk.logging;

import android.util.Log;

public class Logger {
    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public void trace(String message, Object... args) {
        write(Log.VERBOSE, message, null);
    }

    public void debug(String message, Object... args) {
        write(Log.DEBUG, message, null);
    }

    public void info(String message, Object... args) {
        write(Log.INFO, message, null);
    }

    public void info(String message, Throwable t) {
        write(Log.INFO, message, t);
    }

    public void warn(String message, Object... args) {
        write(Log.WARN, message, null);
    }

    public void warn(String message, Throwable t) {
        write(Log.WARN, message, t);
    }

    public void error(String message, Object... args) {
        write(Log.ERROR, message, null);
    }

    public void error(String message, Throwable t) {
        write(Log.ERROR, message, t);
    }

    private void write(int priority, String message, Throwable t) {
        String text = t == null ? String.valueOf(message) : message + "\n" + Log.getStackTraceString(t);
        Log.println(priority, tag, text);
        LoggerFactory.append(priority, tag, text);
    }
}
