/*
 * Log lines of the domain-suffix services, under one tag.
 */
package domainutil;

import android.util.Log;

public final class DomainLog {

    private static final String TAG = "DomainService";

    private DomainLog() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /** A line that marks an event (a request or switch) rather than a state. */
    public static void logEvent(String msg) {
        Log.i(TAG, msg);
    }
}
