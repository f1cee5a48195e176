/*
 * Callbacks NavCommonTopView fires on each view-state update, intersection first, then
 * destination.
 */
package com.didi.map.sdk.sharetrack.external.view;

public interface NavChangeListener {

    void onIntersectionChanged(boolean visible);

    void onDestinationChanged(boolean visible);
}
