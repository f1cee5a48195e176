/*
 * Maps view names to integer identifiers, one public static field per view. The numbers are keys
 * for view lookup and are compared by value. Because the fields are not final, a switch cannot use
 * them as case labels, so code branching on them needs if/else comparisons. Order follows
 * character codes: digits and uppercase letters come before the underscore, and the underscore
 * comes before lowercase letters.
 */
package com.didi.unifylogin;

public final class R$id {
  public static int activity_country_list = 2131361918;
  
  public static int agreement_container = 2131361945;
  
  public static int area_code = 2131361987;
  
  /**
   * btn_ names share a prefix but their values jump, for example from btn_agree at 2131362192 to
   * btn_container at 2131362210, so sibling identifiers cannot be derived from each other.
   */
  public static int btn_agree = 2131362192;
  
  public static int btn_container = 2131362210;
  
  public static int btn_error_retry = 2131362226;
  
  public static int btn_forget_cell = 2131362229;
  
  public static int btn_margin = 2131362242;
  
  public static int btn_negative = 2131362244;
  
  public static int btn_next = 2131362246;
  
  public static int btn_not_get = 2131362248;
  
  public static int btn_positive = 2131362269;
  
  public static int btn_retry_again = 2131362274;
  
  public static int btn_sign_in_with_pwd = 2131362282;
  
  public static int btn_unify_login_confirm_password = 2131362300;
  
  public static int button_left = 2131362332;
  
  public static int button_one = 2131362336;
  
  public static int button_right = 2131362339;
  
  /**
   * The three numbered top_bottom buttons run 2131362346 to 2131362348, in digit order.
   */
  public static int button_top_bottom_1 = 2131362346;
  
  public static int button_top_bottom_2 = 2131362347;
  
  public static int button_top_bottom_3 = 2131362348;
  
  public static int cancel_btn = 2131362394;
  
  public static int cb_agree = 2131362434;
  
  /**
   * cb_law2 follows cb_law by one, 2131362447 to 2131362448. The same base-then-2 pairing holds
   * for ll_cb_law, ll_law, gv_third_party, tv_law and tv_switch_country_code.
   */
  public static int cb_law = 2131362447;
  
  public static int cb_law2 = 2131362448;
  
  public static int cb_reason = 2131362452;
  
  public static int change_phone = 2131362491;
  
  public static int close_dialog = 2131362568;
  
  public static int compass_cancel_btn = 2131362635;
  
  public static int compass_confirm_btn = 2131362636;
  
  public static int compass_title = 2131362638;
  
  public static int confirm_btn = 2131362650;
  
  public static int content = 2131362711;
  
  public static int country_flag = 2131362745;
  
  public static int country_switch_view = 2131362746;
  
  public static int divider = 2131362961;
  
  public static int email_with_suffix = 2131363074;
  
  public static int et_cpf = 2131363115;
  
  public static int et_email = 2131363124;
  
  public static int et_id_num = 2131363130;
  
  public static int et_invitation = 2131363132;
  
  public static int et_last_name = 2131363133;
  
  public static int et_name = 2131363135;
  
  public static int et_new_pwd = 2131363136;
  
  public static int et_old_pwd = 2131363137;
  
  public static int et_other_reason = 2131363138;
  
  /**
   * Worked order: et_phone is 2131363139, et_phone2 is 2131363140 and et_phone_frame is
   * 2131363141, because the digit 2 sorts before the underscore.
   */
  public static int et_phone = 2131363139;
  
  public static int et_phone2 = 2131363140;
  
  public static int et_phone_frame = 2131363141;
  
  public static int et_search = 2131363148;
  
  public static int et_unify_login_input_password = 2131363160;
  
  public static int et_unify_login_set_password = 2131363161;
  
  public static int extra_content = 2131363191;
  
  public static int fl_fragment = 2131363297;
  
  public static int fl_pre_phone_container = 2131363312;
  
  public static int fl_scene_container = 2131363318;
  
  public static int gv_third_party = 2131363677;
  
  public static int gv_third_party2 = 2131363678;
  
  public static int image_captcha = 2131363952;
  
  public static int image_close = 2131363953;
  
  public static int item_divider = 2131364046;
  
  public static int iv_back = 2131364128;
  
  public static int iv_clear = 2131364160;
  
  public static int iv_clear_phone = 2131364164;
  
  public static int iv_country_flag = 2131364172;
  
  public static int iv_country_select = 2131364174;
  
  public static int iv_face = 2131364207;
  
  public static int iv_icon = 2131364237;
  
  /**
   * Mixed-case names sort by character code. iv_icon (2131364237) comes before iv_isMix because c
   * is before s, and iv_isMix comes before iv_isValid (2131364245) because M is before V.
   */
  public static int iv_isMix = 2131364244;
  
  public static int iv_isValid = 2131364245;
  
  public static int iv_login_pre_bg = 2131364263;
  
  public static int iv_new_pwd_mode = 2131364275;
  
  public static int iv_old_pwd_mode = 2131364283;
  
  public static int iv_right = 2131364331;
  
  public static int iv_third_icon = 2131364371;
  
  public static int iv_unify_login_password_mode = 2131364397;
  
  public static int layout_root = 2131364504;
  
  public static int line_divider_horizontal_btn = 2131364602;
  
  public static int ll_back = 2131364645;
  
  /**
   * The unsuffixed name comes first, then _1 and _2, at 2131364663 to 2131364665.
   */
  public static int ll_btn_area_horizontal = 2131364663;
  
  public static int ll_btn_area_horizontal_1 = 2131364664;
  
  public static int ll_btn_area_horizontal_2 = 2131364665;
  
  public static int ll_cb_law = 2131364670;
  
  public static int ll_cb_law2 = 2131364671;
  
  public static int ll_code_layout = 2131364673;
  
  public static int ll_hint = 2131364702;
  
  public static int ll_law = 2131364714;
  
  public static int ll_law2 = 2131364715;
  
  public static int ll_operate = 2131364729;
  
  public static int ll_phone_container = 2131364742;
  
  public static int ll_progress_root = 2131364745;
  
  public static int ll_refresh = 2131364750;
  
  public static int ll_scene_pre_container = 2131364757;
  
  public static int ll_title_content_area = 2131364772;
  
  /**
   * The login_unify_ view identifiers run consecutively from 2131364850 to 2131364858.
   * captcha_image comes before captcha_input, which comes before code_input, in name order.
   */
  public static int login_unify_captcha_image = 2131364850;
  
  public static int login_unify_captcha_input = 2131364851;
  
  public static int login_unify_code_input = 2131364852;
  
  public static int login_unify_forget_cell_tip_2 = 2131364853;
  
  public static int login_unify_forget_cell_tip_3 = 2131364854;
  
  public static int login_unify_fragment_phone_container = 2131364855;
  
  public static int login_unify_loading_view = 2131364856;
  
  public static int login_unify_num_bits_tips = 2131364857;
  
  public static int login_unify_set_password_confirm = 2131364858;
  
  public static int ls_des = 2131364867;
  
  public static int lv_country = 2131364870;
  
  public static int lv_des = 2131364871;
  
  public static int lv_third_party_list = 2131364873;
  
  /**
   * A one-word name gets no special range. main sits at 2131364880, between lv_third_party_list
   * and phoneLoginButton, purely by sort order.
   */
  public static int main = 2131364880;
  
  /**
   * The camel-case name sorts by its lowercase first letter p, landing at 2131365689 among the
   * other p names.
   */
  public static int phoneLoginButton = 2131365689;
  
  public static int progress_bar = 2131365806;
  
  public static int rl_captcha = 2131366005;
  
  public static int rl_error = 2131366012;
  
  public static int rl_input_container = 2131366017;
  
  public static int rl_mix = 2131366021;
  
  public static int rl_phone_container = 2131366022;
  
  public static int rl_third_party_hint = 2131366026;
  
  public static int rl_title = 2131366027;
  
  public static int rl_valid = 2131366029;
  
  public static int rv_cancel_warning = 2131366074;
  
  public static int rv_delete_account_reasons = 2131366081;
  
  public static int rv_email_suffix = 2131366085;
  
  public static int rv_export = 2131366086;
  
  public static int rv_failed_texts = 2131366087;
  
  public static int scroll_container = 2131366139;
  
  public static int shadow = 2131366205;
  
  public static int signInEmail = 2131366258;
  
  public static int small_login_cod = 2131366276;
  
  public static int sv_content = 2131366419;
  
  public static int textItem = 2131366502;
  
  public static int text_message = 2131366528;
  
  public static int text_title = 2131366532;
  
  public static int title = 2131366576;
  
  public static int tv_center = 2131367015;
  
  public static int tv_certification_num_hint = 2131367016;
  
  public static int tv_code = 2131367022;
  
  public static int tv_content = 2131367032;
  
  public static int tv_country_name = 2131367038;
  
  public static int tv_des = 2131367067;
  
  public static int tv_email_hint = 2131367099;
  
  public static int tv_error_sub_title = 2131367104;
  
  public static int tv_error_title = 2131367105;
  
  public static int tv_forget_password = 2131367145;
  
  public static int tv_hide_email = 2131367158;
  
  public static int tv_hint_cell = 2131367160;
  
  public static int tv_input_password_hint = 2131367192;
  
  public static int tv_invitation_hint = 2131367198;
  
  public static int tv_last_name_hint = 2131367228;
  
  public static int tv_law = 2131367229;
  
  public static int tv_law2 = 2131367230;
  
  public static int tv_mix_hint = 2131367258;
  
  public static int tv_msg = 2131367265;
  
  public static int tv_name = 2131367268;
  
  public static int tv_name_hint = 2131367269;
  
  public static int tv_other_way = 2131367297;
  
  public static int tv_phone = 2131367330;
  
  public static int tv_point = 2131367367;
  
  public static int tv_pre_phone_title = 2131367376;
  
  public static int tv_resend = 2131367410;
  
  public static int tv_right = 2131367417;
  
  public static int tv_small_hint = 2131367447;
  
  public static int tv_sub_sencend_title = 2131367470;
  
  public static int tv_sub_title = 2131367471;
  
  public static int tv_switch_country_code = 2131367475;
  
  public static int tv_switch_country_code2 = 2131367476;
  
  public static int tv_tag = 2131367480;
  
  public static int tv_third_hint = 2131367488;
  
  public static int tv_third_state = 2131367489;
  
  public static int tv_third_tag = 2131367490;
  
  public static int tv_title = 2131367499;
  
  public static int tv_unify_login_change_way = 2131367563;
  
  public static int tv_unify_login_forget_password = 2131367564;
  
  public static int tv_valid_hint = 2131367572;
  
  public static int tv_verify_new_password_hint = 2131367575;
  
  public static int tv_verify_old_password_hint = 2131367576;
  
  public static int tv_warn = 2131367609;
  
  public static int txt_count_down_time = 2131367640;
  
  /**
   * This name is spelled with three s's and is separate from text_message. Lookups must use the
   * name exactly as it stands.
   */
  public static int txt_messsage = 2131367644;
  
  public static int txt_title = 2131367645;
  
  public static int v_line = 2131367748;
  
  public static int v_pre_line = 2131367767;
  
  public static int v_title_bar = 2131367785;
  
  public static int v_unify_login_not_receive_code = 2131367791;
  
  /**
   * No instance is ever made here. Together with the final class, this limits use to the static
   * fields.
   */
  private R$id() {}
}
