/*
 * Keeps the outcome of the change-cell-by-ID-card request for the login statistics: 0 when the
 * cell was changed, 1 when the server refused it. No file names the statistics event, so the
 * outcome goes to the login log. The change-phone-by-CPF page also times itself: start when its
 * view is made and recordDuration on each pause; its request is timed from markStart to markEnd
 * (when the server's dialog is shown). The times go to the login log too.
 */
package com.didi.unifylogin.utils;

public final class ErrorStatTracker {
    private static long requestStart;

    private ErrorStatTracker() {
    }

    public static void report(int result) {
        LoginLogger.log("ErrorStatTracker change cell result: " + result);
    }

    public static void start() {
        LoginLogger.log("ErrorStatTracker CPF page shown");
    }

    public static void recordDuration(long millis) {
        LoginLogger.log("ErrorStatTracker CPF page time: " + millis + " ms");
    }

    public static void markStart() {
        requestStart = System.currentTimeMillis();
    }

    public static void markEnd() {
        LoginLogger.log("ErrorStatTracker change cell by CPF answered in " + (System.currentTimeMillis() - requestStart) + " ms");
    }
}
