/*
 * Holds an afz.jl_2 and a long fixed at construction and, applied to an element cast to aa_2,
 * passes both to its u method in that order; the long is not converted.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class o_2 implements java.util.function.Consumer {
  public final com.google.android.libraries.navigation.internal.afz.jl_2 a;
  public final long b;

  @Override
  public final void accept(Object obj) {
    com.google.android.libraries.navigation.internal.to.aa_2 listener = (com.google.android.libraries.navigation.internal.to.aa_2) obj;
    listener.u(this.a, this.b);
  }

  public o_2(com.google.android.libraries.navigation.internal.afz.jl_2 position, long timeMillis) {
    this.a = position;
    this.b = timeMillis;
  }
}
