/*
 * Holds an int and a uj.o_2 and, applied to an element cast to aa_2, calls its w method with the
 * int first, matching constructor order rather than field order.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class t_2 implements java.util.function.Consumer {
  public final int b;
  public final com.google.android.libraries.navigation.internal.uj.o_2 a;

  @Override
  public final void accept(Object obj) {
    com.google.android.libraries.navigation.internal.to.aa_2 listener = (com.google.android.libraries.navigation.internal.to.aa_2) obj;
    listener.w(this.b, this.a);
  }

  public t_2(int count, com.google.android.libraries.navigation.internal.uj.o_2 point) {
    this.b = count;
    this.a = point;
  }
}
