/*
 * Creates the native snaptile location integrator and switches its acausal resolver on or off. The
 * constructor loads the native library, then passes the inherited nativePointer with the caller's
 * callbacks, executor, cache, logging and geo-key arguments to
 * nativeCreateSnaptileLocationIntegrator.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.apps.gmm.jni.util.NativeToJavaExecutor;

/** Location integrator backed by the native snaptile location integrator. */
final class SnaptileLocationIntegrator extends LocationIntegratorJni {
  public SnaptileLocationIntegrator(
      long nativeCallbacksImpl,
      long travelLogRecorderCallbacksImpl,
      NativeToJavaExecutor nativeToJavaExecutor,
      byte[] placeS2KeysToIsochroneContourS2KeysMap,
      boolean useRouteMemoryLayoutCache,
      String placeCacheBase,
      String loggingDirectory,
      long tileCacheSizeBytes,
      byte[] placesWithIsochronePolygonStorageCoveringGeoKeysCsv) {
    super();
    LocationIntegratorJni.ensureNativeLoaded();
    long pointer = nativePointer;
    int loaderState = NativeLoader.state;
    // Arguments are positional. The two booleans are sent as the cache flag then true, and an
    // empty string and an empty byte array fill fixed slots before the last array, so any change
    // here must keep this order.
    nativeCreateSnaptileLocationIntegrator(
        pointer,
        nativeCallbacksImpl,
        travelLogRecorderCallbacksImpl,
        nativeToJavaExecutor,
        placeS2KeysToIsochroneContourS2KeysMap,
        useRouteMemoryLayoutCache,
        true,
        placeCacheBase,
        loggingDirectory,
        tileCacheSizeBytes,
        "",
        new byte[] {},
        placesWithIsochronePolygonStorageCoveringGeoKeysCsv);
  }

  public final void setAcausalResolverEnabled(boolean enabled) {
    // When isValid() is false, no native call is made and the request is dropped.
    if (!isValid()) {
      return;
    }
    nativeEnableAcausalResolver(nativePointer, enabled);
  }
}
