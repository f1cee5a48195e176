/*
 * Builds the native route location integrator. After the native library is ensured loaded, it
 * passes the inherited nativePointer, callbacks handle, parameters, diagnostics flag and an empty
 * byte array to nativeCreateRouteLocationIntegrator.
 */
package com.google.android.apps.gmm.location.navigation;

/** Location integrator backed by the native route location integrator. */
final class RouteLocationIntegrator extends LocationIntegratorJni {
  public RouteLocationIntegrator(long nativeCallbacksImpl, byte[] parameters, boolean enableDiag) {
    super();
    LocationIntegratorJni.ensureNativeLoaded();
    long pointer = nativePointer;
    int loaderState = NativeLoader.state;
    nativeCreateRouteLocationIntegrator(
        pointer, nativeCallbacksImpl, parameters, enableDiag, new byte[] {});
  }
}
