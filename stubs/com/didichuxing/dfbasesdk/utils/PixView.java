/*
 * Stand-in for the pixel sampler of the maker's face/OCR base SDK (dfbasesdk, absent): it holds
 * the preview brightness samples of a run, which the manager clears when a run ends.
 */
package com.didichuxing.dfbasesdk.utils;

import java.util.ArrayList;
import java.util.List;

public class PixView {
    private static final PixView INSTANCE = new PixView();
    private final List<Integer> samples = new ArrayList<>();

    public static PixView instance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        samples.clear();
    }
}
