/*
 * Maps string resource names to the int ids that Android text lookups take, one public static
 * field per string. Fields appear in name order, compared character by character, so every
 * uppercase-led prefix (FoodB, FoodOpB, GDriver, GRider, Global, Others) comes before the
 * lowercase ones, and the ids rise along that order. Ids rise by one inside each block but skip
 * between blocks and once inside the login_unify block, so no id may be computed from another. The
 * fields are not final, so javac leaves them as runtime reads and they cannot be case labels. The
 * class does nothing beyond holding these values.
 */
package com.didi.unifylogin.network;

public final class R$string {
    /**
     * The only FoodB_ entry, at 2131952394. FoodB_ sorts before FoodOpB_ because 'B' (66) is below
     * 'O' (79), and the next id, 2131952405, is eleven higher.
     */
    public static int FoodB_account_cdMq_ykwH = 2131952394;
    /**
     * Digit-led suffixes come first, so 6_digit and 8_to come before At_least. The seventeen
     * FoodOpB_ ids run unbroken from 2131952405 to 2131952421.
     */
    public static int FoodOpB_account_6_digit_vGOk = 2131952405;
    public static int FoodOpB_account_8_to_gYGx = 2131952406;
    public static int FoodOpB_account_At_least_nYAc = 2131952407;
    public static int FoodOpB_account_Box_address_qppJ = 2131952408;
    public static int FoodOpB_account_Confirmation_LskV = 2131952409;
    public static int FoodOpB_account_Create_a_VRQh = 2131952410;
    /**
     * Enter_password comes before Enter_verification since 'p' is below 'v'; the names share a
     * prefix but are separate ids one apart.
     */
    public static int FoodOpB_account_Enter_password_alsZ = 2131952411;
    public static int FoodOpB_account_Enter_verification_rODE = 2131952412;
    public static int FoodOpB_account_Forget_the_oSyJ = 2131952413;
    public static int FoodOpB_account_From_your_ZlcG = 2131952414;
    /**
     * Loading_EDDu comes before Must_include since 'L' is below 'M'; the uppercase first letters
     * order this block as a plain alphabet would.
     */
    public static int FoodOpB_account_Loading_EDDu = 2131952415;
    public static int FoodOpB_account_Must_include_HnPs = 2131952416;
    public static int FoodOpB_account_Registration_by_lmTv = 2131952417;
    public static int FoodOpB_account_Resend_CJNc = 2131952418;
    public static int FoodOpB_account_Sign_up_uTfl = 2131952419;
    public static int FoodOpB_account_The_verification_OXfa = 2131952420;
    public static int FoodOpB_account_What_is_gwYl = 2131952421;
    /**
     * GDriver_ sorts before GRider_ since 'D' is below 'R'; its eight ids run from 2131952873 to
     * 2131952880 without a gap.
     */
    public static int GDriver_phonenumber_Confirm_Change_yoNf = 2131952873;
    public static int GDriver_phonenumber_Determination_kUWR = 2131952874;
    public static int GDriver_phonenumber_Enter_CPF_LHDv = 2131952875;
    public static int GDriver_phonenumber_Modify_gCSK = 2131952876;
    public static int GDriver_phonenumber_Please_enter_ZqXc = 2131952877;
    /**
     * These two names differ only in their suffix. TJJi comes before fsXy because uppercase 'T' is
     * below lowercase 'f', so TJJi holds the lower id.
     */
    public static int GDriver_phonenumber_The_information_TJJi = 2131952878;
    public static int GDriver_phonenumber_The_information_fsXy = 2131952879;
    public static int GDriver_phonenumber_going_to_rvAr = 2131952880;
    /**
     * GRider_ entries fall into change, loginsdk, number and popup groups, and the ids jump
     * between groups, for example from 2131953173 to 2131953204 after the change group.
     */
    public static int GRider_change_AkoF_QwRP = 2131953167;
    public static int GRider_change_DHNZ_GeGw = 2131953168;
    public static int GRider_change_KDCh_XRss = 2131953169;
    public static int GRider_change_SoUU_RuJf = 2131953170;
    /**
     * eFhJ follows SoUU because lowercase letters sort above all uppercase ones, so
     * capitalisation, not the alphabet alone, sets the order within each group.
     */
    public static int GRider_change_eFhJ_ttpI = 2131953171;
    public static int GRider_change_erco_kcwX = 2131953172;
    public static int GRider_change_kJZq_hfHX = 2131953173;
    /**
     * loginsdk comes before number since 'l' is below 'n'. Its two ids are 2131953204 and
     * 2131953205, and number follows at 2131953210.
     */
    public static int GRider_loginsdk_Number_input_IGkd = 2131953204;
    public static int GRider_loginsdk_Start_hvEU = 2131953205;
    public static int GRider_number_MAXu_Rwwp = 2131953210;
    /**
     * The six popup ids run from 2131953245 to 2131953250. Global_ follows GRider_ because
     * uppercase 'R' is below lowercase 'l'.
     */
    public static int GRider_popup_BuxZ_QAOF = 2131953245;
    public static int GRider_popup_FvGl_TJwn = 2131953246;
    public static int GRider_popup_HURq_uSgl = 2131953247;
    public static int GRider_popup_jfED_TnHU = 2131953248;
    public static int GRider_popup_mKWn_QjHl = 2131953249;
    public static int GRider_popup_tadG_zSwc = 2131953250;
    /**
     * Six Global_Driver ids, 2131953358 to 2131953363. They begin with Cancel since 'a' in Cancel
     * is below 'o' in Confirmation.
     */
    public static int Global_Driver_drv_delete_account_Cancel_tOlt = 2131953358;
    public static int Global_Driver_drv_delete_account_Confirmation_SLAJ = 2131953359;
    public static int Global_Driver_drv_delete_account_Delete_confirm_FpNl = 2131953360;
    public static int Global_Driver_drv_delete_account_Delete_mRgX = 2131953361;
    public static int Global_Driver_drv_delete_account_Other_cudA = 2131953362;
    /**
     * confirm_deletion_Account_Delete_brdx comes last in this group, after Other_cudA, because
     * lowercase 'c' sorts above every uppercase letter.
     */
    public static int Global_Driver_drv_delete_account_confirm_deletion_Account_Delete_brdx = 2131953363;
    /**
     * Others_ is the last uppercase-led prefix. Its three ids end at 2131953477, and
     * asset_statements jumps to 2131953740.
     */
    public static int Others_up_Cancel_AHDU = 2131953475;
    /**
     * Make_Sure comes before OK because 'M' is below 'O'.
     */
    public static int Others_up_Make_Sure_JZCB = 2131953476;
    public static int Others_up_OK_dGhr = 2131953477;
    public static int asset_statements = 2131953740;
    /**
     * commonapi_sidebar_menu_25 sits alone at 2131953956, between the asset_ and login_ names by
     * first letter.
     */
    public static int commonapi_sidebar_menu_25 = 2131953956;
    /**
     * The login_unify block starts here at 2131954982 and ends with login_unify_za_name at
     * 2131955192. action comes before activated since 'o' is below 'v'.
     */
    public static int login_unify_action_jump = 2131954982;
    public static int login_unify_activated_dialog_msg = 2131954983;
    public static int login_unify_activated_dialog_title = 2131954984;
    public static int login_unify_activated_email_content = 2131954985;
    /**
     * Two-letter names such as ar_name, ca_name and cl_name are interleaved with the other entries
     * purely by spelling.
     */
    public static int login_unify_ar_name = 2131954986;
    public static int login_unify_australia_name = 2131954987;
    public static int login_unify_brasil_name = 2131954988;
    public static int login_unify_ca_name = 2131954989;
    public static int login_unify_cancel_success = 2131954990;
    public static int login_unify_captcha_title = 2131954991;
    public static int login_unify_certification_name_hint = 2131954992;
    public static int login_unify_certification_num_hint = 2131954993;
    public static int login_unify_check_old_password = 2131954994;
    public static int login_unify_china_name = 2131954995;
    public static int login_unify_choice_email_code = 2131954996;
    public static int login_unify_choice_retrieve = 2131954997;
    public static int login_unify_choice_voice = 2131954998;
    public static int login_unify_choice_whatsapp = 2131954999;
    /**
     * cl_name is 2131955000 and the next entry, co_name, is 2131955005. That is the one gap inside
     * this block, so ids here must not be counted from a base.
     */
    public static int login_unify_cl_name = 2131955000;
    public static int login_unify_co_name = 2131955005;
    /**
     * confirm comes before confirm_old_cell_sub_title, because a name sorts before any longer name
     * it prefixes.
     */
    public static int login_unify_confirm = 2131955006;
    public static int login_unify_confirm_old_cell_sub_title = 2131955007;
    public static int login_unify_confirm_old_cell_title = 2131955008;
    public static int login_unify_count_down_time = 2131955009;
    public static int login_unify_country_title = 2131955010;
    public static int login_unify_cpf_hint = 2131955011;
    public static int login_unify_cr_name = 2131955012;
    public static int login_unify_current_phone = 2131955013;
    /**
     * delete_account_Agree_read comes before delete_account_confirm_deletion_because_of because
     * uppercase 'A' sorts below lowercase 'c'.
     */
    public static int login_unify_delete_account_Agree_read = 2131955014;
    /**
     * delete_account_confirm_deletion_because_of comes before delete_account_know since 'c' is
     * below 'k'.
     */
    public static int login_unify_delete_account_confirm_deletion_because_of = 2131955015;
    public static int login_unify_delete_account_know = 2131955016;
    public static int login_unify_delete_account_write_off = 2131955017;
    public static int login_unify_dialog_change_btn = 2131955018;
    public static int login_unify_dialog_snatch_btn = 2131955019;
    public static int login_unify_dm_name = 2131955020;
    public static int login_unify_do_name = 2131955021;
    public static int login_unify_ec_name = 2131955022;
    public static int login_unify_eg_name = 2131955023;
    public static int login_unify_email_hint = 2131955024;
    public static int login_unify_forget_cell = 2131955025;
    /**
     * forget_cell_tips_1 to _3 come before forget_cell_tips_no_1 to _3 since digits sort below
     * 'n'. The six ids run from 2131955026 to 2131955031.
     */
    public static int login_unify_forget_cell_tips_1 = 2131955026;
    public static int login_unify_forget_cell_tips_2 = 2131955027;
    public static int login_unify_forget_cell_tips_3 = 2131955028;
    public static int login_unify_forget_cell_tips_no_1 = 2131955029;
    public static int login_unify_forget_cell_tips_no_2 = 2131955030;
    public static int login_unify_forget_cell_tips_no_3 = 2131955031;
    public static int login_unify_forget_old_password = 2131955032;
    public static int login_unify_forget_password = 2131955033;
    public static int login_unify_france_name = 2131955034;
    public static int login_unify_germany_name = 2131955035;
    public static int login_unify_hongkong_name = 2131955036;
    public static int login_unify_india_name = 2131955037;
    public static int login_unify_indonesia_name = 2131955038;
    public static int login_unify_input_certification_title = 2131955039;
    public static int login_unify_input_email_sub_title = 2131955040;
    public static int login_unify_input_email_title = 2131955041;
    public static int login_unify_input_info_sub_title = 2131955042;
    public static int login_unify_input_info_title = 2131955043;
    /**
     * input_login_password_confirm, _subtitle, _tips and _title keep letter order; subtitle comes
     * before tips because 's' is below 't'.
     */
    public static int login_unify_input_login_password_confirm = 2131955044;
    public static int login_unify_input_login_password_subtitle = 2131955045;
    public static int login_unify_input_login_password_tips = 2131955046;
    public static int login_unify_input_login_password_title = 2131955047;
    public static int login_unify_input_new_email_title = 2131955048;
    public static int login_unify_input_new_phone_sub_title = 2131955049;
    public static int login_unify_input_old_cell_code = 2131955050;
    /**
     * input_phone_hint, no_use, small_hint, sub_title and title share a prefix and hold the
     * consecutive ids 2131955051 to 2131955055.
     */
    public static int login_unify_input_phone_hint = 2131955051;
    public static int login_unify_input_phone_no_use = 2131955052;
    public static int login_unify_input_phone_small_hint = 2131955053;
    public static int login_unify_input_phone_sub_title = 2131955054;
    public static int login_unify_input_phone_title = 2131955055;
    public static int login_unify_input_right_email = 2131955056;
    public static int login_unify_input_verify_code = 2131955057;
    public static int login_unify_invitation_hint = 2131955058;
    public static int login_unify_italy_name = 2131955059;
    public static int login_unify_japan_name = 2131955060;
    /**
     * login_unify_jump (2131955061) is a separate id from login_unify_action_jump (2131954982);
     * the two names do not share a value.
     */
    public static int login_unify_jump = 2131955061;
    public static int login_unify_korea_name = 2131955062;
    public static int login_unify_last_name_hint = 2131955063;
    public static int login_unify_loading = 2131955064;
    public static int login_unify_login_by_code = 2131955065;
    public static int login_unify_login_success = 2131955066;
    public static int login_unify_malaysia_name = 2131955067;
    public static int login_unify_mangolia_name = 2131955068;
    public static int login_unify_mexico_name = 2131955069;
    public static int login_unify_name_hint = 2131955070;
    public static int login_unify_need_check_law = 2131955071;
    /**
     * net_error comes before new_password since 't' is below 'w', and next_step follows
     * new_password since 'x' is above 'w'.
     */
    public static int login_unify_net_error = 2131955072;
    public static int login_unify_new_password = 2131955073;
    public static int login_unify_next_step = 2131955074;
    public static int login_unify_not_filled_email = 2131955075;
    public static int login_unify_not_filled_email_content = 2131955076;
    public static int login_unify_not_receive_code = 2131955077;
    public static int login_unify_nz_name = 2131955078;
    public static int login_unify_old_new_cell_consistent = 2131955079;
    public static int login_unify_old_password = 2131955080;
    public static int login_unify_pa_name = 2131955081;
    public static int login_unify_pe_name = 2131955082;
    public static int login_unify_philippines_name = 2131955083;
    public static int login_unify_phone_has_been_registed = 2131955084;
    public static int login_unify_please_input_ur_old_password = 2131955085;
    /**
     * please_input_ur_weak_old_password follows please_input_ur_old_password because 'w' is above
     * 'o', giving ids 2131955086 and 2131955085.
     */
    public static int login_unify_please_input_ur_weak_old_password = 2131955086;
    /**
     * The pre_ names cover change_cell, change_email, face, input_email, reset_email, retrive,
     * set_email, set_pwd and set_unify_pwd groups, in that spelling order.
     */
    public static int login_unify_pre_change_cell_next = 2131955087;
    public static int login_unify_pre_change_cell_tips = 2131955088;
    public static int login_unify_pre_change_cell_title = 2131955089;
    public static int login_unify_pre_change_email_next = 2131955090;
    public static int login_unify_pre_face_hint = 2131955091;
    public static int login_unify_pre_face_law = 2131955092;
    public static int login_unify_pre_face_next = 2131955093;
    public static int login_unify_pre_face_sub_title = 2131955094;
    public static int login_unify_pre_face_title = 2131955095;
    public static int login_unify_pre_face_title_bar = 2131955096;
    public static int login_unify_pre_input_email_next = 2131955097;
    public static int login_unify_pre_reset_email_title = 2131955098;
    /**
     * pre_reset_ comes before pre_retrive_ since 's' is below 't'.
     */
    public static int login_unify_pre_retrive_forget_login_phone = 2131955099;
    public static int login_unify_pre_retrive_not_receive_code = 2131955100;
    public static int login_unify_pre_retrive_phone_sub_title = 2131955101;
    public static int login_unify_pre_retrive_phone_title = 2131955102;
    public static int login_unify_pre_set_email_title = 2131955103;
    public static int login_unify_pre_set_pwd_next = 2131955104;
    public static int login_unify_pre_set_unify_pwd_tips = 2131955105;
    public static int login_unify_pre_set_unify_pwd_title = 2131955106;
    public static int login_unify_real_name_web_title = 2131955107;
    public static int login_unify_resend_email = 2131955108;
    public static int login_unify_reset_password_dialog_msg = 2131955109;
    public static int login_unify_reset_password_dialog_negative = 2131955110;
    public static int login_unify_reset_password_dialog_positive = 2131955111;
    public static int login_unify_retrieve_success = 2131955112;
    public static int login_unify_russia_name = 2131955113;
    public static int login_unify_search_focused_hint = 2131955114;
    public static int login_unify_search_normal_hint = 2131955115;
    public static int login_unify_send_email_code_success = 2131955116;
    public static int login_unify_send_sms_code_success = 2131955117;
    public static int login_unify_set_cell_success = 2131955118;
    public static int login_unify_set_email_net_error_btn = 2131955119;
    public static int login_unify_set_email_net_error_content = 2131955120;
    public static int login_unify_set_email_net_error_title = 2131955121;
    public static int login_unify_set_new_phone = 2131955122;
    /**
     * set_password_confirm, set_password_tips, set_password_tips_1, _tips_2 and set_password_title
     * run from 2131955123 to 2131955127. tips comes before tips_1 because a name sorts before any
     * longer name it prefixes.
     */
    public static int login_unify_set_password_confirm = 2131955123;
    public static int login_unify_set_password_tips = 2131955124;
    public static int login_unify_set_password_tips_1 = 2131955125;
    public static int login_unify_set_password_tips_2 = 2131955126;
    public static int login_unify_set_password_title = 2131955127;
    public static int login_unify_set_pwd_sub_title = 2131955128;
    public static int login_unify_set_pwd_success = 2131955129;
    public static int login_unify_set_unify_pwd_sub_title = 2131955130;
    public static int login_unify_singapore_name = 2131955131;
    /**
     * The str_ group runs from 2131955132 to 2131955155; str_cancel_account_warning comes before
     * its des1 to des5 variants by the prefix rule.
     */
    public static int login_unify_str_agree = 2131955132;
    public static int login_unify_str_cancel_account_btn = 2131955133;
    public static int login_unify_str_cancel_account_error_warning = 2131955134;
    public static int login_unify_str_cancel_account_sub_title = 2131955135;
    public static int login_unify_str_cancel_account_title = 2131955136;
    public static int login_unify_str_cancel_account_warning = 2131955137;
    public static int login_unify_str_cancel_account_warning_des1 = 2131955138;
    public static int login_unify_str_cancel_account_warning_des2 = 2131955139;
    public static int login_unify_str_cancel_account_warning_des3 = 2131955140;
    public static int login_unify_str_cancel_account_warning_des4 = 2131955141;
    public static int login_unify_str_cancel_account_warning_des5 = 2131955142;
    public static int login_unify_str_cancel_btn = 2131955143;
    /**
     * captcha_failed, captcha_refresh and captcha_tips sort by their last word: f, then r, then t.
     */
    public static int login_unify_str_captcha_failed = 2131955144;
    public static int login_unify_str_captcha_refresh = 2131955145;
    public static int login_unify_str_captcha_tips = 2131955146;
    public static int login_unify_str_confirm_btn = 2131955147;
    public static int login_unify_str_confirm_cancel = 2131955148;
    public static int login_unify_str_des_pre = 2131955149;
    public static int login_unify_str_dialog_delete_btn = 2131955150;
    public static int login_unify_str_input_new_phone = 2131955151;
    public static int login_unify_str_know_btn = 2131955152;
    public static int login_unify_str_password_digits = 2131955153;
    public static int login_unify_str_pre_certification_btn = 2131955154;
    public static int login_unify_str_third_set_title = 2131955155;
    /**
     * switch_ names follow the str_ names because 'w' is above 't'.
     */
    public static int login_unify_switch_cancel = 2131955156;
    public static int login_unify_switch_code_login = 2131955157;
    public static int login_unify_switch_forget_pwd = 2131955158;
    public static int login_unify_taiwan_name = 2131955159;
    public static int login_unify_thailand_name = 2131955160;
    public static int login_unify_third_hint = 2131955161;
    public static int login_unify_third_party_bind = 2131955162;
    /**
     * btn_go_unBind comes before cancel_btn since 'b' is below 'c'. unBind and its dialog variants
     * come later because 'u' is above the 'g' of get_token_error.
     */
    public static int login_unify_third_party_btn_go_unBind = 2131955163;
    public static int login_unify_third_party_cancel_btn = 2131955164;
    public static int login_unify_third_party_get_token_error = 2131955165;
    public static int login_unify_third_party_unBind = 2131955166;
    /**
     * unBind_dialog_hide and unBind_dialog_title follow unBind at 2131955167 and 2131955168.
     * third_phone_title comes next, since 'h' is above the 'a' in third_party.
     */
    public static int login_unify_third_party_unBind_dialog_hide = 2131955167;
    public static int login_unify_third_party_unBind_dialog_title = 2131955168;
    public static int login_unify_third_phone_title = 2131955169;
    public static int login_unify_tz_name = 2131955170;
    public static int login_unify_ug_name = 2131955171;
    /**
     * uk_name comes before unactivated_email_content since 'k' is below 'n'.
     */
    public static int login_unify_uk_name = 2131955172;
    public static int login_unify_unactivated_email_content = 2131955173;
    public static int login_unify_usa_name = 2131955174;
    /**
     * The verify_ names span code, dialog, email, new_code and old_password groups, with ids
     * 2131955175 to 2131955190, ordered by spelling.
     */
    public static int login_unify_verify_code_hint = 2131955175;
    public static int login_unify_verify_code_send_to_email = 2131955176;
    public static int login_unify_verify_code_send_to_phone = 2131955177;
    public static int login_unify_verify_code_try_again = 2131955178;
    public static int login_unify_verify_dialog_identity_auth_button = 2131955179;
    public static int login_unify_verify_dialog_identity_auth_title = 2131955180;
    public static int login_unify_verify_dialog_know_button = 2131955181;
    public static int login_unify_verify_dialog_not_find_account_message = 2131955182;
    public static int login_unify_verify_dialog_not_find_account_title = 2131955183;
    public static int login_unify_verify_dialog_status_exception_message = 2131955184;
    public static int login_unify_verify_dialog_status_exception_title = 2131955185;
    public static int login_unify_verify_email_sub_title = 2131955186;
    public static int login_unify_verify_email_title = 2131955187;
    public static int login_unify_verify_new_code = 2131955188;
    public static int login_unify_verify_old_password_err_tips_1 = 2131955189;
    public static int login_unify_verify_old_password_err_tips_2 = 2131955190;
    public static int login_unify_vietanm_name = 2131955191;
    /**
     * Last login_unify entry, at 2131955192. settings_default_custom then jumps to 2131956928, and
     * settings_default_popup follows at 2131956929.
     */
    public static int login_unify_za_name = 2131955192;
    public static int settings_default_custom = 2131956928;
    public static int settings_default_popup = 2131956929;

    /**
     * The private constructor keeps the class from being instantiated outside itself; every use
     * goes through the static fields.
     */
    private R$string() {
    }
}
