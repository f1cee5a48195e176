/*
 * Integer resource IDs for the two bottom dialog enter and exit animations.
 */
package com.fenrano.navigation;

public final class R$anim {
  public static int map_nv_dialog_bottom_in = 2130772080;

  public static int map_nv_dialog_bottom_out = 2130772081;

  private R$anim() {}
}
