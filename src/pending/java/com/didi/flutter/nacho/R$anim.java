/*
 * Integer identifiers for the dialog enter and exit animation resources; the class cannot be
 * instantiated.
 */
package com.didi.flutter.nacho;

public final class R$anim {
  public static int default_dialog_in = 2130772010;
  public static int default_dialog_out = 2130772011;
  private R$anim() {
  }
}
