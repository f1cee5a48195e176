/*
 * Maps drawable names to integer identifiers through public static int fields. None of them is
 * final, so callers get the value current at the moment of reading, not one fixed when their code
 * was compiled. Like the other holders in this package, the class has no behavior of its own.
 */
package com.pribeno.diff_base;

public final class R$drawable {
  /**
   * The leading underscore keeps each of these four names a valid Java identifier, since an
   * identifier cannot start with a digit.
   */
  public static int _99_driver_brand_gradient = 2131230775;

  public static int _99_driver_primary_btn_selector = 2131230776;

  public static int _99_driver_secondary_btn_selector = 2131230777;

  public static int _99_driver_secondary_button_text_color_selector = 2131230778;

  public static int diff_cs_confirm_btn_text_color_selector = 2131231583;

  public static int diff_cs_utilities_entrance_top_icon = 2131231584;

  public static int pix_btn_text_status_color = 2131234477;

  public static int pix_icon_contact_perm_req = 2131234483;

  public static int pix_input_widget_round_cornor_bg = 2131234486;

  public static int pix_receive_code_green_bg = 2131234490;

  /**
   * The two rectangle entries differ only in their name suffixes and identifiers. Code chooses
   * between them by field name alone.
   */
  public static int pix_rectangle_f3f4f5_corner28_bg = 2131234491;

  public static int pix_rectangle_ffc040_corner15_bg = 2131234492;

  public static int pix_sign_up_guide_intro = 2131234497;

  public static int pix_submit_btn_bg = 2131234498;

  public static int pub_confirm_btn_bg = 2131234519;

  public static int pup_cancel_btn_bg_selector = 2131234520;

  public static int selector_balance_type = 2131234598;

  public static int shape_wallet_btn_background = 2131234772;

  public static int w_common_bottom_confirm_btn_bg = 2131235052;

  public static int w_common_toast_new_bg = 2131235069;

  public static int wallet_edit_cursor_drawable = 2131235129;

  public static int wallet_edit_text_cursor_drawable_driver = 2131235130;

  public static int wallet_history_cancel = 2131235229;

  public static int wallet_history_pay = 2131235232;

  public static int wallet_status_history_btn_bg_selector = 2131235351;

  public static int wallet_status_history_btn_unselect_bg = 2131235354;

  /**
   * No instances can be made, as the only constructor is private.
   */
  private R$drawable() {
  }
}
