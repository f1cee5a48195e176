/*
 * Stand-in for the corner tag drawer of the maker's face/OCR base SDK (dfbasesdk, absent): it
 * holds the tags drawn over the camera preview of a run, which the manager clears when a run ends.
 */
package com.didichuxing.dfbasesdk.utils;

import java.util.ArrayList;
import java.util.List;

public class CornerTagRenderer {
    private static final CornerTagRenderer INSTANCE = new CornerTagRenderer();
    private final List<String> tags = new ArrayList<>();

    public static CornerTagRenderer instance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        tags.clear();
    }
}
