/*
 * Log lines of the hybrid (web) pages and their bridge modules, written through the shared
 * Logger2 (LoggerFactory2): an event, an event with a value, an error of a step, a page opened.
 */
package logging;

import android.content.Context;

public final class HybridLogger {

    private static final String PREFIX = "[hybrid] ";

    private HybridLogger() {
    }

    public static void log(String event, String value) {
        LoggerFactory2.getLogger().info(PREFIX + event + (value == null ? "" : " " + value));
    }

    public static void logEvent(String event) {
        LoggerFactory2.getLogger().info(PREFIX + event);
    }

    public static void logValue(String event, String key, Object value) {
        LoggerFactory2.getLogger().info(PREFIX + event + " " + (key == null ? "" : key + "=") + value);
    }

    public static void logError(String step, String message) {
        LoggerFactory2.getLogger().error(PREFIX + step + ": " + message);
    }

    public static void logPageOpen(Context context, String url) {
        String page = context == null ? "" : context.getClass().getSimpleName();
        LoggerFactory2.getLogger().info(PREFIX + "open " + page + " " + url);
    }
}
