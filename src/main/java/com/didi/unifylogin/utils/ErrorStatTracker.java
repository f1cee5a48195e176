/*
 * Keeps the outcome of the change-cell-by-ID-card request for the login statistics: 0 when the
 * cell was changed, 1 when the server refused it. No file names the statistics event, so the
 * outcome goes to the login log.
 */
package com.didi.unifylogin.utils;

public final class ErrorStatTracker {

    private ErrorStatTracker() {
    }

    public static void report(int result) {
        LoginLogger.log("ErrorStatTracker change cell result: " + result);
    }
}
