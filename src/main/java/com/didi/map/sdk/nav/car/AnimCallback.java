/*
 * Listener for an animation's start, its progress fraction and road status changes.
 */
package com.didi.map.sdk.nav.car;

public interface AnimCallback {
    void onStart();
    void onProgress(double fraction);
    void onRoadStatus(int status);
}
