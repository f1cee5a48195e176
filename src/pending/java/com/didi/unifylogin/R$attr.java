/*
 * Maps theme attribute names to integer identifiers, one public static field each. The fields are
 * not final, so every read fetches the current value. None of them can be a switch case label or
 * an annotation value, and any code in the program could overwrite one. Values rise in the same
 * order as the field names sort, but with gaps between groups, so a neighbour's value cannot be
 * found by adding one.
 */
package com.didi.unifylogin;

public final class R$attr {
  /**
   * This is the lowest value in the class, which fits uppercase letters sorting before lowercase
   * ones. The same number, 2130968576, is the only entry of R$styleable.MyCoedEdit, so changing
   * one without the other breaks that match.
   */
  public static int CodeLength = 2130968576;
  
  public static int login_unify_code_edit_bg = 2130969709;
  
  public static int login_unify_color_basic_theme = 2130969710;
  
  public static int login_unify_color_btn_text = 2130969711;
  
  public static int login_unify_dialog_confirm_btn_color = 2130969712;
  
  public static int login_unify_edit_text_cursor = 2130969713;
  
  public static int login_unify_face_image = 2130969714;
  
  public static int login_unify_fragment_subtitle_color = 2130969715;
  
  public static int login_unify_fragment_subtitle_size = 2130969716;
  
  public static int login_unify_fragment_tips_color = 2130969717;
  
  public static int login_unify_fragment_title_color = 2130969718;
  
  public static int login_unify_fragment_title_size = 2130969719;
  
  public static int login_unify_height_btn_text = 2130969720;
  
  public static int login_unify_icon_hint_set_pwd = 2130969721;
  
  public static int login_unify_pad_background = 2130969722;
  
  public static int login_unify_pad_padding = 2130969723;
  
  public static int login_unify_pre_phone_background = 2130969724;
  
  public static int login_unify_resend_code_btn_bg = 2130969725;
  
  public static int login_unify_selector_button = 2130969726;
  
  public static int login_unify_selector_delete_account_reason_checkbox = 2130969727;
  
  public static int login_unify_selector_law_checkbox = 2130969728;
  
  public static int login_unify_size_btn_text = 2130969729;
  
  public static int login_unify_style_btn_text = 2130969730;
  
  /**
   * This value is 919 above login_unify_style_btn_text (2130970649 minus 2130969730), so the
   * attribute values do not form one contiguous run.
   */
  public static int titlebar_leftview_back_image = 2130970649;
  
  private R$attr() {}
}
