/*
 * Holds a bk.bh_2 and an int fixed at construction and, applied to an element cast to aa_2, passes
 * both to its x method in that order, segment first.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class p_2 implements java.util.function.Consumer {
  public final com.google.android.libraries.navigation.internal.bk.bh_2 a;
  public final int b;

  @Override
  public final void accept(Object obj) {
    com.google.android.libraries.navigation.internal.to.aa_2 listener = (com.google.android.libraries.navigation.internal.to.aa_2) obj;
    listener.x(this.a, this.b);
  }

  public p_2(com.google.android.libraries.navigation.internal.bk.bh_2 segment, int index) {
    this.a = segment;
    this.b = index;
  }
}
