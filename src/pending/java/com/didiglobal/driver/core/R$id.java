/*
 * Integer handles for view identifiers across dialogs, QR scanning, contacts, privacy disclosure,
 * location permission, update and crash settings screens. Values are unique and ascend with
 * declaration order. Views are matched by int equality: a view whose getId() returns 2131362394 is
 * the one tagged cancel_btn. A findViewById call with one of these values returns null when the
 * inflated hierarchy has no view tagged with it, so each handle only works against layouts that
 * declare it.
 */
package com.didiglobal.driver.core;

public final class R$id {
    /**
     * Upper-case names sort ahead of lower-case ones, which is why FILL and STROKE lead the list
     * with the smallest values.
     */
    public static int FILL = 2131361802;
    public static int STROKE = 2131361823;
    public static int app_name = 2131361982;
    public static int auto_focus = 2131362014;
    public static int back_icon = 2131362022;
    public static int between_title_and_content = 2131362050;
    public static int btb_title_bar = 2131362149;
    public static int btn_login = 2131362241;
    public static int btn_margin = 2131362242;
    public static int btn_register = 2131362272;
    /**
     * cancel_btn, close_dialog and confirm_btn are three separate ids; a handler branching on
     * getId() needs one comparison per value it acts on.
     */
    public static int cancel_btn = 2131362394;
    public static int close_dialog = 2131362568;
    public static int confirm_btn = 2131362650;
    /**
     * The contact- and contacts-prefixed ids are eleven separate handles; the has-data and no-data
     * layouts carry different values, 2131362667 and 2131362669, so toggling between them means
     * handling each view.
     */
    public static int contact_checkbox = 2131362661;
    public static int contact_name = 2131362662;
    public static int contact_phone_num = 2131362663;
    public static int contacts_bottom_btn = 2131362664;
    public static int contacts_bottom_layout = 2131362665;
    public static int contacts_bottom_layout_text = 2131362666;
    public static int contacts_has_data_layout = 2131362667;
    public static int contacts_key_tv = 2131362668;
    public static int contacts_no_data_layout = 2131362669;
    public static int contacts_rv = 2131362673;
    public static int contacts_search_et = 2131362674;
    public static int content = 2131362711;
    public static int content_padding_top = 2131362722;
    /**
     * Crash ids pair a Sb entry with a Text or Tv entry, such as crashMaxCountSb with
     * crashMaxCountTv; each member of a pair has its own value, so each must be looked up on its
     * own.
     */
    public static int crashHappenTimeSb = 2131362750;
    public static int crashHappenTimeText = 2131362751;
    public static int crashMaxCountSb = 2131362752;
    public static int crashMaxCountTv = 2131362753;
    public static int crashMockEnable = 2131362754;
    public static int crashMonitorTimeSb = 2131362755;
    public static int crashMonitorTimeText = 2131362756;
    public static int crashRecovery = 2131362757;
    public static int crashSettingLayout = 2131362758;
    /**
     * Seven decode-prefixed ids take consecutive values from 2131362845 to 2131362851; each
     * compares equal only to itself.
     */
    public static int decode = 2131362845;
    public static int decode_failed = 2131362846;
    public static int decode_image = 2131362847;
    public static int decode_image_failed = 2131362848;
    public static int decode_pause = 2131362849;
    public static int decode_points = 2131362850;
    public static int decode_succeeded = 2131362851;
    public static int desc = 2131362859;
    public static int dialogMsgTv = 2131362905;
    public static int didiTextView = 2131362928;
    public static int driver_data_empty_container = 2131363009;
    public static int driver_data_empty_img = 2131363010;
    public static int driver_data_empty_txt = 2131363011;
    /**
     * The driver_dialog ids form a set of eleven handles; the default_radio group alone has four,
     * the bare one plus click, img and text variants, each a separate value.
     */
    public static int driver_dialog_bottom = 2131363012;
    public static int driver_dialog_content = 2131363013;
    public static int driver_dialog_content_line = 2131363014;
    public static int driver_dialog_content_title = 2131363015;
    public static int driver_dialog_default_radio = 2131363016;
    public static int driver_dialog_default_radio_click = 2131363017;
    public static int driver_dialog_default_radio_img = 2131363018;
    public static int driver_dialog_default_radio_text = 2131363019;
    public static int driver_dialog_ext = 2131363020;
    public static int driver_dialog_icon = 2131363021;
    public static int driver_dialog_title_txt = 2131363023;
    /**
     * Capture ids share the driver_sdk_activity_capture prefix; the result group has btn, dec, img
     * and state members besides the bare result id.
     */
    public static int driver_sdk_activity_capture_preview = 2131363027;
    public static int driver_sdk_activity_capture_result = 2131363028;
    public static int driver_sdk_activity_capture_result_btn = 2131363029;
    public static int driver_sdk_activity_capture_result_dec = 2131363030;
    public static int driver_sdk_activity_capture_result_img = 2131363031;
    public static int driver_sdk_activity_capture_result_state = 2131363032;
    public static int driver_sdk_activity_capture_scan_layout = 2131363033;
    public static int driver_sdk_activity_capture_viewfinder = 2131363034;
    public static int error_view_container = 2131363100;
    public static int extra_content = 2131363191;
    /**
     * fl_arrow and iv_arrow ids come in matching direction sets but carry different values, so
     * fl_arrow_up (2131363276) and iv_arrow_up (2131364127) never tag the same view.
     */
    public static int fl_arrow_down = 2131363273;
    public static int fl_arrow_left = 2131363274;
    public static int fl_arrow_right = 2131363275;
    public static int fl_arrow_up = 2131363276;
    public static int fragment_hummer_page = 2131363353;
    public static int frame_gdhm = 2131363357;
    public static int fusion_webview = 2131363381;
    public static int fusion_webview_title_bar = 2131363382;
    public static int global_pricacy_background_img = 2131363555;
    /**
     * Global privacy disclosure ids cover allow and not-allow buttons, a guide text, a title and
     * location, notification and phone layouts.
     */
    public static int global_privacy_disclosure_allow_btn = 2131363556;
    public static int global_privacy_disclosure_guide_txt = 2131363557;
    public static int global_privacy_disclosure_location_layout = 2131363558;
    public static int global_privacy_disclosure_not_allow_btn = 2131363559;
    public static int global_privacy_disclosure_notification_layout = 2131363560;
    public static int global_privacy_disclosure_phone_layout = 2131363561;
    public static int global_privacy_disclosure_title = 2131363562;
    public static int highlightView = 2131363711;
    public static int ic_close = 2131363736;
    public static int interval = 2131364032;
    public static int iv_arrow_down = 2131364122;
    public static int iv_arrow_left = 2131364125;
    public static int iv_arrow_right = 2131364126;
    public static int iv_arrow_up = 2131364127;
    public static int launch_product_query = 2131364449;
    /**
     * Location permission ids have two buttons, confirm and setting, each a separate value,
     * alongside the dialog view and its tv-suffixed entries.
     */
    public static int loc_permission_confirm_btn = 2131364821;
    public static int loc_permission_content_tv = 2131364822;
    public static int loc_permission_dialog_view = 2131364823;
    public static int loc_permission_label_01_tv = 2131364824;
    public static int loc_permission_label_02_tv = 2131364825;
    public static int loc_permission_setting_btn = 2131364826;
    public static int loc_permission_tips_02_tv = 2131364827;
    public static int loc_permission_title_tv = 2131364828;
    public static int location_icon = 2131364834;
    public static int location_introduce = 2131364835;
    public static int location_name = 2131364836;
    public static int middle_btn = 2131365136;
    public static int normal = 2131365350;
    public static int not_tips_icon_select = 2131365353;
    public static int not_tips_text = 2131365354;
    public static int not_tips_view = 2131365355;
    public static int notification_desc = 2131365360;
    public static int notification_icon = 2131365362;
    public static int notification_name = 2131365365;
    public static int order_divider = 2131365510;
    public static int order_hint = 2131365514;
    public static int phone_icon = 2131365694;
    public static int phone_name = 2131365695;
    /**
     * pre_privacy_policy_dialog ids and privacy_policy_dialog ids differ in value, so
     * pre_privacy_policy_dialog_button (2131365767) and privacy_policy_dialog_button (2131365790)
     * are not interchangeable.
     */
    public static int pre_privacy_policy_dialog_button = 2131365767;
    public static int pre_privacy_policy_dialog_link = 2131365768;
    public static int preview = 2131365775;
    public static int privacy_policy_dialog_arrow = 2131365789;
    public static int privacy_policy_dialog_button = 2131365790;
    public static int privacy_policy_dialog_link = 2131365791;
    public static int qr_code_layout = 2131365846;
    public static int quit = 2131365850;
    public static int restartApp = 2131365949;
    public static int restart_preview = 2131365950;
    public static int return_scan_result = 2131365965;
    public static int root_layout = 2131366049;
    /**
     * The scanqr ids include both scanqr_light and scanqr_light_root, two separate handles.
     */
    public static int scanqr_input_code = 2131366126;
    public static int scanqr_light = 2131366127;
    public static int scanqr_light_root = 2131366128;
    public static int scanqr_msg = 2131366129;
    public static int scanqr_view = 2131366130;
    public static int setting_drawer_menu_layout = 2131366199;
    public static int tips_imge = 2131366570;
    public static int title = 2131366576;
    public static int titlebar_right_btn = 2131366621;
    public static int top_image = 2131366685;
    /**
     * tvMsg (2131366865) and tv_msg (2131367265) are different ids despite near-identical names;
     * looking up the wrong one returns a different view or null.
     */
    public static int tvMsg = 2131366865;
    public static int tv_desp = 2131367070;
    public static int tv_law = 2131367229;
    public static int tv_law_hint = 2131367231;
    public static int tv_msg = 2131367265;
    public static int tv_msg_container = 2131367266;
    /**
     * update_dialog_progress, update_dialog_progress_bar and update_dialog_progress_value are
     * three distinct handles.
     */
    public static int update_dialog_download_icon = 2131367660;
    public static int update_dialog_msgs_et = 2131367661;
    public static int update_dialog_progress = 2131367662;
    public static int update_dialog_progress_bar = 2131367663;
    public static int update_dialog_progress_value = 2131367664;
    public static int update_dialog_title = 2131367665;
    public static int view_name_loading = 2131367843;
    public static int view_num_im = 2131367844;

    private R$id() {
    }
}
