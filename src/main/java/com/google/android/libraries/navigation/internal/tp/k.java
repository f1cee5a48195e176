/*
 * Holds one uj.o_2 fixed at construction and, applied to an element cast to aa_2, passes it to its
 * b method, so one instance serves many elements.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class k implements java.util.function.Consumer {
  public final com.google.android.libraries.navigation.internal.uj.o_2 a;

  @Override
  public final void accept(Object obj) {
    com.google.android.libraries.navigation.internal.to.aa_2 listener = (com.google.android.libraries.navigation.internal.to.aa_2) obj;
    listener.b(this.a);
  }

  public k(com.google.android.libraries.navigation.internal.uj.o_2 point) {
    this.a = point;
  }
}
