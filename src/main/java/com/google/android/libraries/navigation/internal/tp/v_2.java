/*
 * Holds a uj.o_2, a td.b_2 and a td.a_2 fixed at construction and, applied to an element cast to
 * aa_2, passes all three to its g method in constructor order: point, then area, then region, so
 * one instance serves many elements.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class v_2 implements java.util.function.Consumer {
  public final com.google.android.libraries.navigation.internal.uj.o_2 a;
  public final com.google.android.libraries.navigation.internal.td.b_2 b;
  public final com.google.android.libraries.navigation.internal.td.a_2 c;

  @Override
  public final void accept(Object obj) {
    com.google.android.libraries.navigation.internal.to.aa_2 listener = (com.google.android.libraries.navigation.internal.to.aa_2) obj;
    listener.g(this.a, this.b, this.c);
  }

  public v_2(com.google.android.libraries.navigation.internal.uj.o_2 point, com.google.android.libraries.navigation.internal.td.b_2 area, com.google.android.libraries.navigation.internal.td.a_2 region) {
    this.a = point;
    this.b = area;
    this.c = region;
  }
}
