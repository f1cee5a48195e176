/*
 * Layout resource IDs for the camera bubble, the camera tips dialog, the inner route and toll
 * wrappers, and the optimal route change view.
 */
package com.fenrano.navigation;

public final class R$layout {
  public static int camera_bubble_view = 2131558606;

  public static int camera_tips_dialog_view = 2131558607;

  public static int innerroute_bg_wrapper = 2131559097;

  public static int map_optimal_route_change_layout = 2131559356;

  public static int toll_bg_wrapper = 2131559802;

  private R$layout() {}
}
