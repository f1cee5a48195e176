/*
 * Visibility switches of the navigation overlays that callers may read and change; see
 * OverlayVisibilityState.
 */
package com.fenrano.navigation.core.overlay;

public interface IOverlayStatus {
    boolean isGuideLineVisible();

    void setGuideLineVisible(boolean flag);
}
