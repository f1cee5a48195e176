/*
 * Accepts a log tag and message and discards both, producing no output.
 */
package app.report;

public class StringLogger {

    // Intentionally a no-op.
    public static void log(String tag, String str) {
    }


}
