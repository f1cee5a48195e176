/*
 * Holds one to.p_2 fixed at construction and, applied to an element cast to aa_2, passes it to its
 * a method, so one instance serves many elements.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class i implements java.util.function.Consumer {
  public final com.google.android.libraries.navigation.internal.to.p_2 a;

  @Override
  public final void accept(Object obj) {
    com.google.android.libraries.navigation.internal.to.aa_2 listener = (com.google.android.libraries.navigation.internal.to.aa_2) obj;
    listener.a(this.a);
  }

  public i(com.google.android.libraries.navigation.internal.to.p_2 payload) {
    this.a = payload;
  }
}
