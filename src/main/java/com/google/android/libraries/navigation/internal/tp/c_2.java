/*
 * Holds one uj.o_2 fixed at construction and, applied to an element cast to aa_2, passes it to its
 * t method, so one instance serves many elements.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class c_2 implements java.util.function.Consumer {
  public final com.google.android.libraries.navigation.internal.uj.o_2 a;

  @Override
  public final void accept(Object obj) {
    com.google.android.libraries.navigation.internal.to.aa_2 listener = (com.google.android.libraries.navigation.internal.to.aa_2) obj;
    listener.t(this.a);
  }

  public c_2(com.google.android.libraries.navigation.internal.uj.o_2 point) {
    this.a = point;
  }
}
