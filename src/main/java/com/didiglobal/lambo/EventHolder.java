/*
 * Holds one process-wide BlankScreenReporter, created eagerly in a package-visible static field.
 */
package com.didiglobal.lambo;

import app.trace.BlankScreenReporter;
import app.trace.BlankScreenTracker;

public class EventHolder {
    static BlankScreenReporter provider = new BlankScreenTracker();

    public static BlankScreenReporter getProvider() {
        return provider;
    }
}
