package com.didiglobal.lambo;

import app.trace.FusionListener;
import app.trace.FusionTracker;

/**
 * Holds one process-wide FusionListener, created eagerly in a package-visible static field.
 */
public class ReporterHolder {
    static FusionListener provider = new FusionTracker();

    public static FusionListener getProvider() {
        return provider;
    }
}
