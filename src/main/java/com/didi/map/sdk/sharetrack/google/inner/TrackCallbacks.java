/*
 * Static helpers that take a ShareTrackListener with a mode, tag or RouteConfig; every body is
 * empty, so calling them changes nothing.
 */
package com.didi.map.sdk.sharetrack.google.inner;

import com.didi.map.sdk.sharetrack.entity.RouteConfig;

public final class TrackCallbacks {
    // No-op.
    public static void dispatchMode(ShareTrackListener callback, int mode) {
    }

    // No-op.
    public static void dispatchTag(ShareTrackListener callback, String scene, long departure) {
    }

    // No-op.
    public static void dispatchEvent(ShareTrackListener callback, RouteConfig config) {
    }
}
