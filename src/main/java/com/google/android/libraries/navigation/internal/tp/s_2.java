/*
 * Holds an ax.a_2 and an int fixed at construction and, applied to an element cast to aa_2, passes
 * both to its v method in that order, the int second.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class s_2 implements java.util.function.Consumer {
  public final com.google.android.libraries.navigation.internal.ax.a_2 a;
  public final int b;

  @Override
  public final void accept(Object obj) {
    com.google.android.libraries.navigation.internal.to.aa_2 listener = (com.google.android.libraries.navigation.internal.to.aa_2) obj;
    listener.v(this.a, this.b);
  }

  public s_2(com.google.android.libraries.navigation.internal.ax.a_2 origin, int level) {
    this.a = origin;
    this.b = level;
  }
}
