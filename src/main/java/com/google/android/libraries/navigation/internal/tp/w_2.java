/*
 * Holds one to.v_2 fixed at construction and, applied to an element cast to aa_2, passes it to its
 * l method, so one instance serves many elements.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class w_2 implements java.util.function.Consumer {
  public final com.google.android.libraries.navigation.internal.to.v_2 a;

  @Override
  public final void accept(Object obj) {
    com.google.android.libraries.navigation.internal.to.aa_2 listener = (com.google.android.libraries.navigation.internal.to.aa_2) obj;
    listener.l(this.a);
  }

  public w_2(com.google.android.libraries.navigation.internal.to.v_2 summary) {
    this.a = summary;
  }
}
