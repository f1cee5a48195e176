// Stand-in for the maker's logging SDK (com.didi.sdk.logging, not served by any registry): a
// named logger. Lines go to logcat under the logger's name (binary records by their size); no
// files are written or uploaded.
package com.didi.sdk.logging;

public interface Logger {
    void trace(String msg, Object... args);

    void debug(String msg, Object... args);

    void info(String msg, Object... args);

    void warn(String msg, Object... args);

    void error(String msg, Object... args);

    void info(String msg, Throwable t);

    void warn(String msg, Throwable t);

    void error(String msg, Throwable t);

    /** One plain line, as given. */
    void println(String line);

    /** One binary record; the logcat stand-in notes its size. */
    void write(byte[] data);
}
