/*
 * Maps drawable resource names to the integer IDs that Android resource lookups take. Many entries
 * come in day and night pairs, so callers pick one of each pair by the current theme. The fields
 * are static but not final, so callers read their values at run time instead of copying them in at
 * compile time.
 */
package com.fenrano.navigation;

public final class R$drawable {
  /**
   * Four camera bubble backgrounds, told apart only by the suffixes lb, lt, rb and rt. Each has a
   * day variant only.
   */
  public static int camera_bubble_bg_lb_day = 2131231195;

  public static int camera_bubble_bg_lt_day = 2131231196;

  public static int camera_bubble_bg_rb_day = 2131231197;

  public static int camera_bubble_bg_rt_day = 2131231198;

  public static int camera_dialog_progress_hz = 2131231199;

  public static int camera_limit_day = 2131231200;

  public static int camera_limit_redlight_merge_day = 2131231201;

  public static int camera_monitoring_day = 2131231202;

  public static int camera_redlight_day = 2131231204;

  /**
   * Road name backgrounds come in three variants: default, night and white.
   */
  public static int cur_road_name_bg = 2131231462;

  public static int cur_road_name_night_bg = 2131231463;

  public static int cur_road_name_white_bg = 2131231464;

  public static int falsh_bg = 2131231678;

  /**
   * Locator icons, most paired as day and night. The gray big icon has no night partner.
   */
  public static int hawaii_locator_day_big_tilt = 2131232204;

  public static int hawaii_locator_gray_big = 2131232205;

  public static int hawaii_locator_night_big_tilt = 2131232206;

  public static int hawaii_locator_overview_with_beam_day = 2131232207;

  public static int hawaii_locator_overview_with_beam_night = 2131232208;

  public static int hawaii_locator_tilt_with_beam_day = 2131232209;

  public static int hawaii_locator_tilt_with_beam_night = 2131232210;

  public static int hawaii_locator_universal_normal_day = 2131232211;

  public static int hawaii_locator_universal_normal_night = 2131232212;

  public static int hawaii_locator_universal_tilt_day = 2131232213;

  public static int hawaii_locator_universal_tilt_night = 2131232214;

  public static int ic_demo_loc = 2131232257;

  public static int ic_demo_match = 2131232258;

  public static int ic_demo_match_pre = 2131232259;

  /**
   * The close icon for map dialogs, in day and night versions.
   */
  public static int img_map_dialog_close_day = 2131233012;

  public static int img_map_dialog_close_night = 2131233013;

  public static int inner_route_ic = 2131233030;

  public static int innerbg = 2131233031;

  public static int map_bt_pop_bg_day = 2131233237;

  public static int map_bt_pop_bg_night = 2131233238;

  public static int map_camera_bg_grd_day = 2131233241;

  public static int map_camera_bg_grd_night = 2131233242;

  /**
   * Optimal route assets: the dialog background and the ok and no tips icons each come in day and
   * night pairs, while the change background and divider have one version.
   */
  public static int map_optimal_dialog_bg_day = 2131233269;

  public static int map_optimal_dialog_bg_night = 2131233270;

  public static int map_optimal_route_change_bg = 2131233271;

  public static int map_optimal_route_tips_no_day = 2131233272;

  public static int map_optimal_route_tips_no_night = 2131233273;

  public static int map_optimal_route_tips_ok_day = 2131233274;

  public static int map_optimal_route_tips_ok_night = 2131233275;

  public static int map_optimal_tips_divider = 2131233276;

  public static int red_green_light = 2131234542;

  public static int round_dot_66666666 = 2131234567;

  public static int round_dot_66ffffff = 2131234568;

  public static int single_bg = 2131234783;

  /**
   * Toll backgrounds in a normal and a gray form, followed by two selector entries for the
   * background and the text colour.
   */
  public static int toll_bg = 2131234828;

  public static int toll_bg_gray = 2131234829;

  public static int toll_bg_selector = 2131234830;

  public static int toll_text_color_selector = 2131234831;

  private R$drawable() {}
}
