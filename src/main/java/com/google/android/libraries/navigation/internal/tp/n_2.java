/*
 * Holds one to.z_2 fixed at construction and, applied to an element cast to aa_2, passes it to its
 * p method, so one instance serves many elements.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class n_2 implements java.util.function.Consumer {
  public final com.google.android.libraries.navigation.internal.to.z_2 a;

  @Override
  public final void accept(Object obj) {
    com.google.android.libraries.navigation.internal.to.aa_2 listener = (com.google.android.libraries.navigation.internal.to.aa_2) obj;
    listener.p(this.a);
  }

  public n_2(com.google.android.libraries.navigation.internal.to.z_2 result) {
    this.a = result;
  }
}
