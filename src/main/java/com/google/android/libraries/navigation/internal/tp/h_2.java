/*
 * Holds one to.x_2 fixed at construction and, applied to an element cast to aa_2, passes it to its
 * m method, so one instance serves many elements.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class h_2 implements java.util.function.Consumer {
  public final com.google.android.libraries.navigation.internal.to.x_2 a;

  @Override
  public final void accept(Object obj) {
    com.google.android.libraries.navigation.internal.to.aa_2 listener = (com.google.android.libraries.navigation.internal.to.aa_2) obj;
    listener.m(this.a);
  }

  public h_2(com.google.android.libraries.navigation.internal.to.x_2 update) {
    this.a = update;
  }
}
