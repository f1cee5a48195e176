/*
 * Integer identifier for the dialog animation duration resource; the class cannot be instantiated.
 */
package com.didi.flutter.nacho;

public final class R$integer {
  public static int blur_dialog_animation_duration = 2131427338;
  private R$integer() {
  }
}
