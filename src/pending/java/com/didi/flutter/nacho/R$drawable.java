/*
 * Integer identifier for the flutter_background drawable resource; the class cannot be
 * instantiated.
 */
package com.didi.flutter.nacho;

public final class R$drawable {
  public static int flutter_background = 2131231690;
  private R$drawable() {
  }
}
