/*
 * Stand-in for the Google Navigation SDK's native-library loader state (not served by any
 * registry): whether the SDK's native library is loaded. It never is in this build.
 */
package com.google.android.apps.gmm.location.navigation;

final class NativeLoader {
    static final int NOT_LOADED = 0;
    static final int NOT_AVAILABLE = -1;

    static int state = NOT_LOADED;

    private NativeLoader() {
    }
}
