/*
 * Holds one process-wide AnrListener in a package-visible static field.
 */
package com.didiglobal.lambo;

import app.trace.AnrListener;
import app.trace.AnrTracker;

public class AnalyticsHolder {
    static AnrListener provider = new AnrTracker();

    public static AnrListener getProvider() {
        return provider;
    }
}
