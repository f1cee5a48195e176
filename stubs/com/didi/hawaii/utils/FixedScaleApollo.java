/*
 * Stand-in for FixedScaleApollo of the maker's map SDK (com.didi.hawaii.utils, not available): the
 * remote switch that shows route markers (cameras, congestion...) from one fixed zoom level in any
 * navigation status. It would come from the SDK's remote config, which is not reached, so it is
 * off.
 */
package com.didi.hawaii.utils;

public final class FixedScaleApollo {
    private static final FixedScaleApollo INSTANCE = new FixedScaleApollo();

    private FixedScaleApollo() {
    }

    public static FixedScaleApollo getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }
}
