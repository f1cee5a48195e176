/*
 * Integer identifier for one string resource; the class cannot be instantiated.
 */
package com.didi.flutter.nacho;

public final class R$string {
  public static int GRider_0111_Return_rDEY = 2131953019;
  private R$string() {
  }
}
