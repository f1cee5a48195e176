/*
 * Holds a uj.o_2, a cw.r_2 and a boolean fixed at construction and, applied to an element cast to
 * aa_2, passes all three to its e method in constructor order, so one instance serves many
 * elements.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class u_2 implements java.util.function.Consumer {
  public final com.google.android.libraries.navigation.internal.uj.o_2 a;
  public final com.google.android.libraries.navigation.internal.cw.r_2 b;
  public final boolean c;

  @Override
  public final void accept(Object obj) {
    com.google.android.libraries.navigation.internal.to.aa_2 listener = (com.google.android.libraries.navigation.internal.to.aa_2) obj;
    listener.e(this.a, this.b, this.c);
  }

  public u_2(com.google.android.libraries.navigation.internal.uj.o_2 point, com.google.android.libraries.navigation.internal.cw.r_2 bounds, boolean flag) {
    this.a = point;
    this.b = bounds;
    this.c = flag;
  }
}
