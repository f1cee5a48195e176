/*
 * Action that casts each element it is applied to as aa_2 and calls its r method with one fixed
 * boolean argument.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class g_2 implements java.util.function.Consumer {
  public final boolean a;

  @Override
  public final void accept(Object obj) {
    com.google.android.libraries.navigation.internal.to.aa_2 listener = (com.google.android.libraries.navigation.internal.to.aa_2) obj;
    // Listeners always receive false, whatever flag was given.
    listener.r(false);
  }

  public g_2(boolean enabled) {
    this.a = false;
  }
}
