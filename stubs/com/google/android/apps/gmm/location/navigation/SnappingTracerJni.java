/*
 * Stand-in for SnappingTracerJni of the Google Navigation SDK (com.google.android.apps.gmm.
 * location.navigation, not served by any registry): the native snapping tracer, holding the
 * native object's address (0 while not started). The SDK's native library is not part of this
 * build, so nothing starts it: it stays stopped, and its native calls would fail with
 * UnsatisfiedLinkError.
 */
package com.google.android.apps.gmm.location.navigation;

import android.location.Location;

import com.google.android.libraries.navigation.internal.aap.j;

final class SnappingTracerJni {
    static final j logger = j.e("com.google.android.apps.gmm.location.navigation.SnappingTracerJni");

    long nativePointer;

    boolean isStarted() {
        return nativePointer != 0;
    }

    void onLocation(Location location, long timeMs) {
        if (isStarted()) {
            nativeOnLocation(nativePointer, location, timeMs);
        }
    }

    native void nativeOnLocation(long pointer, Location location, long timeMs);

    native void nativeOnRerouteRequested(long pointer, boolean flag, long timeMs);

    native void nativeOnIsNavigatingChanged(long pointer, boolean navigating, long timeMs);
}
