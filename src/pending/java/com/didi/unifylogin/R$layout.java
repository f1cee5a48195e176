/*
 * Maps layout resource names to integer identifiers, one public static field per layout. Alternate
 * layouts sit next to their base, such as login_unify_fragment_phone (2131559280) and
 * login_unify_fragment_phone_v2 (2131559281). Picking a variant therefore means reading a
 * different field, not offsetting a value. Values rise with name order, with a gap of 329 between
 * global_compass_dialog and login_sdk_common_bottom_dialog.
 */
package com.didi.unifylogin;

public final class R$layout {
  public static int global_compass_dialog = 2131558927;
  
  public static int login_sdk_common_bottom_dialog = 2131559256;
  
  public static int login_unify_activity_country_list = 2131559257;
  
  public static int login_unify_activity_main = 2131559258;
  
  public static int login_unify_code_edit = 2131559259;
  
  public static int login_unify_dialog_bottom_sheet = 2131559260;
  
  public static int login_unify_fragment_base = 2131559261;
  
  public static int login_unify_fragment_cancel = 2131559262;
  
  public static int login_unify_fragment_captcha = 2131559263;
  
  public static int login_unify_fragment_certification = 2131559264;
  
  public static int login_unify_fragment_code = 2131559265;
  
  /**
   * A name always comes before any longer name it prefixes. delete_account_failed is 2131559266,
   * and delete_account_failed_text_style follows at 2131559267.
   */
  public static int login_unify_fragment_delete_account_failed = 2131559266;
  
  public static int login_unify_fragment_delete_account_failed_text_style = 2131559267;
  
  public static int login_unify_fragment_delete_account_manual = 2131559268;
  
  /**
   * Each passenger_style layout is the next value after its base name, because the suffix only
   * extends that name. For example, delete_account_manual holds 2131559268 and its passenger_style
   * form holds 2131559269.
   */
  public static int login_unify_fragment_delete_account_manual_passenger_style = 2131559269;
  
  public static int login_unify_fragment_delete_account_reasons = 2131559270;
  
  public static int login_unify_fragment_delete_account_reasons_passenger_style = 2131559271;
  
  public static int login_unify_fragment_email = 2131559272;
  
  public static int login_unify_fragment_forget_cell = 2131559273;
  
  public static int login_unify_fragment_input_cpf = 2131559274;
  
  public static int login_unify_fragment_input_info = 2131559275;
  
  public static int login_unify_fragment_input_new_email = 2131559276;
  
  public static int login_unify_fragment_login_alert_dialog = 2131559277;
  
  public static int login_unify_fragment_login_alert_dialog_passenger_style = 2131559278;
  
  public static int login_unify_fragment_password = 2131559279;
  
  public static int login_unify_fragment_phone = 2131559280;
  
  public static int login_unify_fragment_phone_v2 = 2131559281;
  
  public static int login_unify_fragment_pre_certification = 2131559282;
  
  public static int login_unify_fragment_pre_face = 2131559283;
  
  public static int login_unify_fragment_pre_phone = 2131559284;
  
  public static int login_unify_fragment_pre_retrieve = 2131559285;
  
  public static int login_unify_fragment_pre_set_cell = 2131559286;
  
  public static int login_unify_fragment_pre_set_email = 2131559287;
  
  public static int login_unify_fragment_pre_set_pwd = 2131559288;
  
  public static int login_unify_fragment_prompt = 2131559289;
  
  public static int login_unify_fragment_set_password = 2131559290;
  
  public static int login_unify_fragment_third_party = 2131559291;
  
  public static int login_unify_fragment_verify_email = 2131559292;
  
  public static int login_unify_fragment_verify_old_pwd = 2131559293;
  
  /**
   * The underscore in text_style sorts before the s in texts, so text_style gets 2131559294 and
   * texts gets 2131559295.
   */
  public static int login_unify_item_delete_account_failed_text_style = 2131559294;
  
  public static int login_unify_item_delete_account_failed_texts = 2131559295;
  
  public static int login_unify_item_delete_account_manual_texts = 2131559296;
  
  public static int login_unify_item_delete_account_manual_texts_passenger_style = 2131559297;
  
  public static int login_unify_item_delete_account_reason = 2131559298;
  
  public static int login_unify_item_delete_account_reason_passenger_style = 2131559299;
  
  public static int login_unify_item_email_suffix = 2131559300;
  
  public static int login_unify_item_list_email_export = 2131559301;
  
  public static int login_unify_item_list_hint_des = 2131559302;
  
  public static int login_unify_layout_other_way = 2131559303;
  
  public static int login_unify_layout_v_captcha_imageview = 2131559304;
  
  public static int login_unify_layout_v_title_bar = 2131559305;
  
  public static int login_unify_loading = 2131559306;
  
  public static int login_unify_view_code_input = 2131559307;
  
  public static int login_unify_view_country_list_item = 2131559308;
  
  public static int login_unify_view_country_list_item_header = 2131559309;
  
  public static int login_unify_view_country_switch = 2131559310;
  
  public static int login_unify_view_third_party_item = 2131559311;
  
  /**
   * third_way and third_way_v2 are adjacent at 2131559312 and 2131559313, following the
   * base-then-v2 pattern of the phone fragment.
   */
  public static int login_unify_view_third_way = 2131559312;
  
  public static int login_unify_view_third_way_v2 = 2131559313;
  
  private R$layout() {}
}
