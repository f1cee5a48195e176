/*
 * Holds a uj.o_2 and a cw.r_2 fixed at construction and, when applied to an element cast to aa_2,
 * passes both unchanged to its i method in that order.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class a_2 implements java.util.function.Consumer {
  public final com.google.android.libraries.navigation.internal.uj.o_2 a;
  public final com.google.android.libraries.navigation.internal.cw.r_2 b;

  @Override
  public final void accept(Object obj) {
    // The cast throws ClassCastException if the element is not an aa_2.
    com.google.android.libraries.navigation.internal.to.aa_2 listener = (com.google.android.libraries.navigation.internal.to.aa_2) obj;
    listener.i(this.a, this.b);
  }

  public a_2(com.google.android.libraries.navigation.internal.uj.o_2 point, com.google.android.libraries.navigation.internal.cw.r_2 options) {
    this.a = point;
    this.b = options;
  }
}
