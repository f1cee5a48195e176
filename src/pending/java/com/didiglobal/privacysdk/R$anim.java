/*
 * Holds integer resource ids for animations, one public static int field per animation, so code
 * can pass a field such as abc_fade_in to an animation loader instead of a literal number. The
 * class only stores values: it has no methods and cannot be instantiated, and every field gets its
 * value from its initializer when the class is first initialized.
 */
package com.didiglobal.privacysdk;

public final class R$anim {

  /**
   * The private constructor stops callers from creating instances; every member is static, so an
   * instance would carry no state.
   */
  private R$anim() {}
  /**
   * These fields are not final, so they are not compile-time constants: each use reads the field
   * at run time, and none of them can serve as a case label in a switch statement. Ids rise in
   * name order, for example abc_fade_in is 2130771968 and abc_fade_out is 2130771969.
   */
  public static int abc_fade_in = 2130771968;
  public static int abc_fade_out = 2130771969;
  public static int abc_grow_fade_in_from_bottom = 2130771970;
  public static int abc_popup_enter = 2130771971;
  public static int abc_popup_exit = 2130771972;
  public static int abc_shrink_fade_out_from_bottom = 2130771973;
  public static int abc_slide_in_bottom = 2130771974;
  public static int abc_slide_in_top = 2130771975;
  public static int abc_slide_out_bottom = 2130771976;
  public static int abc_slide_out_top = 2130771977;
  public static int abc_tooltip_enter = 2130771978;
  public static int abc_tooltip_exit = 2130771979;
  /**
   * Ids are not contiguous: abc_tooltip_exit is 2130771979 but this field is 2130771985, a jump of
   * six, so never derive one id from another by adding an offset.
   */
  public static int btn_checkbox_to_checked_box_inner_merged_animation = 2130771985;
  public static int btn_checkbox_to_checked_box_outer_merged_animation = 2130771986;
  public static int btn_checkbox_to_checked_icon_null_animation = 2130771987;
  public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771988;
  public static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771989;
  public static int btn_checkbox_to_unchecked_icon_null_animation = 2130771990;
  public static int btn_radio_to_off_mtrl_dot_group_animation = 2130771991;
  public static int btn_radio_to_off_mtrl_ring_outer_animation = 2130771992;
  public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771993;
  public static int btn_radio_to_on_mtrl_dot_group_animation = 2130771994;
  public static int btn_radio_to_on_mtrl_ring_outer_animation = 2130771995;
  public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771996;
  /**
   * An in/out pair such as common_dialog_anim_in 2130772008 and common_dialog_anim_out 2130772009
   * sits side by side only because the names sort together; nothing here links the two.
   */
  public static int common_dialog_anim_in = 2130772008;
  public static int common_dialog_anim_out = 2130772009;
  public static int fade_in = 2130772034;
  public static int footer_slide_in = 2130772041;
  public static int footer_slide_out = 2130772042;
  public static int global_unify_anim_end_slide_in = 2130772044;
  public static int global_unify_anim_end_slide_out = 2130772045;
  public static int global_unify_anim_start_side_in = 2130772046;
  public static int global_unify_anim_start_side_out = 2130772047;
  public static int lego_drawer_bottom_in = 2130772068;
  public static int lego_drawer_bottom_out = 2130772069;
  public static int lego_popup_in = 2130772070;
  public static int lego_popup_out = 2130772071;
  public static int tips_anima_bottom_align_left_in = 2130772138;
  public static int tips_anima_bottom_align_left_out = 2130772139;
  public static int tips_anima_bottom_align_right_in = 2130772140;
  public static int tips_anima_bottom_align_right_out = 2130772141;
  public static int tips_anima_bottom_center_in = 2130772142;
  public static int tips_anima_bottom_center_out = 2130772143;
  public static int tips_anima_center_left_in = 2130772144;
  public static int tips_anima_center_left_out = 2130772145;
  public static int tips_anima_center_right_in = 2130772146;
  public static int tips_anima_center_right_out = 2130772147;
  public static int tips_anima_top_align_left_in = 2130772148;
  public static int tips_anima_top_align_left_out = 2130772149;
  public static int tips_anima_top_align_right_in = 2130772150;
  public static int tips_anima_top_align_right_out = 2130772151;
  public static int tips_anima_top_center_in = 2130772152;
  public static int tips_anima_top_center_out = 2130772153;
}
