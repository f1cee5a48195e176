/*
 * Holds one public static int per named string entry, so callers can refer to each entry by field
 * name rather than by number; the class has no behaviour of its own. The values rise strictly in
 * field order, with names sorted so that upper-case names come before lower-case ones. The spacing
 * between values is irregular, so neighbouring names need not have neighbouring numbers. No field
 * is final, so none is a compile-time constant: a read always returns the field's current value,
 * and any code can reassign a field and change every later read of it.
 */
package com.didi.map.sdk.trafficreport;

/**
 * Final, with only static members and a private constructor, so it acts purely as a namespace of
 * identifiers and cannot be subclassed.
 */
public final class R$string {

    /**
     * Private, so the class is never instantiated and every use goes through the static fields.
     */
    private R$string() {}

    public static int A = 2131951616;

    public static int B = 2131951635;

    public static int C = 2131951647;

    public static int D = 2131951673;

    public static int E = 2131951761;

    public static int F = 2131951770;

    public static int G = 2131952422;

    /**
     * Because these fields are not final, none of them can appear as a case label in a switch
     * statement; comparisons against them must use if/else. The GDriver_DriverReports group runs
     * from 2131952517 to 2131952525 with no gaps, nine values in all.
     */
    public static int GDriver_DriverReports_PXia_zgMb = 2131952517;

    public static int GDriver_DriverReports_Successfully_reported_HEpu = 2131952518;

    public static int GDriver_DriverReports_Traffic_Report_mONf = 2131952519;

    public static int GDriver_DriverReports_ehvl_Plew = 2131952520;

    public static int GDriver_DriverReports_iKSy_eaiq = 2131952521;

    public static int GDriver_DriverReports_ndzW_yuWI = 2131952522;

    public static int GDriver_DriverReports_pgZO_xzPr = 2131952523;

    public static int GDriver_DriverReports_qtAO_EKGc = 2131952524;

    public static int GDriver_DriverReports_ulVG_IHQo = 2131952525;

    /**
     * The GDriver_Feedback group continues straight on from the last DriverReports value:
     * 2131952526 to 2131952528.
     */
    public static int GDriver_Feedback_Failure_to_JUFg = 2131952526;

    public static int GDriver_Feedback_In_the_kAYW = 2131952527;

    public static int GDriver_Feedback_You_have_wfip = 2131952528;

    /**
     * The Hawkeye group starts 14 above the last Feedback value (2131952528 to 2131952542). It
     * skips 2131952543, so its eight values are not one contiguous run.
     */
    public static int GDriver_Hawkeye_Fwad_aCFs = 2131952542;

    public static int GDriver_Hawkeye_YYZD_JSDp = 2131952544;

    public static int GDriver_Hawkeye_dRJE_idju = 2131952545;

    public static int GDriver_Hawkeye_puya_BwrA = 2131952546;

    public static int GDriver_Hawkeye_qRcU_YyFo = 2131952547;

    public static int GDriver_Hawkeye_rPfk_iPdD = 2131952548;

    public static int GDriver_Hawkeye_xIlc_baaT = 2131952549;

    public static int GDriver_Hawkeye_yGab_dUGR = 2131952550;

    /**
     * Eleven History values fill 2131952561 through 2131952571 without a gap. Contiguity does not
     * carry over to the next group: GDriver_NewEvents_PuDo_aAgj jumps to 2131952639.
     */
    public static int GDriver_History__LtMS = 2131952561;

    public static int GDriver_History__MSWm = 2131952562;

    public static int GDriver_History__NvfV = 2131952563;

    public static int GDriver_History__Pjmv = 2131952564;

    public static int GDriver_History__RdgQ = 2131952565;

    public static int GDriver_History__VdXP = 2131952566;

    public static int GDriver_History__lkYO = 2131952567;

    public static int GDriver_History__oGdW = 2131952568;

    public static int GDriver_History__ovRx = 2131952569;

    public static int GDriver_History__xcyn = 2131952570;

    public static int GDriver_History__zuAw = 2131952571;

    public static int GDriver_NewEvents_PuDo_aAgj = 2131952639;

    /**
     * The Refresh group holds eight consecutive values, 2131952660 through 2131952667.
     */
    public static int GDriver_Refresh__BnBL = 2131952660;

    public static int GDriver_Refresh__DMsd = 2131952661;

    public static int GDriver_Refresh__UgiH = 2131952662;

    public static int GDriver_Refresh__VtLa = 2131952663;

    public static int GDriver_Refresh__XGKJ = 2131952664;

    public static int GDriver_Refresh__iuBm = 2131952665;

    public static int GDriver_Refresh__xVsF = 2131952666;

    public static int GDriver_Refresh_cKkw_hXSh = 2131952667;

    public static int GDriver_SelfBuiltNavigation_Load_vKQe = 2131952669;

    /**
     * The four YawVerify values are consecutive, 2131952686 through 2131952689.
     */
    public static int GDriver_YawVerify_ChTS_hbIp = 2131952686;

    public static int GDriver_YawVerify_fJDC_DGea = 2131952687;

    public static int GDriver_YawVerify_mjft_FHvA = 2131952688;

    public static int GDriver_YawVerify_nWnf_cXMm = 2131952689;

    /**
     * This single GRider value, 2131953108, sits well above every GDriver value and below every
     * field that follows it, in keeping with the name-sorted ordering.
     */
    public static int GRider_PassengerReports__idZJ = 2131953108;

    public static int H = 2131953372;

    public static int I = 2131953381;

    public static int J = 2131953389;

    public static int K = 2131953391;

    public static int L = 2131953392;

    public static int M = 2131953407;

    public static int N = 2131953433;

    public static int O = 2131953458;

    public static int P = 2131953478;

    public static int Q = 2131953497;

    public static int R = 2131953499;

    public static int S = 2131953553;

    public static int T = 2131953562;

    public static int U = 2131953599;

    public static int V = 2131953610;

    public static int W = 2131953614;

    public static int X = 2131953653;

    public static int Y = 2131953654;

    public static int Z = 2131953661;

    /**
     * The abc_ group occupies 27 consecutive values, 2131953668 through 2131953694, with no gap
     * inside it.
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
     * From here the names start with lower-case words. The values keep rising, but with irregular
     * gaps: alert_gps_title is 2131953720 and alert_open is 2131953722, so 2131953721 belongs to
     * no field here.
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

    public static int app_name = 2131953731;

    public static int appbar_scrolling_view_behavior = 2131953735;

    public static int ata = 2131953741;

    public static int back = 2131953766;

    public static int base_one_address_from = 2131953768;

    public static int base_one_address_input_company = 2131953769;

    public static int base_one_address_input_home = 2131953770;

    public static int base_one_address_search_hot_group_name = 2131953771;

    public static int base_one_address_search_hot_group_name_without_star = 2131953772;

    public static int base_one_address_to = 2131953773;

    public static int bottom_sheet_behavior = 2131953782;

    public static int bottomsheet_action_expand_halfway = 2131953783;

    /**
     * Fields with similar names still hold different numbers, for example cancel at 2131953847 and
     * cancel_txt at 2131953850, so no two fields share a value.
     */
    public static int cancel = 2131953847;

    public static int cancel_txt = 2131953850;

    public static int character_counter_content_description = 2131953890;

    public static int character_counter_overflowed_content_description = 2131953891;

    public static int character_counter_pattern = 2131953892;

    public static int china_mobile = 2131953894;

    public static int china_telecom = 2131953895;

    public static int china_unicom = 2131953896;

    public static int chip_text = 2131953897;

    public static int city_group_hot = 2131953899;

    public static int clear_text_end_icon_content_description = 2131953908;

    public static int confirm = 2131953958;

    public static int confirm_ok = 2131953963;

    public static int content_description_close = 2131953971;

    public static int copy = 2131953974;

    public static int denied_permission_toast = 2131954069;

    public static int dialog_btn_good_comment = 2131954240;

    public static int dialog_btn_next_time_comment = 2131954241;

    public static int dialog_btn_reject = 2131954242;

    public static int dialog_know = 2131954246;

    public static int dialog_remember_select = 2131954253;

    public static int drop_down_list_footer_default_text = 2131954399;

    public static int drop_down_list_footer_loading_text = 2131954400;

    public static int drop_down_list_footer_no_more_text = 2131954401;

    public static int drop_down_list_header_default_text = 2131954402;

    public static int drop_down_list_header_loading_text = 2131954403;

    public static int drop_down_list_header_pull_text = 2131954404;

    public static int drop_down_list_header_release_text = 2131954405;

    public static int error_icon_content_description = 2131954430;

    public static int exit_tip = 2131954432;

    public static int expand_button_title = 2131954443;

    public static int exposed_dropdown_menu_content_description = 2131954444;

    public static int fab_transformation_scrim_behavior = 2131954445;

    public static int fab_transformation_sheet_behavior = 2131954446;

    public static int guide_i_know = 2131954600;

    public static int guide_page_two_title = 2131954602;

    public static int hide_bottom_view_on_scroll_behavior = 2131954620;

    public static int icon_content_description = 2131954688;

    public static int item_view_role_description = 2131954907;

    public static int link_word = 2131954953;

    public static int locate_how_to_open = 2131954961;

    public static int locate_net_error_txt = 2131954962;

    public static int locate_net_failed_txt = 2131954963;

    public static int locate_pem_instruct = 2131954964;

    public static int locate_pem_txt = 2131954965;

    /**
     * The material_ group holds 20 consecutive values, 2131955337 through 2131955356.
     */
    public static int material_clock_display_divider = 2131955337;

    public static int material_clock_toggle_content_description = 2131955338;

    public static int material_hour_selection = 2131955339;

    public static int material_hour_suffix = 2131955340;

    public static int material_minute_selection = 2131955341;

    public static int material_minute_suffix = 2131955342;

    public static int material_motion_easing_accelerated = 2131955343;

    public static int material_motion_easing_decelerated = 2131955344;

    public static int material_motion_easing_emphasized = 2131955345;

    public static int material_motion_easing_linear = 2131955346;

    public static int material_motion_easing_standard = 2131955347;

    public static int material_slider_range_end = 2131955348;

    public static int material_slider_range_start = 2131955349;

    public static int material_timepicker_am = 2131955350;

    public static int material_timepicker_clock_mode_description = 2131955351;

    public static int material_timepicker_hour = 2131955352;

    public static int material_timepicker_minute = 2131955353;

    public static int material_timepicker_pm = 2131955354;

    public static int material_timepicker_select_time = 2131955355;

    public static int material_timepicker_text_input_mode_description = 2131955356;

    public static int movistart = 2131955447;

    /**
     * The mtrl_ group holds 35 consecutive values, 2131955481 through 2131955515.
     */
    public static int mtrl_badge_numberless_content_description = 2131955481;

    public static int mtrl_chip_close_icon_content_description = 2131955482;

    public static int mtrl_exceed_max_badge_number_content_description = 2131955483;

    public static int mtrl_exceed_max_badge_number_suffix = 2131955484;

    public static int mtrl_picker_a11y_next_month = 2131955485;

    public static int mtrl_picker_a11y_prev_month = 2131955486;

    public static int mtrl_picker_announce_current_selection = 2131955487;

    public static int mtrl_picker_cancel = 2131955488;

    public static int mtrl_picker_confirm = 2131955489;

    public static int mtrl_picker_date_header_selected = 2131955490;

    public static int mtrl_picker_date_header_title = 2131955491;

    public static int mtrl_picker_date_header_unselected = 2131955492;

    public static int mtrl_picker_day_of_week_column_header = 2131955493;

    public static int mtrl_picker_invalid_format = 2131955494;

    public static int mtrl_picker_invalid_format_example = 2131955495;

    public static int mtrl_picker_invalid_format_use = 2131955496;

    public static int mtrl_picker_invalid_range = 2131955497;

    public static int mtrl_picker_navigate_to_year_description = 2131955498;

    public static int mtrl_picker_out_of_range = 2131955499;

    public static int mtrl_picker_range_header_only_end_selected = 2131955500;

    public static int mtrl_picker_range_header_only_start_selected = 2131955501;

    public static int mtrl_picker_range_header_selected = 2131955502;

    public static int mtrl_picker_range_header_title = 2131955503;

    public static int mtrl_picker_range_header_unselected = 2131955504;

    public static int mtrl_picker_save = 2131955505;

    public static int mtrl_picker_text_input_date_hint = 2131955506;

    public static int mtrl_picker_text_input_date_range_end_hint = 2131955507;

    public static int mtrl_picker_text_input_date_range_start_hint = 2131955508;

    public static int mtrl_picker_text_input_day_abbr = 2131955509;

    public static int mtrl_picker_text_input_month_abbr = 2131955510;

    public static int mtrl_picker_text_input_year_abbr = 2131955511;

    public static int mtrl_picker_toggle_to_calendar_input_mode = 2131955512;

    public static int mtrl_picker_toggle_to_day_selection = 2131955513;

    public static int mtrl_picker_toggle_to_text_input_mode = 2131955514;

    public static int mtrl_picker_toggle_to_year_selection = 2131955515;

    public static int not_set = 2131955555;

    public static int now = 2131955557;

    /**
     * The values jump by 1041 here, from now at 2131955557 to 2131956598. Order is preserved
     * across the table, but spacing is not.
     */
    public static int password_toggle_content_description = 2131956598;

    public static int path_password_eye = 2131956599;

    public static int path_password_eye_mask_strike_through = 2131956600;

    public static int path_password_eye_mask_visible = 2131956601;

    public static int path_password_strike_through = 2131956602;

    public static int permission_camera = 2131956622;

    public static int permission_microphone = 2131956633;

    public static int please_enter_address = 2131956653;

    public static int preference_copied = 2131956656;

    public static int search_destion = 2131956900;

    public static int search_hint_history = 2131956905;

    public static int search_hint_reco = 2131956906;

    public static int search_menu_title = 2131956907;

    public static int setting = 2131956919;

    public static int star = 2131957069;

    public static int status_bar_notification_info_overflow = 2131957081;

    public static int summary_collapsed_preference_list = 2131957095;

    public static int telcel = 2131957117;

    /**
     * The seven time_picker_ values are consecutive, 2131957136 through 2131957142.
     */
    public static int time_picker_cancel = 2131957136;

    public static int time_picker_date_format = 2131957137;

    public static int time_picker_hour = 2131957138;

    public static int time_picker_leave_day = 2131957139;

    public static int time_picker_min = 2131957140;

    public static int time_picker_now = 2131957141;

    public static int time_picker_yes = 2131957142;

    public static int title_activity_main = 2131957163;

    public static int title_activity_sctx_demo = 2131957164;

    public static int today = 2131957189;

    /**
     * The final pair holds the two highest values in the table, 2131957320 and 2131957321.
     */
    public static int v7_preference_off = 2131957320;

    public static int v7_preference_on = 2131957321;

}
