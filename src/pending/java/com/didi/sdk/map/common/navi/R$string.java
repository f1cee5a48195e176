/*
 * Maps string resource names to the integer IDs that Android uses to look up localized text at
 * runtime. A caller passes one of these values to Context.getString or Resources.getString, and
 * the platform returns the text for the current configuration. No text is held here. The only
 * shared state is the static fields, which are set during class initialization and then read by
 * any code that shows a string. No instance is ever made, and no call order is needed beyond
 * normal class loading.
 */
package com.didi.sdk.map.common.navi;

/**
 * The class is final and has only static members, so it cannot be subclassed or given per-object
 * state. Its fields are not final, so they are not compile-time constant expressions. Javac
 * therefore cannot copy their values into callers, and every use reads the field at runtime. For
 * the same reason, none of them can be used as a case label in a switch statement; compare with if
 * or a map instead.
 */
public final class R$string {
    /**
     * Fields are listed in plain ASCII name order, so every name starting with an uppercase letter
     * comes before the lowercase ones. Within one name prefix the IDs rise with the name. For
     * example, Batch_Global_Driver_Prompt_XsiI_opxE is 2131951645 and the next name is 2131951646.
     * Keeping both orders when adding an entry makes the list easy to compare with the resource
     * table.
     */
    public static int Batch_Global_Driver_Prompt_XsiI_opxE = 2131951645;
    public static int Batch_Global_Driver_Prompt_jmyZ_MqwK = 2131951646;
    /**
     * The nine DriverReports IDs run without a break from 2131952517 to 2131952525. The ID after
     * the group, 2131952526, belongs to the first Feedback name. This shows that IDs are numbered
     * across the whole string table, not per prefix group.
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
     * Each ID is only meaningful inside the package whose resource table holds it. Passing it to a
     * Resources object for a different package can resolve to unrelated text or throw
     * Resources.NotFoundException.
     */
    public static int GDriver_Feedback_Failure_to_JUFg = 2131952526;
    public static int GDriver_Feedback_In_the_kAYW = 2131952527;
    public static int GDriver_Feedback_You_have_wfip = 2131952528;
    /**
     * The numbering jumps from 2131952528 to 2131952542 here. Code must never find one string by
     * adding an offset to another's ID; always use the named field.
     */
    public static int GDriver_Hawkeye_Fwad_aCFs = 2131952542;
    public static int GDriver_Hawkeye_IjUi_OJYl = 2131952543;
    public static int GDriver_Hawkeye_YYZD_JSDp = 2131952544;
    public static int GDriver_Hawkeye_dRJE_idju = 2131952545;
    public static int GDriver_Hawkeye_puya_BwrA = 2131952546;
    public static int GDriver_Hawkeye_qRcU_YyFo = 2131952547;
    public static int GDriver_Hawkeye_rPfk_iPdD = 2131952548;
    public static int GDriver_Hawkeye_xIlc_baaT = 2131952549;
    public static int GDriver_Hawkeye_yGab_dUGR = 2131952550;
    /**
     * Names such as GDriver_History__LtMS contain a double underscore, and the lookup must spell
     * the field exactly as written. The part after the underscores is just part of the name, with
     * no structure the code depends on.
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
    /**
     * From here the IDs keep rising, but not one apart, as the groups switch from NaviRecommend to
     * NavigationRevision and then to the setting-page names. The ascending order holds only
     * because the sorted names and the numbering agree; no code depends on it.
     */
    public static int GDriver_NaviRecommend_Recommended_ceAQ = 2131952611;
    public static int GDriver_NavigationRevision_Uhrl_hrvD = 2131952612;
    public static int GDriver_NavigationSettingPage_AAvH_BkBL = 2131952613;
    public static int GDriver_NavigationSettingPage_RZsd_aONI = 2131952614;
    public static int GDriver_NavigationSettingPage_aTRE_ADdV = 2131952615;
    public static int GDriver_NavigationSettingPage_aUpW_blQu = 2131952616;
    public static int GDriver_NavigationSettingPage_dOnr_ZJpN = 2131952617;
    public static int GDriver_NavigationSettingPage_ggzd_Omgl = 2131952618;
    public static int GDriver_NavigationSettingPage_jssP_hLfd = 2131952619;
    public static int GDriver_NavigationSettingPage_kSeM_Fslh = 2131952620;
    public static int GDriver_NavigationSettingPage_kbsW_LfLI = 2131952621;
    public static int GDriver_NavigationSetting_Setup_successfully_RuBq = 2131952622;
    /**
     * The NavigationSettingsUpdate group skips 2131952625, 2131952629, 2131952630, 2131952632 and
     * 2131952635. Those IDs are not in this class, so looping over a numeric range in this group
     * would hit IDs that none of these fields name.
     */
    public static int GDriver_NavigationSettingsUpdate_HPUU_OPAc = 2131952623;
    public static int GDriver_NavigationSettingsUpdate_IFcO_kuVS = 2131952624;
    public static int GDriver_NavigationSettingsUpdate_MmMX_gNlX = 2131952626;
    public static int GDriver_NavigationSettingsUpdate_VtfM_sWiW = 2131952627;
    public static int GDriver_NavigationSettingsUpdate_YhrN_WxnI = 2131952628;
    public static int GDriver_NavigationSettingsUpdate_fbQK_LdwW = 2131952631;
    public static int GDriver_NavigationSettingsUpdate_kjtj_cSqR = 2131952633;
    public static int GDriver_NavigationSettingsUpdate_lsIs_XdiL = 2131952634;
    public static int GDriver_NavigationSettingsUpdate_oTUp_wgEC = 2131952636;
    /**
     * A single field in its group, like this speed-limit name, is still read at runtime like all
     * the others, because the field is not final.
     */
    public static int GDriver_NavigationSpeedLimit_ehwq_FygO = 2131952638;
    public static int GDriver_NewEvents_PuDo_aAgj = 2131952639;
    public static int GDriver_Optimization_ROKJ_aDgk = 2131952640;
    public static int GDriver_Optimization_cXgj_tsMZ = 2131952641;
    public static int GDriver_Optimization_hzjB_NlFf = 2131952642;
    public static int GDriver_Optimization_oMzQ_mJJN = 2131952643;
    public static int GDriver_Optimization_yCUf_MrvL = 2131952644;
    /**
     * The Refresh names with a double underscore sort before GDriver_Refresh_cKkw_hXSh, because an
     * underscore (0x5F) sorts below any lowercase letter. That is why the single-underscore entry
     * ends the group.
     */
    public static int GDriver_Refresh__BnBL = 2131952660;
    public static int GDriver_Refresh__DMsd = 2131952661;
    public static int GDriver_Refresh__UgiH = 2131952662;
    public static int GDriver_Refresh__VtLa = 2131952663;
    public static int GDriver_Refresh__XGKJ = 2131952664;
    public static int GDriver_Refresh__iuBm = 2131952665;
    public static int GDriver_Refresh__xVsF = 2131952666;
    public static int GDriver_Refresh_cKkw_hXSh = 2131952667;
    /**
     * In the SelfBuiltNavigation names, the readable words are part of the field name only. The
     * text a user sees comes from the resource table for the active locale and may differ from
     * these words.
     */
    public static int GDriver_SelfBuiltNavigation_Anonymous_Road_RrFY = 2131952668;
    public static int GDriver_SelfBuiltNavigation_Load_vKQe = 2131952669;
    public static int GDriver_SelfBuiltNavigation_Signal_BWKT = 2131952670;
    public static int GDriver_SelfBuiltNavigation_Then_hfpB = 2131952671;
    public static int GDriver_Showcase_uSfk_qevh = 2131952672;
    public static int GDriver_TrafficBar_OK_QdoD = 2131952673;
    public static int GDriver_TrafficBar_Road_conditions_dyCC = 2131952674;
    public static int GDriver_TrafficBar_The_road_YdYd = 2131952675;
    /**
     * The four YawVerify IDs run from 2131952686 to 2131952689 with no gap. They are then followed
     * by GDriver_back at 2131952696.
     */
    public static int GDriver_YawVerify_ChTS_hbIp = 2131952686;
    public static int GDriver_YawVerify_fJDC_DGea = 2131952687;
    public static int GDriver_YawVerify_mjft_FHvA = 2131952688;
    public static int GDriver_YawVerify_nWnf_cXMm = 2131952689;
    /**
     * GDriver_back and the lowercase back field further down are separate entries with different
     * IDs, 2131952696 and 2131953766. Using one in place of the other resolves a different
     * resource even if the texts match.
     */
    public static int GDriver_back = 2131952696;
    public static int GDriver_didi_RcfL_iWHv = 2131952719;
    public static int GDriver_didi_hyHd_LPdt = 2131952720;
    public static int GDriver_didi_kRVL_FLpv = 2131952721;
    public static int GDriver_didi_olpG_AqOc = 2131952722;
    public static int GDriver_driver_Finished_uxpW = 2131952723;
    public static int GDriver_driver_Navigation_oXIQ = 2131952724;
    public static int GDriver_driver_Navigation_setting_dMdg = 2131952725;
    public static int GDriver_driver_navigation_software_BmdK = 2131952726;
    /**
     * These two unit strings sit next to each other in the table, as 2131952746 and 2131952747.
     * Callers that build a duration label must look up each one by its own field, not by adding
     * one to the hour ID.
     */
    public static int GDriver_eta_hour_unit = 2131952746;
    public static int GDriver_eta_minute_unit = 2131952747;
    /**
     * The fifteen GDriver_global IDs are consecutive, from 2131952748 to 2131952762. The google
     * group then continues directly at 2131952763.
     */
    public static int GDriver_global_AXPO_ueYb = 2131952748;
    public static int GDriver_global_FRJr_boYA = 2131952749;
    public static int GDriver_global_FknS_vcfV = 2131952750;
    public static int GDriver_global_KGnB_XIFA = 2131952751;
    public static int GDriver_global_RnCv_aTsR = 2131952752;
    public static int GDriver_global_SQqY_KOZJ = 2131952753;
    public static int GDriver_global_fjMn_ZHbL = 2131952754;
    public static int GDriver_global_gPgs_jhVf = 2131952755;
    public static int GDriver_global_oKsY_UImM = 2131952756;
    public static int GDriver_global_pCxX_zDgo = 2131952757;
    public static int GDriver_global_pWMT_cnwL = 2131952758;
    public static int GDriver_global_rAbJ_MkaZ = 2131952759;
    public static int GDriver_global_uOtF_kdxi = 2131952760;
    public static int GDriver_global_vTud_svIB = 2131952761;
    public static int GDriver_global_yzmF_fDEd = 2131952762;
    public static int GDriver_google_EwmO_vqqn = 2131952763;
    public static int GDriver_google_XfOn_ZEml = 2131952764;
    public static int GDriver_google_kxXr_PLKY = 2131952765;
    public static int GDriver_google_lqJQ_zzWv = 2131952766;
    /**
     * The guide names jump from 2131952766 to 2131952768, skipping one value. The hints and limit
     * groups that follow run on without a break up to 2131952787.
     */
    public static int GDriver_guide_BJKt_VTDb = 2131952768;
    public static int GDriver_guide_eTwf_FVOh = 2131952769;
    public static int GDriver_hints_FZgw_cnjJ = 2131952770;
    public static int GDriver_hints_RfmZ_yqdN = 2131952771;
    public static int GDriver_hints_VbrG_Hyug = 2131952772;
    public static int GDriver_hints_gEEp_lBUS = 2131952773;
    public static int GDriver_hints_ixoQ_sETq = 2131952774;
    public static int GDriver_hints_izuh_Epot = 2131952775;
    public static int GDriver_hints_lbLo_wyoo = 2131952776;
    public static int GDriver_hints_vbXt_kWde = 2131952777;
    public static int GDriver_hints_zoqD_QVGS = 2131952778;
    public static int GDriver_limit_Fljh_GlFj = 2131952779;
    public static int GDriver_limit_FyyU_KdDn = 2131952780;
    public static int GDriver_limit_KnhC_RDTh = 2131952781;
    public static int GDriver_limit_diwu_XtVa = 2131952782;
    public static int GDriver_limit_gIbI_uZfa = 2131952783;
    public static int GDriver_limit_gtJd_OKlM = 2131952784;
    public static int GDriver_limit_hVSg_NrxM = 2131952785;
    public static int GDriver_limit_iJWv_nLwT = 2131952786;
    public static int GDriver_limit_tTyu_MIzk = 2131952787;
    /**
     * The two optimization entries are 2131952821 and 2131952829, eight apart. They are also far
     * from the capitalized Optimization group above at 2131952640–2131952644. The lowercase and
     * capitalized prefixes are separate groups of names.
     */
    public static int GDriver_optimization_NLGV_RjMp = 2131952821;
    public static int GDriver_optimization_Zcrd_iLrE = 2131952829;
    /**
     * The popup and prompt IDs each form a consecutive run within their own group. Lookup still
     * goes by name alone.
     */
    public static int GDriver_popup_AvZr_AlXL = 2131952887;
    public static int GDriver_popup_WSWm_jKJi = 2131952888;
    public static int GDriver_popup_ldDv_fhCE = 2131952889;
    public static int GDriver_popup_oEfy_EGzi = 2131952890;
    public static int GDriver_popup_voZz_oGLi = 2131952891;
    public static int GDriver_popup_yKGz_Llnk = 2131952892;
    public static int GDriver_popup_zmWN_ervq = 2131952893;
    public static int GDriver_prompt_JJxE_oGdW = 2131952942;
    public static int GDriver_prompt_eiOG_VEsE = 2131952943;
    public static int GDriver_prompt_rSfM_IvKE = 2131952944;
    public static int GDriver_retention_lCGH_GBID = 2131952951;
    /**
     * The route names mix coded suffixes with plain words such as route_select_title. The plain
     * words are field names, not the strings shown to the user.
     */
    public static int GDriver_route_Passengers_have_Zlmw = 2131952953;
    public static int GDriver_route_Passengers_have_piqO = 2131952954;
    public static int GDriver_route_Still_using_XppT = 2131952955;
    public static int GDriver_route_Still_using_ZCrt = 2131952956;
    public static int GDriver_route_Using_Built_jkkv = 2131952957;
    /**
     * GDriver_route_in_selection through GDriver_route_select_title take the consecutive values
     * 2131952958 to 2131952962, in the same order as their sorted names.
     */
    public static int GDriver_route_in_selection = 2131952958;
    public static int GDriver_route_select = 2131952959;
    public static int GDriver_route_select_avoid_highways = 2131952960;
    public static int GDriver_route_select_recommend = 2131952961;
    public static int GDriver_route_select_title = 2131952962;
    public static int GDriver_setting_QUIz_xVEx = 2131952964;
    public static int GDriver_setting_vvJC_arnk = 2131952965;
    public static int GDriver_setting_zfOc_Dpkn = 2131952966;
    public static int GDriver_tag__yUhC = 2131952971;
    public static int GDriver_time_AUkM_ADcV = 2131952972;
    public static int GDriver_time_PPiW_SRDd = 2131952973;
    public static int GDriver_time_kuYV_RleU = 2131952974;
    public static int GDriver_toast_HwNv_qQBV = 2131952980;
    public static int GDriver_toast_wIyG_CFtQ = 2131952981;
    /**
     * The last GDriver entry is 2131953012. After it the GRider names start at 2131953108, so the
     * numbering has a large gap between the two prefixes.
     */
    public static int GDriver_yandex2_Number_of_tJxg = 2131953012;
    public static int GRider_PassengerReports__idZJ = 2131953108;
    public static int GRider_copywrite_wMGr_oSyH = 2131953174;
    public static int GRider_first_BlqB_cGOd = 2131953178;
    public static int GRider_first_QcRT_uiTY = 2131953179;
    public static int GRider_first_fozi_QZpT = 2131953180;
    public static int GRider_safety_GDys_VfUC = 2131953273;
    public static int GRider_safety_Wgou_bzAM = 2131953274;
    /**
     * The abc_ entries are the string IDs that the AppCompat library reads for its own widgets,
     * such as action bars, menus and search views. Other code can read them as well, but they run
     * as a consecutive block from 2131953668 to 2131953694.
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
     * From here the lowercase names are a mix of this app's own strings and library strings, all
     * merged into one table. As a result, one ID space covers every string any part of the app may
     * look up.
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
    /**
     * The base_one_address entries are consecutive from 2131953768 to 2131953773, in name order.
     */
    public static int base_one_address_from = 2131953768;
    public static int base_one_address_input_company = 2131953769;
    public static int base_one_address_input_home = 2131953770;
    public static int base_one_address_search_hot_group_name = 2131953771;
    public static int base_one_address_search_hot_group_name_without_star = 2131953772;
    public static int base_one_address_to = 2131953773;
    public static int bottom_sheet_behavior = 2131953782;
    public static int bottomsheet_action_expand_halfway = 2131953783;
    /**
     * cancel and cancel_txt are two separate resources, 2131953847 and 2131953850. Code that shows
     * a cancel label must use the field its layout or dialog expects.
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
    public static int common_find_nofit_route = 2131953934;
    /**
     * The common_google_play_services entries are the strings the Google Play services client
     * library uses in its prompts to enable, install or update that service. They are listed with
     * the rest because all strings share one table.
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
    /**
     * confirm and confirm_ok are separate entries, 2131953958 and 2131953963. Like all the others,
     * they are picked only by field name.
     */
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
    /**
     * The seven drop_down_list IDs are consecutive, from 2131954399 to 2131954405. Footer names
     * come before header names because the names sort that way.
     */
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
    public static int gps_weak_voice = 2131954580;
    public static int guide_i_know = 2131954600;
    public static int guide_page_two_title = 2131954602;
    public static int hide_bottom_view_on_scroll_behavior = 2131954620;
    public static int icon_content_description = 2131954688;
    public static int inner_route_str = 2131954896;
    public static int item_view_role_description = 2131954907;
    public static int link_word = 2131954953;
    public static int locate_how_to_open = 2131954961;
    public static int locate_net_error_txt = 2131954962;
    public static int locate_net_failed_txt = 2131954963;
    public static int locate_pem_instruct = 2131954964;
    public static int locate_pem_txt = 2131954965;
    public static int manual_refresh_no_route = 2131955255;
    public static int map_setting_confirm_know = 2131955296;
    /**
     * The map_setting IDs are not consecutive: 2131955299 jumps to 2131955304, and 2131955309
     * jumps to 2131955312. Walking the range numerically would land on IDs that no field here
     * names.
     */
    public static int map_setting_google_maps = 2131955297;
    public static int map_setting_huawei_petal_maps = 2131955298;
    public static int map_setting_nav_2gis = 2131955299;
    public static int map_setting_nav_not_install = 2131955304;
    public static int map_setting_nav_waze = 2131955306;
    public static int map_setting_nav_yandex_map = 2131955307;
    public static int map_setting_nav_yandex_nav = 2131955308;
    public static int map_setting_navigation_build_in = 2131955309;
    public static int map_setting_navigation_title = 2131955312;
    public static int map_setting_no_nav_tips = 2131955313;
    public static int map_setting_yandex_confirm = 2131955318;
    public static int map_setting_yandex_content = 2131955319;
    public static int map_setting_yandex_title = 2131955320;
    /**
     * The material_ and mtrl_ entries are strings used by the Material Components library for
     * widgets such as clocks, sliders, badges and date pickers. The mtrl_ block runs from
     * 2131955481 to 2131955515 without a gap.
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
    public static int nav_app_bar_navigate_up_description = 2131955520;
    public static int nav_app_bar_open_drawer_description = 2131955521;
    /**
     * The naviengine IDs run without a break from 2131955523 to 2131955535. The hour/hours,
     * meter/meters and minute/minutes pairs are separate resources. The caller chooses one of each
     * pair itself, not through Android plural resources, which would be looked up with
     * getQuantityString instead.
     */
    public static int naviengine_ahead = 2131955523;
    public static int naviengine_arrived_destination_voice = 2131955524;
    public static int naviengine_continued_voice = 2131955525;
    public static int naviengine_dot = 2131955526;
    public static int naviengine_dot_one_kilometre = 2131955527;
    public static int naviengine_dot_two_kilometre = 2131955528;
    public static int naviengine_hour = 2131955529;
    public static int naviengine_hours = 2131955530;
    public static int naviengine_kilometre = 2131955531;
    public static int naviengine_meter = 2131955532;
    public static int naviengine_meters = 2131955533;
    public static int naviengine_minute = 2131955534;
    public static int naviengine_minutes = 2131955535;
    public static int not_set = 2131955555;
    public static int now = 2131955557;
    /**
     * The path_password names sit among ordinary strings and are looked up with the same getString
     * call as any other field.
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
    /**
     * The four rapid_ entries are consecutive, from 2131956684 to 2131956687, following their
     * sorted names.
     */
    public static int rapid_inner_route_toast = 2131956684;
    public static int rapid_toast = 2131956685;
    public static int rapid_toast_first = 2131956686;
    public static int rapid_toggle_ok_toast = 2131956687;
    public static int search_destion = 2131956900;
    public static int search_hint_history = 2131956905;
    public static int search_hint_reco = 2131956906;
    public static int search_menu_title = 2131956907;
    public static int setting = 2131956919;
    public static int star = 2131957069;
    public static int status_bar_notification_info_overflow = 2131957081;
    /**
     * The stringIdA to stringIdZ fields are listed by name, but their values are not in the same
     * order as the fields around them. stringIdA is 2131951616, the smallest ID in the class, and
     * stringIdZ is 2131953661. They sit here only because "stringId" sorts between "status" and
     * "summary". Each value is still a plain string ID, to be passed to getString like any other.
     */
    public static int stringIdA = 2131951616;
    public static int stringIdB = 2131951635;
    public static int stringIdC = 2131951647;
    public static int stringIdD = 2131951673;
    public static int stringIdE = 2131951761;
    public static int stringIdF = 2131951770;
    public static int stringIdG = 2131952422;
    public static int stringIdH = 2131953372;
    public static int stringIdI = 2131953381;
    public static int stringIdJ = 2131953389;
    public static int stringIdK = 2131953391;
    public static int stringIdL = 2131953392;
    public static int stringIdM = 2131953407;
    public static int stringIdN = 2131953433;
    public static int stringIdO = 2131953458;
    public static int stringIdP = 2131953478;
    public static int stringIdQ = 2131953497;
    public static int stringIdR = 2131953499;
    public static int stringIdS = 2131953553;
    public static int stringIdT = 2131953562;
    public static int stringIdU = 2131953599;
    public static int stringIdV = 2131953610;
    public static int stringIdW = 2131953614;
    public static int stringIdX = 2131953653;
    public static int stringIdY = 2131953654;
    public static int stringIdZ = 2131953661;
    /**
     * After the stringId block, the names return to normal sort order, and the values rise again
     * from 2131957095.
     */
    public static int summary_collapsed_preference_list = 2131957095;
    public static int telcel = 2131957117;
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
     * v7_preference_off and v7_preference_on are the largest IDs here, at 2131957320 and
     * 2131957321. Like every other field, each stays valid only with the resource table it was
     * assigned from.
     */
    public static int v7_preference_off = 2131957320;
    public static int v7_preference_on = 2131957321;

    /**
     * The private constructor means no instance can be created, because nothing here has
     * per-object state. Code reaches the IDs only through static field access.
     */
    private R$string() {
    }
}
