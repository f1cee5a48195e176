// Stand-in for Flutter's io.flutter.Log (Flutter embedding, not on Maven Central).
package io.flutter;

/**
 * Passes every message on; Flutter's Log first filters by its set level.
 */
public final class Log {
    public static void v(String tag, String message) {
        android.util.Log.v(tag, message);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable tr) {
        android.util.Log.e(tag, message, tr);
    }
}
