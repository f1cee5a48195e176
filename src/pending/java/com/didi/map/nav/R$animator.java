/*
 * Maps animator resource names to int ids. Every value begins 0x7f02, that is package byte 0x7f
 * and type byte 0x02. The fields are public and not final, so an assignment anywhere changes the
 * id that every reader sees.
 */
package com.didi.map.nav;

public final class R$animator {
  /**
   * The first entry, 0x7f020000, has entry index 0, and the indexes then climb in name order.
   */
  public static int design_appbar_state_list_animator = 0x7f020000;

  public static int design_fab_hide_motion_spec = 0x7f020001;

  public static int design_fab_show_motion_spec = 0x7f020002;

  public static int fragment_close_enter = 0x7f020003;

  public static int fragment_close_exit = 0x7f020004;

  public static int fragment_fade_enter = 0x7f020005;

  public static int fragment_fade_exit = 0x7f020006;

  public static int fragment_open_enter = 0x7f020007;

  public static int fragment_open_exit = 0x7f020008;

  public static int linear_indeterminate_line1_head_interpolator = 0x7f020009;

  public static int linear_indeterminate_line1_tail_interpolator = 0x7f02000a;

  public static int linear_indeterminate_line2_head_interpolator = 0x7f02000b;

  public static int linear_indeterminate_line2_tail_interpolator = 0x7f02000c;

  /**
   * The index skips from 0x00c to 0x013 between the interpolator entries and this one, which
   * leaves six values with no field in this class.
   */
  public static int mtrl_btn_state_list_anim = 0x7f020013;

  public static int mtrl_btn_unelevated_state_list_anim = 0x7f020014;

  public static int mtrl_card_state_list_anim = 0x7f020015;

  public static int mtrl_chip_state_list_anim = 0x7f020016;

  public static int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020017;

  public static int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020018;

  public static int mtrl_extended_fab_hide_motion_spec = 0x7f020019;

  public static int mtrl_extended_fab_show_motion_spec = 0x7f02001a;

  public static int mtrl_extended_fab_state_list_animator = 0x7f02001b;

  public static int mtrl_fab_hide_motion_spec = 0x7f02001c;

  public static int mtrl_fab_show_motion_spec = 0x7f02001d;

  public static int mtrl_fab_transformation_sheet_collapse_spec = 0x7f02001e;

  public static int mtrl_fab_transformation_sheet_expand_spec = 0x7f02001f;

  /**
   * These four names match entries in R$anim but carry different ids: 0x7f020020 here against
   * 0x7f01007f there.
   */
  public static int nav_default_enter_anim = 0x7f020020;

  public static int nav_default_exit_anim = 0x7f020021;

  public static int nav_default_pop_enter_anim = 0x7f020022;

  public static int nav_default_pop_exit_anim = 0x7f020023;

  /**
   * The private constructor blocks instantiation from outside the class.
   */
  private R$animator() {}
}
