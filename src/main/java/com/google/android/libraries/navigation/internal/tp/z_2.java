/*
 * Builds a new y_2 on every call to a, from the Set returned by a() on the held aic.k after
 * casting it to aic.n_2.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class z_2 implements com.google.android.libraries.navigation.internal.aic.f_2 {
  private final com.google.android.libraries.navigation.internal.aic.k a;

  @Override
  public final y_2 a() {
    // A holder that is not an aic.n_2 throws ClassCastException here.
    java.util.Set listeners = ((com.google.android.libraries.navigation.internal.aic.n_2) this.a).a();
    y_2 broadcaster = new y_2(listeners);
    return broadcaster;
  }

  public z_2(com.google.android.libraries.navigation.internal.aic.k factoryHolder) {
    this.a = factoryHolder;
  }
}
