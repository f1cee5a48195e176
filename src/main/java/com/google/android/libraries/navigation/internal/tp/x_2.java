/*
 * Stateless action that casts each element it is applied to as aa_2 and calls its o method.
 */
package com.google.android.libraries.navigation.internal.tp;

public final class x_2 implements java.util.function.Consumer {
  @Override
  public final void accept(Object obj) {
    com.google.android.libraries.navigation.internal.to.aa_2 listener = (com.google.android.libraries.navigation.internal.to.aa_2) obj;
    listener.o();
  }
}
