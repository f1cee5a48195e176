/*
 * Holds one process-wide EventLogger, created eagerly in a package-visible static field.
 */
package com.didiglobal.lambo;

import app.trace.EventLogger;
import app.trace.EventLoggerImpl;

public class MetricsHolder {
    static EventLogger provider = new EventLoggerImpl();

    public static EventLogger getProvider() {
        return provider;
    }
}
