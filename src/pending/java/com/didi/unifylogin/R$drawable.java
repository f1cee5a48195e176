/*
 * Maps drawable resource names to integer identifiers, one public static field each. Each value is
 * a lookup key, not an image. Because the fields are not final, each one is read at run time
 * rather than folded into the code that uses it. Values climb in name order but jump between
 * groups, for example from 2131231342 for common_dialog_positive_btn_bg to 2131231399 for
 * confirm_change_phone_img.
 */
package com.didi.unifylogin;

public final class R$drawable {
  public static int bottom_sheet_dialog_bg = 2131231099;
  
  public static int bottom_sheet_dialog_btn_neg = 2131231100;
  
  public static int bottom_sheet_dialog_btn_pos = 2131231101;
  
  public static int common_dialog_negative_btn_bg = 2131231341;
  
  public static int common_dialog_positive_btn_bg = 2131231342;
  
  public static int confirm_change_phone_img = 2131231399;
  
  /**
   * The diy_ and driver_sdk_ entries sort between confirm_ and global_ by their first letters,
   * which is why they fall between those values.
   */
  public static int diy_login_unify_icon_pre_phone = 2131231589;
  
  public static int driver_sdk_ic_bottom_dialog_close = 2131231632;
  
  public static int driver_sdk_shape_bg_common_dialog = 2131231667;
  
  public static int global_compass_no_bg = 2131231947;
  
  /**
   * login_unifiy sorts before login_unify because i comes before y at that position. It therefore
   * takes 2131233100, one below login_unify_bg_delete_account_failed_item_shadow. References must
   * use the spelling exactly as it stands.
   */
  public static int login_unifiy_icon_third_party_99 = 2131233100;
  
  public static int login_unify_bg_delete_account_failed_item_shadow = 2131233101;
  
  public static int login_unify_bg_delete_account_shadow = 2131233102;
  
  public static int login_unify_bg_login_alert_dialog = 2131233103;
  
  public static int login_unify_bg_login_alert_dialog_passenger_style = 2131233104;
  
  public static int login_unify_bg_login_pre_phone = 2131233105;
  
  public static int login_unify_bottom_bg_login_pre_phone = 2131233106;
  
  public static int login_unify_icon_delete_account_failed = 2131233107;
  
  public static int login_unify_icon_new_graphical_number = 2131233108;
  
  public static int login_unify_icon_pre_face = 2131233109;
  
  public static int login_unify_icon_pre_face_law = 2131233110;
  
  public static int login_unify_icon_right = 2131233111;
  
  public static int login_unify_icon_right_arrow = 2131233112;
  
  public static int login_unify_icon_switch_country = 2131233113;
  
  public static int login_unify_img_avatar = 2131233114;
  
  public static int login_unify_img_back_normal = 2131233115;
  
  public static int login_unify_img_captcha_default = 2131233116;
  
  /**
   * The brazil checkbox images sort ahead of the plain ones and hold 2131233117 and 2131233118.
   * The plain normal and selected pair follows immediately at 2131233119 and 2131233120.
   */
  public static int login_unify_img_checkbox_delete_account_reason_brazil_normal = 2131233117;
  
  public static int login_unify_img_checkbox_delete_account_reason_brazil_selected = 2131233118;
  
  public static int login_unify_img_checkbox_delete_account_reason_normal = 2131233119;
  
  public static int login_unify_img_checkbox_delete_account_reason_selected = 2131233120;
  
  public static int login_unify_img_checkbox_normal = 2131233121;
  
  public static int login_unify_img_checkbox_pressed = 2131233122;
  
  public static int login_unify_img_country_search_clear = 2131233123;
  
  public static int login_unify_img_pwd_hide = 2131233124;
  
  public static int login_unify_img_pwd_show = 2131233125;
  
  public static int login_unify_loading_progress_bar = 2131233126;
  
  public static int login_unify_login_arrorw_blue = 2131233127;
  
  public static int login_unify_pacific_choice_pressed = 2131233128;
  
  public static int login_unify_selector_checkbox = 2131233129;
  
  public static int login_unify_selector_checkbox_delete_account_reason = 2131233130;
  
  public static int login_unify_selector_checkbox_delete_account_reason_brazil = 2131233131;
  
  public static int login_unify_selector_code_edit_bg = 2131233132;
  
  public static int login_unify_selector_edit_bg = 2131233133;
  
  /**
   * The gradual_orange selector comes exactly one before the plain orange one, 2131233134 against
   * 2131233135, because g sorts before o.
   */
  public static int login_unify_selector_next_btn_gradual_orange = 2131233134;
  
  public static int login_unify_selector_next_btn_orange = 2131233135;
  
  public static int login_unify_selector_next_button = 2131233136;
  
  public static int login_unify_selector_next_button_color = 2131233137;
  
  public static int login_unify_shape_bg_delete_account_reason_edittext_passenger_style = 2131233138;
  
  public static int login_unify_shape_btn_gradual_orange_nor = 2131233139;
  
  public static int login_unify_shape_btn_orange_disable = 2131233140;
  
  public static int login_unify_shape_btn_orange_nor = 2131233141;
  
  public static int login_unify_shape_btn_orange_press = 2131233142;
  
  public static int login_unify_shape_bts_btn_gray_box_nor = 2131233143;
  
  public static int login_unify_shape_bts_btn_orange_box_nor = 2131233144;
  
  public static int login_unify_shape_delete_account_fail_item_point = 2131233145;
  
  public static int login_unify_shape_delete_account_item_point = 2131233146;
  
  public static int login_unify_shape_delete_account_item_point_passenger_style = 2131233147;
  
  public static int login_unify_shape_edit_bg_focused = 2131233148;
  
  public static int login_unify_shape_edit_bg_normal = 2131233149;
  
  public static int login_unify_shape_edit_text_cursor = 2131233150;
  
  public static int login_unify_shape_next_button_disable = 2131233151;
  
  public static int login_unify_shape_next_button_normal = 2131233152;
  
  public static int login_unify_shape_next_button_press = 2131233153;
  
  public static int login_unify_shape_retry_get_code_btn = 2131233154;
  
  /**
   * This value jumps 1081 above the last login_unify entry, 2131233154, so that block does not
   * continue here by adding one.
   */
  public static int one_login_unify_icon_pre_phone = 2131234235;
  
  public static int radius_border_shape = 2131234540;
  
  private R$drawable() {}
}
