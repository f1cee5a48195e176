package com.didiglobal.lambo;

import app.trace.MemoryTracker;
import app.trace.MemoryTrackerImpl;

/**
 * Holds one process-wide MemoryTracker, created eagerly in a package-visible static field.
 */
public class SpanHolder {
    static MemoryTracker provider = new MemoryTrackerImpl();

    public static MemoryTracker getProvider() {
        return provider;
    }
}
