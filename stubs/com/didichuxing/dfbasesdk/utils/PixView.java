/*
 * Stand-in for the pixel sampler of the maker's face/OCR base SDK (dfbasesdk, absent): it would
 * hold a run's preview brightness samples, which the manager clears when a run ends. Nothing in
 * this build samples the preview, so there is nothing to clear.
 */
package com.didichuxing.dfbasesdk.utils;

public class PixView {
    private static final PixView INSTANCE = new PixView();

    public static PixView instance() {
        return INSTANCE;
    }

    public void clear() {
    }

    /** The same sampler under the name the OCR pages use. */
    public static PixView getInstance() {
        return INSTANCE;
    }

    /** Drops the samples (there are none here), as clear does. */
    public void reset() {
        clear();
    }
}
