/*
 * Integer identifier for one boolean resource, held in a static field; not instantiable.
 */
package com.didi.flutter.nacho;

public final class R$bool {
  public static int blur_dialog_has_bottom_navigation_bar = 2131034114;
  private R$bool() {
  }
}
