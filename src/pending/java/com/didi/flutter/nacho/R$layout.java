/*
 * Integer identifier for the dialog layout resource; the class cannot be instantiated.
 */
package com.didi.flutter.nacho;

public final class R$layout {
  public static int dialog = 2131558686;
  private R$layout() {
  }
}
