/*
 * Maps symbolic names to int identifiers of string resources, so code can ask for localized text
 * by name instead of holding literals. Every field is a public static int assigned in the class's
 * static initialization, which runs on first access, and callers read the fields directly; there
 * is no lookup logic here. Values rise strictly in declaration order, from 2131951616 to
 * 2131957509, so no two fields share an identifier, though the sequence has gaps. The class is
 * final with a private constructor, so its only use is as a holder of shared static state.
 */
package com.didiglobal.domainservice;

/**
 * The fields are static but not final, so they are not compile-time constants. A caller reads the
 * current value at run time instead of having it inlined, and any code can reassign a field, which
 * changes the identifier that every later reader in the same class loader sees. Keep each value
 * unique, because two names holding one value would resolve to the same text.
 */
public final class R$string {
    /**
     * These names carry no wording about their text, so the value is the only thing that tells
     * them apart. 2131951616 is the smallest identifier in the class, and the next, 2131951635,
     * shows that this run is not contiguous. Callers must use these names exactly as written.
     */
    public static int string_7f130000 = 2131951616;
    public static int string_7f130013 = 2131951635;
    public static int string_7f13001f = 2131951647;
    public static int string_7f130039 = 2131951673;
    public static int string_7f130091 = 2131951761;
    public static int string_7f13009a = 2131951770;
    public static int FoodB_account_cdMq_ykwH = 2131952394;
    /**
     * FoodOpB_account_6_digit_vGOk is 2131952405, eleven above FoodB_account_cdMq_ykwH at
     * 2131952394. Each following FoodOpB_account_ field adds one, up to 2131952421. Digits inside
     * names such as 6_digit and 8_to are ordinary characters of the identifier.
     */
    public static int FoodOpB_account_6_digit_vGOk = 2131952405;
    public static int FoodOpB_account_8_to_gYGx = 2131952406;
    public static int FoodOpB_account_At_least_nYAc = 2131952407;
    public static int FoodOpB_account_Box_address_qppJ = 2131952408;
    public static int FoodOpB_account_Confirmation_LskV = 2131952409;
    public static int FoodOpB_account_Create_a_VRQh = 2131952410;
    public static int FoodOpB_account_Enter_password_alsZ = 2131952411;
    public static int FoodOpB_account_Enter_verification_rODE = 2131952412;
    public static int FoodOpB_account_Forget_the_oSyJ = 2131952413;
    public static int FoodOpB_account_From_your_ZlcG = 2131952414;
    public static int FoodOpB_account_Loading_EDDu = 2131952415;
    public static int FoodOpB_account_Must_include_HnPs = 2131952416;
    public static int FoodOpB_account_Registration_by_lmTv = 2131952417;
    public static int FoodOpB_account_Resend_CJNc = 2131952418;
    public static int FoodOpB_account_Sign_up_uTfl = 2131952419;
    public static int FoodOpB_account_The_verification_OXfa = 2131952420;
    public static int FoodOpB_account_What_is_gwYl = 2131952421;
    /**
     * This field holds 2131952422, one above FoodOpB_account_What_is_gwYl at 2131952421. The
     * account run and this field are therefore consecutive in value even though their names share
     * nothing. Changing a value here would break the strict ascending order that the rest of the
     * class keeps.
     */
    public static int string_7f130326 = 2131952422;
    /**
     * GDriver_phonenumber_The_information_TJJi and GDriver_phonenumber_The_information_fsXy differ
     * only in their last segment, and that segment alone picks 2131952878 rather than 2131952879.
     * A caller that drops or mistypes it will not compile, because no shorter name exists.
     */
    public static int GDriver_phonenumber_Confirm_Change_yoNf = 2131952873;
    public static int GDriver_phonenumber_Determination_kUWR = 2131952874;
    public static int GDriver_phonenumber_Enter_CPF_LHDv = 2131952875;
    public static int GDriver_phonenumber_Modify_gCSK = 2131952876;
    public static int GDriver_phonenumber_Please_enter_ZqXc = 2131952877;
    public static int GDriver_phonenumber_The_information_TJJi = 2131952878;
    public static int GDriver_phonenumber_The_information_fsXy = 2131952879;
    public static int GDriver_phonenumber_going_to_rvAr = 2131952880;
    /**
     * The GRider_change_ entries run from 2131953167 to 2131953173, one per line. The next group
     * jumps to 2131953204, so neighbours in this listing are not always neighbours in value.
     */
    public static int GRider_change_AkoF_QwRP = 2131953167;
    public static int GRider_change_DHNZ_GeGw = 2131953168;
    public static int GRider_change_KDCh_XRss = 2131953169;
    public static int GRider_change_SoUU_RuJf = 2131953170;
    public static int GRider_change_eFhJ_ttpI = 2131953171;
    public static int GRider_change_erco_kcwX = 2131953172;
    public static int GRider_change_kJZq_hfHX = 2131953173;
    public static int GRider_loginsdk_Number_input_IGkd = 2131953204;
    public static int GRider_loginsdk_Start_hvEU = 2131953205;
    public static int GRider_number_MAXu_Rwwp = 2131953210;
    /**
     * The six GRider_popup_ entries, 2131953245 to 2131953250, follow GRider_number_MAXu_Rwwp at
     * 2131953210, a gap of 35. Inside the group, only the mixed-case suffix separates one value
     * from the next.
     */
    public static int GRider_popup_BuxZ_QAOF = 2131953245;
    public static int GRider_popup_FvGl_TJwn = 2131953246;
    public static int GRider_popup_HURq_uSgl = 2131953247;
    public static int GRider_popup_jfED_TnHU = 2131953248;
    public static int GRider_popup_mKWn_QjHl = 2131953249;
    public static int GRider_popup_tadG_zSwc = 2131953250;
    /**
     * The six Global_Driver_drv_delete_account_ entries are consecutive, 2131953358 to 2131953363.
     * They are ints like every field here, not the text itself, so reading one gives an identifier
     * that still has to be resolved.
     */
    public static int Global_Driver_drv_delete_account_Cancel_tOlt = 2131953358;
    public static int Global_Driver_drv_delete_account_Confirmation_SLAJ = 2131953359;
    public static int Global_Driver_drv_delete_account_Delete_confirm_FpNl = 2131953360;
    public static int Global_Driver_drv_delete_account_Delete_mRgX = 2131953361;
    public static int Global_Driver_drv_delete_account_Other_cudA = 2131953362;
    public static int Global_Driver_drv_delete_account_confirm_deletion_Account_Delete_brdx = 2131953363;
    /**
     * This is another run of names that describe nothing, and its gaps are uneven. 2131953372 and
     * 2131953381 differ by nine, while 2131953391 and 2131953392 differ by one.
     */
    public static int string_7f1306dc = 2131953372;
    public static int string_7f1306e5 = 2131953381;
    public static int string_7f1306ed = 2131953389;
    public static int string_7f1306ef = 2131953391;
    public static int string_7f1306f0 = 2131953392;
    public static int string_7f1306ff = 2131953407;
    public static int string_7f130719 = 2131953433;
    public static int string_7f130732 = 2131953458;
    /**
     * The three Others_up_ entries, 2131953475 to 2131953477, are followed at once by
     * string_7f130746 at 2131953478. The group and the next field sit back to back in value
     * although their names share nothing.
     */
    public static int Others_up_Cancel_AHDU = 2131953475;
    public static int Others_up_Make_Sure_JZCB = 2131953476;
    public static int Others_up_OK_dGhr = 2131953477;
    public static int string_7f130746 = 2131953478;
    public static int string_7f130759 = 2131953497;
    public static int string_7f13075b = 2131953499;
    public static int string_7f130791 = 2131953553;
    public static int string_7f13079a = 2131953562;
    public static int string_7f1307bf = 2131953599;
    public static int string_7f1307ca = 2131953610;
    public static int string_7f1307ce = 2131953614;
    public static int string_7f1307f5 = 2131953653;
    public static int string_7f1307f6 = 2131953654;
    public static int string_7f1307fd = 2131953661;
    /**
     * The abc_ entries form an unbroken run of 27 fields, one value per line. It starts at
     * 2131953668 for abc_action_bar_home_description and ends at 2131953694 for
     * abc_toolbar_collapse_description.
     */
    public static int abc_action_bar_home_description = 2131953668;
    public static int abc_action_bar_up_description = 2131953669;
    public static int abc_action_menu_overflow_description = 2131953670;
    public static int abc_action_mode_done = 2131953671;
    public static int abc_activity_chooser_view_see_all = 2131953672;
    public static int abc_activitychooserview_choose_application = 2131953673;
    public static int abc_capital_off = 2131953674;
    public static int abc_capital_on = 2131953675;
    public static int abc_menu_alt_shortcut_label = 2131953676;
    public static int abc_menu_ctrl_shortcut_label = 2131953677;
    public static int abc_menu_delete_shortcut_label = 2131953678;
    public static int abc_menu_enter_shortcut_label = 2131953679;
    public static int abc_menu_function_shortcut_label = 2131953680;
    public static int abc_menu_meta_shortcut_label = 2131953681;
    public static int abc_menu_shift_shortcut_label = 2131953682;
    public static int abc_menu_space_shortcut_label = 2131953683;
    public static int abc_menu_sym_shortcut_label = 2131953684;
    public static int abc_prepend_shortcut_label = 2131953685;
    public static int abc_search_hint = 2131953686;
    public static int abc_searchview_description_clear = 2131953687;
    public static int abc_searchview_description_query = 2131953688;
    public static int abc_searchview_description_search = 2131953689;
    public static int abc_searchview_description_submit = 2131953690;
    public static int abc_searchview_description_voice = 2131953691;
    public static int abc_shareactionprovider_share_with = 2131953692;
    public static int abc_shareactionprovider_share_with_application = 2131953693;
    public static int abc_toolbar_collapse_description = 2131953694;
    /**
     * From here on the names are mostly lowercase words, and the gaps widen again. alert_gps_title
     * is 2131953720 but alert_open is 2131953722, so 2131953721 has no name in this class.
     */
    public static int airport = 2131953716;
    public static int alert_cancel = 2131953717;
    public static int alert_checkbox_text = 2131953718;
    public static int alert_gps_text = 2131953719;
    public static int alert_gps_title = 2131953720;
    public static int alert_open = 2131953722;
    public static int alert_setting = 2131953723;
    public static int alert_wifi_and_gps_unopened_text = 2131953724;
    public static int alert_wifi_unopened_text = 2131953725;
    /**
     * These two names differ in their first segment, android_ versus androidx_, and hold
     * 2131953727 and 2131953728. Each must be referenced with its own prefix, since neither name
     * stands in for the other.
     */
    public static int android_credentials_TYPE_PASSWORD_CREDENTIAL = 2131953727;
    public static int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL = 2131953728;
    /**
     * app_name is read like any other field. Because it is not final, a caller that reassigns it
     * changes what every later reader of app_name receives in the same process.
     */
    public static int app_name = 2131953731;
    public static int asset_statements = 2131953740;
    public static int ata = 2131953741;
    public static int back = 2131953766;
    /**
     * The call_notification_ entries are consecutive, 2131953836 to 2131953842, seven fields. The
     * values are listed in ascending order, not grouped by any other rule.
     */
    public static int call_notification_answer_action = 2131953836;
    public static int call_notification_answer_video_action = 2131953837;
    public static int call_notification_decline_action = 2131953838;
    public static int call_notification_hang_up_action = 2131953839;
    public static int call_notification_incoming_text = 2131953840;
    public static int call_notification_ongoing_text = 2131953841;
    public static int call_notification_screening_text = 2131953842;
    public static int cancel = 2131953847;
    public static int china_mobile = 2131953894;
    public static int china_telecom = 2131953895;
    public static int china_unicom = 2131953896;
    public static int city_group_hot = 2131953899;
    /**
     * The common_google_play_services_ entries run without a gap from 2131953935 to 2131953949,
     * fifteen fields. common_open_on_phone then continues at 2131953952, skipping two values.
     */
    public static int common_google_play_services_enable_button = 2131953935;
    public static int common_google_play_services_enable_text = 2131953936;
    public static int common_google_play_services_enable_title = 2131953937;
    public static int common_google_play_services_install_button = 2131953938;
    public static int common_google_play_services_install_text = 2131953939;
    public static int common_google_play_services_install_title = 2131953940;
    public static int common_google_play_services_notification_channel_name = 2131953941;
    public static int common_google_play_services_notification_ticker = 2131953942;
    public static int common_google_play_services_unknown_issue = 2131953943;
    public static int common_google_play_services_unsupported_text = 2131953944;
    public static int common_google_play_services_update_button = 2131953945;
    public static int common_google_play_services_update_text = 2131953946;
    public static int common_google_play_services_update_title = 2131953947;
    public static int common_google_play_services_updating_text = 2131953948;
    public static int common_google_play_services_wear_update_text = 2131953949;
    public static int common_open_on_phone = 2131953952;
    public static int common_signin_button_text = 2131953953;
    public static int common_signin_button_text_long = 2131953954;
    public static int commonapi_sidebar_menu_25 = 2131953956;
    public static int confirm = 2131953958;
    public static int confirm_device_credential_password = 2131953962;
    public static int content_description_close = 2131953971;
    /**
     * default_error_msg, at 2131954059, follows content_description_close at 2131953971, a jump of
     * 88. The size of a jump says nothing about the text it skips and should not be relied on.
     */
    public static int default_error_msg = 2131954059;
    public static int denied_permission_toast = 2131954069;
    public static int dialog_btn_good_comment = 2131954240;
    public static int dialog_btn_next_time_comment = 2131954241;
    public static int dialog_btn_reject = 2131954242;
    public static int dialog_remember_select = 2131954253;
    /**
     * The seven drop_down_list_ entries run from 2131954399 to 2131954405. The footer names come
     * first and the header names after them, which matches ascending value as it does everywhere
     * else in this class.
     */
    public static int drop_down_list_footer_default_text = 2131954399;
    public static int drop_down_list_footer_loading_text = 2131954400;
    public static int drop_down_list_footer_no_more_text = 2131954401;
    public static int drop_down_list_header_default_text = 2131954402;
    public static int drop_down_list_header_loading_text = 2131954403;
    public static int drop_down_list_header_pull_text = 2131954404;
    public static int drop_down_list_header_release_text = 2131954405;
    public static int exit_tip = 2131954432;
    /**
     * fingerprint_error_user_canceled is 2131954474 and fingerprint_not_recognized is 2131954476,
     * so values can skip even within one prefix.
     */
    public static int fingerprint_dialog_touch_sensor = 2131954469;
    public static int fingerprint_error_hw_not_available = 2131954470;
    public static int fingerprint_error_hw_not_present = 2131954471;
    public static int fingerprint_error_lockout = 2131954472;
    public static int fingerprint_error_no_fingerprints = 2131954473;
    public static int fingerprint_error_user_canceled = 2131954474;
    public static int fingerprint_not_recognized = 2131954476;
    /**
     * The generic_error_ entries, 2131954536 to 2131954538, and the gt4_ entries that follow,
     * 2131954592 to 2131954598, are two separate consecutive runs with a gap of 54 between them.
     */
    public static int generic_error_no_device_credential = 2131954536;
    public static int generic_error_no_keyguard = 2131954537;
    public static int generic_error_user_canceled = 2131954538;
    public static int gt4_device_not_supported = 2131954592;
    public static int gt4_parameter_config_error = 2131954593;
    public static int gt4_user_cancel = 2131954594;
    public static int gt4_web_callback_error = 2131954595;
    public static int gt4_web_view_load_error = 2131954596;
    public static int gt4_web_view_load_timeout = 2131954597;
    public static int gt4_web_view_ssl_error = 2131954598;
    public static int guide_i_know = 2131954600;
    public static int guide_page_two_title = 2131954602;
    public static int link_word = 2131954953;
    public static int locate_how_to_open = 2131954961;
    public static int locate_net_error_txt = 2131954962;
    public static int locate_net_failed_txt = 2131954963;
    public static int locate_pem_instruct = 2131954964;
    public static int locate_pem_txt = 2131954965;
    /**
     * The login_unify_ block is the largest in the class and nearly contiguous. It starts at
     * 2131954982 and goes up one per line to 2131955000 at login_unify_cl_name. It then jumps to
     * 2131955005 and again goes up one per line to 2131955192 at login_unify_za_name. A field
     * added inside it needs a value not already taken, or two names would resolve to the same
     * text.
     */
    public static int login_unify_action_jump = 2131954982;
    public static int login_unify_activated_dialog_msg = 2131954983;
    public static int login_unify_activated_dialog_title = 2131954984;
    public static int login_unify_activated_email_content = 2131954985;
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
    public static int login_unify_cl_name = 2131955000;
    /**
     * login_unify_co_name resumes the block at 2131955005, five above login_unify_cl_name at
     * 2131955000, so 2131955001 to 2131955004 have no names here.
     */
    public static int login_unify_co_name = 2131955005;
    public static int login_unify_confirm = 2131955006;
    public static int login_unify_confirm_old_cell_sub_title = 2131955007;
    public static int login_unify_confirm_old_cell_title = 2131955008;
    public static int login_unify_count_down_time = 2131955009;
    public static int login_unify_country_title = 2131955010;
    public static int login_unify_cpf_hint = 2131955011;
    public static int login_unify_cr_name = 2131955012;
    public static int login_unify_current_phone = 2131955013;
    /**
     * Entries from here repeat a common stem and add a suffix. For example,
     * login_unify_delete_account_Agree_read is 2131955014 and login_unify_delete_account_know is
     * 2131955016, and only the full name decides which value a caller gets.
     */
    public static int login_unify_delete_account_Agree_read = 2131955014;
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
    /**
     * login_unify_forget_cell_tips_1 to _3 hold 2131955026 to 2131955028, and the _no_ variants
     * hold 2131955029 to 2131955031. The trailing digit is part of the name, not an index, so a
     * caller cannot pick one by number without reflection.
     */
    public static int login_unify_forget_cell = 2131955025;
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
    public static int login_unify_input_login_password_confirm = 2131955044;
    public static int login_unify_input_login_password_subtitle = 2131955045;
    public static int login_unify_input_login_password_tips = 2131955046;
    public static int login_unify_input_login_password_title = 2131955047;
    public static int login_unify_input_new_email_title = 2131955048;
    public static int login_unify_input_new_phone_sub_title = 2131955049;
    public static int login_unify_input_old_cell_code = 2131955050;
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
    public static int login_unify_please_input_ur_weak_old_password = 2131955086;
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
    public static int login_unify_set_password_confirm = 2131955123;
    public static int login_unify_set_password_tips = 2131955124;
    public static int login_unify_set_password_tips_1 = 2131955125;
    public static int login_unify_set_password_tips_2 = 2131955126;
    public static int login_unify_set_password_title = 2131955127;
    public static int login_unify_set_pwd_sub_title = 2131955128;
    public static int login_unify_set_pwd_success = 2131955129;
    public static int login_unify_set_unify_pwd_sub_title = 2131955130;
    public static int login_unify_singapore_name = 2131955131;
    public static int login_unify_str_agree = 2131955132;
    public static int login_unify_str_cancel_account_btn = 2131955133;
    public static int login_unify_str_cancel_account_error_warning = 2131955134;
    public static int login_unify_str_cancel_account_sub_title = 2131955135;
    public static int login_unify_str_cancel_account_title = 2131955136;
    public static int login_unify_str_cancel_account_warning = 2131955137;
    /**
     * login_unify_str_cancel_account_warning_des1 through des5 are 2131955138 to 2131955142,
     * consecutive like the rest of the block. They are separate statics, so there is no array or
     * list to loop over them.
     */
    public static int login_unify_str_cancel_account_warning_des1 = 2131955138;
    public static int login_unify_str_cancel_account_warning_des2 = 2131955139;
    public static int login_unify_str_cancel_account_warning_des3 = 2131955140;
    public static int login_unify_str_cancel_account_warning_des4 = 2131955141;
    public static int login_unify_str_cancel_account_warning_des5 = 2131955142;
    public static int login_unify_str_cancel_btn = 2131955143;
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
    public static int login_unify_switch_cancel = 2131955156;
    public static int login_unify_switch_code_login = 2131955157;
    public static int login_unify_switch_forget_pwd = 2131955158;
    public static int login_unify_taiwan_name = 2131955159;
    public static int login_unify_thailand_name = 2131955160;
    public static int login_unify_third_hint = 2131955161;
    public static int login_unify_third_party_bind = 2131955162;
    public static int login_unify_third_party_btn_go_unBind = 2131955163;
    public static int login_unify_third_party_cancel_btn = 2131955164;
    public static int login_unify_third_party_get_token_error = 2131955165;
    public static int login_unify_third_party_unBind = 2131955166;
    public static int login_unify_third_party_unBind_dialog_hide = 2131955167;
    public static int login_unify_third_party_unBind_dialog_title = 2131955168;
    public static int login_unify_third_phone_title = 2131955169;
    public static int login_unify_tz_name = 2131955170;
    public static int login_unify_ug_name = 2131955171;
    public static int login_unify_uk_name = 2131955172;
    public static int login_unify_unactivated_email_content = 2131955173;
    public static int login_unify_usa_name = 2131955174;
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
    public static int login_unify_za_name = 2131955192;
    /**
     * After the login_unify_ block ends at 2131955192, values jump to 2131955447 and then to
     * 2131955557. Most names from here on stand alone rather than sharing a prefix.
     */
    public static int movistart = 2131955447;
    public static int now = 2131955557;
    /**
     * permission_camera at 2131956622 and permission_microphone at 2131956633 share a prefix but
     * differ by eleven, so grouping by name here does not match grouping by value.
     */
    public static int permission_camera = 2131956622;
    public static int permission_microphone = 2131956633;
    public static int search_menu_title = 2131956907;
    public static int setting = 2131956919;
    public static int settings_default_custom = 2131956928;
    public static int settings_default_popup = 2131956929;
    /**
     * star, status_bar_notification_info_overflow and telcel take 2131957069, 2131957081 and
     * 2131957117. Like every field here they are mutable ints, so code that overwrites one affects
     * all code that reads it afterward.
     */
    public static int star = 2131957069;
    public static int status_bar_notification_info_overflow = 2131957081;
    public static int telcel = 2131957117;
    /**
     * The time_picker_ entries run one per line from 2131957136 to 2131957142. time_picker_now and
     * now are distinct fields with distinct values, 2131957141 and 2131955557, so similar names do
     * not imply the same identifier.
     */
    public static int time_picker_cancel = 2131957136;
    public static int time_picker_date_format = 2131957137;
    public static int time_picker_hour = 2131957138;
    public static int time_picker_leave_day = 2131957139;
    public static int time_picker_min = 2131957140;
    public static int time_picker_now = 2131957141;
    public static int time_picker_yes = 2131957142;
    public static int today = 2131957189;
    /**
     * The yd_tip_ entries close the class, ending at 2131957509, its largest value. Since the
     * order is strictly ascending, no field here holds a value below 2131951616 or above this one.
     */
    public static int yd_tip_close = 2131957504;
    public static int yd_tip_init_timeout = 2131957505;
    public static int yd_tip_load_failed = 2131957506;
    public static int yd_tip_loading = 2131957507;
    public static int yd_tip_no_network = 2131957508;
    public static int yd_tip_validate_timeout = 2131957509;

    /**
     * Nothing in the class calls this private constructor. Because the class is also final, no
     * instance or subclass can be made outside reflection, and all access goes through the static
     * fields.
     */
    private R$string() {
    }
}
