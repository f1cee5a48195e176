/*
 * Maps animation resource names to the int ids that Android resource calls take, using public
 * static fields only. Each id packs a package byte, a type byte and a 16-bit entry index, and
 * every value here begins 0x7f01. The fields are not final, so they cannot be used as switch case
 * labels and are read at run time on each use.
 */
package com.didi.map.nav;

public final class R$anim {
  /**
   * Worked split: 0x7f010000 is package 0x7f, type 0x01 and entry 0. In this listing the ids rise
   * as the names rise alphabetically.
   */
  public static int abc_fade_in = 0x7f010000;

  public static int abc_fade_out = 0x7f010001;

  public static int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static int abc_popup_enter = 0x7f010003;

  public static int abc_popup_exit = 0x7f010004;

  public static int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static int abc_slide_in_bottom = 0x7f010006;

  public static int abc_slide_in_top = 0x7f010007;

  public static int abc_slide_out_bottom = 0x7f010008;

  public static int abc_slide_out_top = 0x7f010009;

  public static int abc_tooltip_enter = 0x7f01000a;

  public static int abc_tooltip_exit = 0x7f01000b;

  /**
   * The entries jump from 0x00b to 0x011 here, so adjacent names need not have adjacent ids. Never
   * derive one id from another by adding an offset.
   */
  public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010011;

  public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010012;

  public static int btn_checkbox_to_checked_icon_null_animation = 0x7f010013;

  public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010014;

  public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010015;

  public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010016;

  public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010017;

  public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010018;

  public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010019;

  public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001a;

  public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001b;

  public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001c;

  public static int design_bottom_sheet_slide_in = 0x7f01002c;

  public static int design_bottom_sheet_slide_out = 0x7f01002d;

  public static int design_snackbar_in = 0x7f01002e;

  public static int design_snackbar_out = 0x7f01002f;

  public static int fragment_fast_out_extra_slow_in = 0x7f01004b;

  public static int map_nv_dialog_bottom_in = 0x7f010070;

  public static int map_nv_dialog_bottom_out = 0x7f010071;

  public static int map_nv_slide_left_in = 0x7f010072;

  public static int map_nv_slide_left_out = 0x7f010073;

  public static int map_nv_slide_right_in = 0x7f010074;

  public static int map_nv_slide_right_out = 0x7f010075;

  public static int mtrl_bottom_sheet_slide_in = 0x7f01007c;

  public static int mtrl_bottom_sheet_slide_out = 0x7f01007d;

  public static int mtrl_card_lowers_interpolator = 0x7f01007e;

  /**
   * The same four nav_default names reappear in R$animator with type byte 0x02, for example
   * 0x7f020020 there against 0x7f01007f here. Use the class that matches the kind of resource
   * being loaded.
   */
  public static int nav_default_enter_anim = 0x7f01007f;

  public static int nav_default_exit_anim = 0x7f010080;

  public static int nav_default_pop_enter_anim = 0x7f010081;

  public static int nav_default_pop_exit_anim = 0x7f010082;

  /**
   * The private constructor keeps the class a holder of ids with no instances.
   */
  private R$anim() {}
}
