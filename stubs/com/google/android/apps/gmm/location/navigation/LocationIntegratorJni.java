/*
 * Stand-in for LocationIntegratorJni of the Google Navigation SDK (com.google.android.apps.gmm.
 * location.navigation, not served by any registry): the base of the native location integrators,
 * holding the native object's address. The SDK's native library is not part of this build:
 * ensureNativeLoaded finds none (NativeLoader.state says so) and the native calls fail with
 * UnsatisfiedLinkError.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.apps.gmm.jni.util.NativeToJavaExecutor;

abstract class LocationIntegratorJni {
    protected long nativePointer;

    static void ensureNativeLoaded() {
        NativeLoader.state = NativeLoader.NOT_AVAILABLE;
    }

    protected boolean isValid() {
        return nativePointer != 0;
    }

    native void nativeCreateRouteLocationIntegrator(long pointer, long nativeCallbacksImpl,
            byte[] parameters, boolean enableDiag, byte[] extra);

    native void nativeCreateSnaptileLocationIntegrator(long pointer, long nativeCallbacksImpl,
            long travelLogRecorderCallbacksImpl, NativeToJavaExecutor nativeToJavaExecutor,
            byte[] placeS2KeysToIsochroneContourS2KeysMap, boolean flag1, boolean flag2,
            String placeCacheBase, String loggingDirectory, long tileCacheSizeBytes, String extra,
            byte[] extraBytes, byte[] placesWithIsochronePolygonStorageCoveringGeoKeysCsv);

    native void nativeEnableAcausalResolver(long pointer, boolean enabled);
}
