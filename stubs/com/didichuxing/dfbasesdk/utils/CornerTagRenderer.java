/*
 * Stand-in for the corner tag drawer of the maker's face/OCR base SDK (dfbasesdk, absent): it
 * would hold the tags drawn over a run's camera preview, which the manager clears when a run
 * ends. Nothing in this build draws tags, so there is nothing to clear.
 */
package com.didichuxing.dfbasesdk.utils;

public class CornerTagRenderer {
    private static final CornerTagRenderer INSTANCE = new CornerTagRenderer();

    public static CornerTagRenderer instance() {
        return INSTANCE;
    }

    public void clear() {
    }
}
