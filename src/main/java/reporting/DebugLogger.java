/*
 * Sends a message to the Android log at debug priority under a tag.
 */
package reporting;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
