/*
 * Stand-in for CameraVisibilityConfig of the maker's map SDK (com.didi.hawaii.utils, not
 * available): the SDK's remote switch that shows speed-camera icons and bubbles only from certain
 * zoom levels. No remote map configuration is fetched in this build, so the switch is off and
 * cameras follow their visibility alone.
 */
package com.didi.hawaii.utils;

public final class CameraVisibilityConfig {
    private static final CameraVisibilityConfig INSTANCE = new CameraVisibilityConfig();

    private CameraVisibilityConfig() {
    }

    public static CameraVisibilityConfig getInstance() {
        return INSTANCE;
    }

    public boolean isZoomControlEnabled() {
        return false;
    }
}
