/*
 * The navigation views' log: each line goes to logcat under the caller's tag (a format and its
 * arguments are joined with String.format first).
 */
package logging;

import android.util.Log;

public final class TrackLogger {
    private TrackLogger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg == null ? "" : msg);
    }

    public static void log(String tag, String format, Object... args) {
        log(tag, format == null ? null : String.format(format, args));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg == null ? "" : msg);
    }
}
