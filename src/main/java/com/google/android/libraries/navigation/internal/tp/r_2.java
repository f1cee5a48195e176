/*
 * Holds a bk.bg_2 fixed at construction and, applied to an element cast to aa_2, calls its f
 * method with that value as the first argument; one instance serves every element of a single
 * broadcast.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class r_2 implements java.util.function.Consumer {
  public final com.google.android.libraries.navigation.internal.bk.bg_2 a;
  public final com.google.android.libraries.navigation.internal.agu.y_2 b;

  @Override
  public final void accept(Object obj) {
    com.google.android.libraries.navigation.internal.to.aa_2 listener = (com.google.android.libraries.navigation.internal.to.aa_2) obj;
    listener.f(this.a, null);
  }

  // The callback is not kept; listeners always receive null for it.
  public r_2(com.google.android.libraries.navigation.internal.bk.bg_2 request, com.google.android.libraries.navigation.internal.agu.y_2 callback) {
    this.a = request;
    this.b = null;
  }
}
