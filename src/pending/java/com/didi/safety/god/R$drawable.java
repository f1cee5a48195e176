/*
 * Holds a flat table of named int identifiers, one public static field per drawable name, so other
 * code can refer to a value by field name instead of writing the number itself. The class has no
 * behaviour: it cannot be instantiated, holds no instance state, and each value is set by its
 * initializer when the class is first initialized. Fields are listed in alphabetical order of
 * name, and their values rise strictly in the same order, so no two fields here share a value.
 * None of the fields is final, so callers read them from this class at run time rather than having
 * them inlined as compile-time constants.
 */
package com.didi.safety.god;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated; it serves purely as a namespace for the static fields below.
 */
public final class R$drawable {
    /**
     * Private and empty so that no code outside the class can create an instance; nothing inside
     * calls it either, so no instance ever exists.
     */
    private R$drawable() {
    }

    /**
     * First and lowest value in the table. These fields are static but not final, so they are not
     * compile-time constants. A switch with a case label such as abc_ab_share_pack_mtrl_alpha will
     * not compile, and code that branches on one of these ids has to compare with == instead. Any
     * assignment to one of these fields at run time is seen by every later reader. The first 63
     * fields, down to abc_spinner_textfield_background_material, take the consecutive values
     * 2131230866 through 2131230928.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230866;

    public static int abc_action_bar_item_background_material = 2131230867;

    public static int abc_btn_borderless_material = 2131230868;

    public static int abc_btn_check_material = 2131230869;

    public static int abc_btn_check_material_anim = 2131230870;

    /**
     * A numeric suffix such as _000 or _015 is simply part of the name. Each such name is its own
     * field with its own value, here 2131230871 and the next one 2131230872.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131230871;

    public static int abc_btn_check_to_on_mtrl_015 = 2131230872;

    public static int abc_btn_colored_material = 2131230873;

    public static int abc_btn_default_mtrl_shape = 2131230874;

    public static int abc_btn_radio_material = 2131230875;

    public static int abc_btn_radio_material_anim = 2131230876;

    public static int abc_btn_radio_to_on_mtrl_000 = 2131230877;

    public static int abc_btn_radio_to_on_mtrl_015 = 2131230878;

    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230879;

    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230880;

    public static int abc_cab_background_internal_bg = 2131230881;

    public static int abc_cab_background_top_material = 2131230882;

    public static int abc_cab_background_top_mtrl_alpha = 2131230883;

    public static int abc_control_background_material = 2131230884;

    public static int abc_dialog_material_background = 2131230885;

    public static int abc_edit_text_material = 2131230886;

    public static int abc_ic_ab_back_material = 2131230887;

    public static int abc_ic_arrow_drop_right_black_24dp = 2131230888;

    public static int abc_ic_clear_material = 2131230889;

    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230890;

    public static int abc_ic_go_search_api_material = 2131230891;

    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230892;

    public static int abc_ic_menu_cut_mtrl_alpha = 2131230893;

    public static int abc_ic_menu_overflow_material = 2131230894;

    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230895;

    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230896;

    public static int abc_ic_menu_share_mtrl_alpha = 2131230897;

    public static int abc_ic_search_api_material = 2131230898;

    public static int abc_ic_voice_search_api_material = 2131230899;

    public static int abc_item_background_holo_dark = 2131230900;

    public static int abc_item_background_holo_light = 2131230901;

    public static int abc_list_divider_material = 2131230902;

    public static int abc_list_divider_mtrl_alpha = 2131230903;

    public static int abc_list_focused_holo = 2131230904;

    public static int abc_list_longpressed_holo = 2131230905;

    public static int abc_list_pressed_holo_dark = 2131230906;

    public static int abc_list_pressed_holo_light = 2131230907;

    public static int abc_list_selector_background_transition_holo_dark = 2131230908;

    public static int abc_list_selector_background_transition_holo_light = 2131230909;

    public static int abc_list_selector_disabled_holo_dark = 2131230910;

    public static int abc_list_selector_disabled_holo_light = 2131230911;

    public static int abc_list_selector_holo_dark = 2131230912;

    public static int abc_list_selector_holo_light = 2131230913;

    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230914;

    public static int abc_popup_background_mtrl_mult = 2131230915;

    public static int abc_ratingbar_indicator_material = 2131230916;

    public static int abc_ratingbar_material = 2131230917;

    public static int abc_ratingbar_small_material = 2131230918;

    public static int abc_scrubber_control_off_mtrl_alpha = 2131230919;

    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230920;

    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230921;

    public static int abc_scrubber_primary_mtrl_alpha = 2131230922;

    public static int abc_scrubber_track_mtrl_alpha = 2131230923;

    public static int abc_seekbar_thumb_material = 2131230924;

    public static int abc_seekbar_tick_mark_material = 2131230925;

    public static int abc_seekbar_track_material = 2131230926;

    public static int abc_spinner_mtrl_am_alpha = 2131230927;

    public static int abc_spinner_textfield_background_material = 2131230928;

    /**
     * Values are not dense. The field above is 2131230928 and this one is 2131230931, so
     * 2131230929 and 2131230930 belong to no field in this class. An id must never be derived from
     * a neighbour by adding an offset.
     */
    public static int abc_switch_thumb_material = 2131230931;

    public static int abc_switch_track_mtrl_alpha = 2131230932;

    public static int abc_tab_indicator_material = 2131230933;

    public static int abc_tab_indicator_mtrl_alpha = 2131230934;

    public static int abc_text_cursor_material = 2131230935;

    /**
     * Another skip: the field above is 2131230935 and this one is 2131230939. Only the exact value
     * of each field carries meaning.
     */
    public static int abc_textfield_activated_mtrl_alpha = 2131230939;

    public static int abc_textfield_default_mtrl_alpha = 2131230940;

    public static int abc_textfield_search_activated_mtrl_alpha = 2131230941;

    public static int abc_textfield_search_default_mtrl_alpha = 2131230942;

    public static int abc_textfield_search_material = 2131230943;

    public static int abc_vector_test = 2131230944;

    public static int access_security_camera_permission_bg = 2131230946;

    public static int act_titlebar_back_arrow = 2131230947;

    public static int action_timeout_dialog_bg = 2131230948;

    public static int alpha_star = 2131230954;

    public static int avd_hide_password = 2131230963;

    public static int avd_show_password = 2131230964;

    public static int bg_common_btn_free_dialog = 2131230989;

    public static int bg_common_btn_pressed_free_dialog = 2131230990;

    /**
     * Jumps from 2131230990 to 2131231050. The 59 values in between have no field here, so a
     * reverse lookup by value that lands in such a gap finds no name in this class.
     */
    public static int bioassay_face_icon = 2131231050;

    public static int bioassay_failed_compare = 2131231051;

    public static int bioassay_failed_system_busy = 2131231052;

    public static int bottom_dialog_button_selector = 2131231098;

    /**
     * From here through br_guide_act_demo_face, fifteen fields take the consecutive values
     * 2131231103 to 2131231117. Outside such runs the values skip, so each field has to be treated
     * on its own.
     */
    public static int br_bioassay_failed_compare = 2131231103;

    public static int br_bioassay_failed_system_busy = 2131231104;

    public static int br_df_appeal_cdt_preview = 2131231105;

    public static int br_df_appeal_doc_cdt = 2131231106;

    public static int br_df_appeal_doc_passport = 2131231107;

    public static int br_df_appeal_driver_license_g1 = 2131231108;

    public static int br_df_appeal_driver_license_g1_preview = 2131231109;

    public static int br_df_appeal_passport_preview = 2131231110;

    public static int br_df_appeal_self_photo = 2131231111;

    public static int br_df_appeal_self_photo_preview = 2131231112;

    public static int br_df_guide_face_place_holder = 2131231113;

    public static int br_df_take_photo_confirm_icon = 2131231114;

    public static int br_df_take_photo_icon2 = 2131231115;

    public static int br_df_take_photo_retake_icon = 2131231116;

    public static int br_guide_act_demo_face = 2131231117;

    public static int btn_checkbox_checked_mtrl = 2131231119;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231120;

    public static int btn_checkbox_unchecked_mtrl = 2131231121;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231122;

    public static int btn_orangeshape_selector = 2131231123;

    /**
     * The field above is 2131231123 and this one is 2131231126, so two values are skipped even
     * between neighbouring button fields.
     */
    public static int btn_radio_off_mtrl = 2131231126;

    public static int btn_radio_off_to_on_mtrl_animation = 2131231127;

    public static int btn_radio_on_mtrl = 2131231128;

    public static int btn_radio_on_to_off_mtrl_animation = 2131231129;

    public static int checkbox_check_status = 2131231221;

    /**
     * A trailing digit, as in close_btn_normal1, is part of the identifier and must be written
     * exactly as declared.
     */
    public static int close_btn_normal1 = 2131231234;

    public static int common_bg_area_normal = 2131231264;

    public static int common_bg_area_pressed = 2131231265;

    public static int common_bg_area_selector = 2131231266;

    public static int common_btn_close_nine = 2131231267;

    public static int common_btn_orange_normal = 2131231268;

    public static int common_btn_orange_pressed = 2131231269;

    public static int common_btn_orange_selector = 2131231270;

    public static int common_btn_selector = 2131231271;

    public static int common_btn_white_normal = 2131231272;

    public static int common_btn_white_pressed = 2131231273;

    public static int common_btn_white_selector = 2131231274;

    public static int common_btn_white_selector_not_recommend = 2131231275;

    public static int common_btn_white_selector_recommend = 2131231276;

    public static int common_dialog_bg = 2131231282;

    public static int common_dialog_bg_shape = 2131231283;

    public static int common_dialog_bg_white = 2131231284;

    /**
     * The common_dialog_btn_bg_shape fields are ordered by the letter group after shape_ (l, lr,
     * n, r) and then by the rest of the name. Together with common_dialog_bg_white above, they
     * fill the consecutive values 2131231284 through 2131231304.
     */
    public static int common_dialog_btn_bg_shape_l_nonrecommend_press = 2131231285;

    public static int common_dialog_btn_bg_shape_l_nonrecommend_selector = 2131231286;

    public static int common_dialog_btn_bg_shape_l_normal = 2131231287;

    public static int common_dialog_btn_bg_shape_l_recommend_press = 2131231288;

    public static int common_dialog_btn_bg_shape_l_recommend_selector = 2131231289;

    public static int common_dialog_btn_bg_shape_lr_nonrecommend_press = 2131231290;

    public static int common_dialog_btn_bg_shape_lr_nonrecommend_selector = 2131231291;

    public static int common_dialog_btn_bg_shape_lr_normal = 2131231292;

    public static int common_dialog_btn_bg_shape_lr_recommend_press = 2131231293;

    public static int common_dialog_btn_bg_shape_lr_recommend_selector = 2131231294;

    public static int common_dialog_btn_bg_shape_n_nonrecommend_press = 2131231295;

    public static int common_dialog_btn_bg_shape_n_nonrecommend_selector = 2131231296;

    public static int common_dialog_btn_bg_shape_n_normal = 2131231297;

    public static int common_dialog_btn_bg_shape_n_recommend_press = 2131231298;

    public static int common_dialog_btn_bg_shape_n_recommend_selector = 2131231299;

    public static int common_dialog_btn_bg_shape_r_nonrecommend_press = 2131231300;

    public static int common_dialog_btn_bg_shape_r_nonrecommend_selector = 2131231301;

    public static int common_dialog_btn_bg_shape_r_normal = 2131231302;

    public static int common_dialog_btn_bg_shape_r_recommend_press = 2131231303;

    public static int common_dialog_btn_bg_shape_r_recommend_selector = 2131231304;

    /**
     * From this field to common_dialog_link_icon, 36 fields take the consecutive values 2131231305
     * through 2131231340.
     */
    public static int common_dialog_btn_close_selector = 2131231305;

    public static int common_dialog_cancel_guide_icon = 2131231306;

    public static int common_dialog_icon_address = 2131231307;

    public static int common_dialog_icon_anzhi = 2131231308;

    public static int common_dialog_icon_baidu = 2131231309;

    public static int common_dialog_icon_bus_service = 2131231310;

    public static int common_dialog_icon_channel = 2131231311;

    public static int common_dialog_icon_correct = 2131231312;

    public static int common_dialog_icon_crash = 2131231313;

    public static int common_dialog_icon_gps_error = 2131231314;

    public static int common_dialog_icon_heart = 2131231315;

    public static int common_dialog_icon_hongbao = 2131231316;

    public static int common_dialog_icon_huawei = 2131231317;

    public static int common_dialog_icon_info = 2131231318;

    public static int common_dialog_icon_jinli = 2131231319;

    public static int common_dialog_icon_lenovo = 2131231320;

    public static int common_dialog_icon_meizu = 2131231321;

    public static int common_dialog_icon_micro_error = 2131231322;

    public static int common_dialog_icon_pay = 2131231323;

    public static int common_dialog_icon_price_rising = 2131231324;

    public static int common_dialog_icon_prompt = 2131231325;

    public static int common_dialog_icon_rongyao = 2131231326;

    public static int common_dialog_icon_samsung = 2131231327;

    public static int common_dialog_icon_samsung_s6 = 2131231328;

    public static int common_dialog_icon_smartisan = 2131231329;

    public static int common_dialog_icon_success = 2131231330;

    public static int common_dialog_icon_thanks = 2131231331;

    public static int common_dialog_icon_tianyu = 2131231332;

    public static int common_dialog_icon_time = 2131231333;

    public static int common_dialog_icon_tuxing = 2131231334;

    public static int common_dialog_icon_txshoujiguanjia = 2131231335;

    public static int common_dialog_icon_wandoujia = 2131231336;

    public static int common_dialog_icon_white_correct = 2131231337;

    public static int common_dialog_icon_wifi = 2131231338;

    public static int common_dialog_icon_yingyongbao = 2131231339;

    public static int common_dialog_link_icon = 2131231340;

    /**
     * After common_dialog_link_icon at 2131231340 the next value is 2131231343, so the skipping
     * resumes here.
     */
    public static int common_download_progressbar = 2131231343;

    public static int common_icn_information = 2131231366;

    public static int common_loading_progress_bar = 2131231370;

    public static int common_popup_press_txt_cancel_color_selector = 2131231376;

    public static int common_popup_press_txt_color_selector = 2131231377;

    public static int common_popup_press_txt_confirm_color_selector = 2131231378;

    public static int common_press_dark_alpha_4_selector = 2131231379;

    public static int common_switch_close = 2131231381;

    public static int common_switch_open = 2131231382;

    public static int common_switch_selector = 2131231383;

    public static int common_tips_bg_shape = 2131231384;

    public static int common_title_bar_btn_back_selector = 2131231386;

    public static int common_title_bar_ic_back_normal = 2131231387;

    public static int common_title_bar_ic_back_pressed = 2131231388;

    public static int common_titlebar_bg = 2131231390;

    public static int common_titlebar_shadow = 2131231391;

    public static int common_toast_bg = 2131231392;

    public static int common_toast_icon_complete = 2131231393;

    public static int common_toast_icon_error = 2131231394;

    public static int common_toast_icon_info = 2131231395;

    public static int common_toast_round_corner_bg = 2131231396;

    public static int container_icon_close_normal = 2131231402;

    public static int container_icon_close_press = 2131231403;

    public static int degrade_shot_button = 2131231474;

    public static int design_fab_background = 2131231477;

    public static int design_ic_visibility = 2131231478;

    public static int design_ic_visibility_off = 2131231479;

    public static int design_password_eye = 2131231480;

    public static int design_snackbar_background = 2131231481;

    public static int detect_error_1 = 2131231482;

    public static int detect_success_1 = 2131231483;

    public static int dev_item_background = 2131231484;

    public static int dev_item_background_normal = 2131231485;

    public static int dev_item_background_pressed = 2131231486;

    public static int df_additional_doc_checkbox_indicator = 2131231487;

    public static int df_appeal_camera_down_arrow = 2131231488;

    public static int df_appeal_cdr_preview = 2131231489;

    public static int df_appeal_cdt_preview = 2131231490;

    public static int df_appeal_doc_cdr = 2131231491;

    public static int df_appeal_doc_rg = 2131231492;

    public static int df_appeal_driver_license_g1 = 2131231493;

    public static int df_appeal_driver_license_g1_preview = 2131231494;

    public static int df_appeal_driver_license_g2_qr = 2131231495;

    public static int df_appeal_driver_license_g2_qr_preview = 2131231496;

    public static int df_appeal_result_failed = 2131231497;

    public static int df_appeal_result_success = 2131231498;

    public static int df_appeal_result_underway = 2131231499;

    public static int df_appeal_rg_back_preview = 2131231500;

    public static int df_appeal_rg_front_preview = 2131231501;

    public static int df_appeal_right_arrow = 2131231502;

    public static int df_appeal_small_gray_dot = 2131231503;

    public static int df_appeal_submit_demo_icon = 2131231504;

    public static int df_back_confirm_fragment_bg = 2131231505;

    public static int df_bio_voice_off = 2131231506;

    public static int df_bio_voice_on = 2131231507;

    public static int df_btn_negative = 2131231508;

    /**
     * Each variant suffix, such as _honghu, _hxz and _rlab, gives a separate field with its own
     * value (2131231509 to 2131231511). Nothing in this class links the variants to the unsuffixed
     * df_btn_negative.
     */
    public static int df_btn_negative_honghu = 2131231509;

    public static int df_btn_negative_hxz = 2131231510;

    public static int df_btn_negative_rlab = 2131231511;

    public static int df_btn_positive = 2131231512;

    public static int df_btn_positive_honghu = 2131231513;

    public static int df_btn_positive_hxz = 2131231514;

    public static int df_btn_positive_rlab = 2131231515;

    public static int df_checkbox_btn_image = 2131231516;

    public static int df_checkbox_checked = 2131231517;

    public static int df_checkbox_unchecked = 2131231518;

    public static int df_del_photo_icon = 2131231519;

    public static int df_dialog_camera_permissio_icon = 2131231520;

    public static int df_driver_license_with_qr = 2131231521;

    public static int df_driver_license_without_qr = 2131231522;

    public static int df_face_gradient_rect_area = 2131231523;

    public static int df_global_additional_doc_checkbox_indicator = 2131231524;

    public static int df_global_agreement_checkbox_btn_image = 2131231525;

    public static int df_global_checkbox_btn_image = 2131231526;

    public static int df_global_checkbox_checked = 2131231527;

    public static int df_global_checkbox_checked_2 = 2131231528;

    /**
     * The df_ fields mostly run one value apart, but df_global_checkbox_checked_2 is 2131231528
     * and this field is 2131231535, a gap of seven.
     */
    public static int df_guide_face_place_holder = 2131231535;

    public static int df_icon_close = 2131231536;

    public static int df_linearlayout_horizonal_divider = 2131231537;

    public static int df_linearlayout_vertical_divider = 2131231538;

    public static int df_loading = 2131231539;

    public static int df_loading_honghu = 2131231540;

    public static int df_loading_hxz = 2131231541;

    public static int df_loading_hxz_rider = 2131231542;

    public static int df_loading_rlab = 2131231543;

    public static int df_seek_dot = 2131231544;

    public static int df_select_driver_checkbox_indicator = 2131231545;

    public static int df_star_play_progress_seek = 2131231546;

    public static int df_take_photo_confirm_icon = 2131231547;

    public static int df_take_photo_icon = 2131231548;

    public static int df_take_photo_icon2 = 2131231549;

    public static int df_take_photo_retake_icon = 2131231550;

    public static int df_view_rounded_corner_border_bg = 2131231551;

    public static int df_webview_progressbar = 2131231552;

    public static int df_webview_progressbar_honhu = 2131231553;

    public static int df_webview_progressbar_hxz = 2131231554;

    public static int df_webview_progressbar_pink = 2131231555;

    public static int df_white_rounded_corner_bg = 2131231556;

    public static int dialog_ad_pic_ticket = 2131231557;

    public static int dialog_bg_weixinpay = 2131231559;

    public static int dialog_icn_time = 2131231561;

    public static int dialog_icon_correct = 2131231562;

    public static int dialog_icon_weixinpay = 2131231564;

    public static int dialog_info = 2131231565;

    public static int dimsk_notify_dialog_root_view_bg = 2131231585;

    public static int dmsk_notify_dialog_blue_btn_bg = 2131231590;

    public static int env_icon_btn = 2131231676;

    public static int fingerprint_dialog_error = 2131231684;

    public static int fingerprint_dialog_fp_icon = 2131231685;

    public static int fpp_loading_br = 2131231707;

    public static int fpp_loading_global = 2131231708;

    public static int free_dialog_bg_shape_2 = 2131231709;

    public static int free_dialog_bg_shape_6 = 2131231710;

    public static int free_dialog_place_holder = 2131231711;

    public static int free_dialog_place_holder_fill = 2131231712;

    /**
     * The field above is 2131231712 and this one is 2131232055, 343 apart. The size of a gap
     * between neighbours tells callers nothing.
     */
    public static int global_ocr_back_arrow = 2131232055;

    public static int global_ocr_icon_back = 2131232056;

    public static int global_ocr_vertical_background = 2131232057;

    public static int global_round_arrow_left = 2131232106;

    public static int global_round_arrow_right = 2131232107;

    public static int global_tip_notification = 2131232124;

    public static int globalcommon_dialog_bg_shape = 2131232134;

    public static int guide_act_demo_face = 2131232196;

    public static int guide_image_1 = 2131232197;

    public static int guide_image_2 = 2131232198;

    public static int guide_image_3 = 2131232199;

    public static int guide_image_4 = 2131232200;

    public static int ic_arrow_arabic = 2131232231;

    public static int ic_back_arrow = 2131232235;

    public static int ic_back_arrow_curve = 2131232236;

    public static int ic_back_arrow_white = 2131232237;

    public static int ic_close_x1 = 2131232251;

    public static int ic_close_x2 = 2131232252;

    public static int ic_confirm_tick = 2131232256;

    public static int ic_exclamation1 = 2131232265;

    public static int ic_mtrl_chip_checked_black = 2131232490;

    public static int ic_mtrl_chip_checked_circle = 2131232491;

    public static int ic_mtrl_chip_close_circle = 2131232492;

    public static int ic_right_arrow = 2131232519;

    public static int ic_switch_camera = 2131232525;

    public static int ic_take_photo = 2131232526;

    public static int ic_take_photo_2 = 2131232527;

    public static int ic_take_video_start = 2131232528;

    public static int ic_take_video_stop = 2131232529;

    public static int ic_timer = 2131232530;

    public static int ic_trash_can = 2131232536;

    public static int ic_upload_add = 2131232546;

    public static int ic_video_play_1 = 2131232547;

    public static int ic_video_play_2 = 2131232548;

    public static int ic_video_record_1 = 2131232549;

    public static int icon_back = 2131232571;

    public static int icon_back_global = 2131232572;

    public static int icon_back_global_title = 2131232573;

    public static int icon_back_right_global = 2131232574;

    public static int icon_check_false = 2131232594;

    public static int icon_check_true = 2131232595;

    public static int icon_common_checkbox_checked = 2131232605;

    public static int icon_common_checkbox_unchecked = 2131232607;

    public static int item_selected = 2131233035;

    /**
     * The field above is 2131233035 and this one is 2131233934, a gap of 899. That is the widest
     * step between neighbouring fields in the table.
     */
    public static int mtrl_tabs_default_indicator = 2131233934;

    public static int navigation_empty_icon = 2131233944;

    public static int notification_action_background = 2131233968;

    public static int notification_bg = 2131233969;

    public static int notification_bg_low = 2131233970;

    public static int notification_bg_low_normal = 2131233971;

    public static int notification_bg_low_pressed = 2131233972;

    public static int notification_bg_normal = 2131233973;

    public static int notification_bg_normal_pressed = 2131233974;

    public static int notification_icon_background = 2131233975;

    public static int notification_template_icon_bg = 2131233977;

    public static int notification_template_icon_low_bg = 2131233978;

    public static int notification_tile_bg = 2131233979;

    public static int notify_panel_notification_icon_bg = 2131233980;

    public static int onesdk_global_right_arrow = 2131234394;

    /**
     * Its prefix differs from that of the safety_onesdk_ fields that follow, so callers must use
     * the name exactly as spelled. From here to safety_onesdk_themecolor_stroke_border_btn_bg, 25
     * fields take the consecutive values 2131234570 through 2131234594.
     */
    public static int safety_global_oensdk_white_stroke_broder_btn_bg = 2131234570;

    public static int safety_god_image_default_pic = 2131234571;

    public static int safety_onesdk_btn_close = 2131234572;

    public static int safety_onesdk_btn_takephoto = 2131234573;

    public static int safety_onesdk_btn_torch_off = 2131234574;

    public static int safety_onesdk_btn_torch_on = 2131234575;

    public static int safety_onesdk_btn_volume_off = 2131234576;

    public static int safety_onesdk_btn_volume_on = 2131234577;

    public static int safety_onesdk_check_big_img_bg = 2131234578;

    public static int safety_onesdk_default_bg = 2131234579;

    public static int safety_onesdk_detection_focus_icon = 2131234580;

    public static int safety_onesdk_df_cancel_dialog_bg = 2131234581;

    public static int safety_onesdk_dialog_bg = 2131234582;

    public static int safety_onesdk_global_permission_icon = 2131234583;

    public static int safety_onesdk_icon_back = 2131234584;

    public static int safety_onesdk_icon_close = 2131234585;

    public static int safety_onesdk_icon_shoot_require = 2131234586;

    public static int safety_onesdk_icon_volume_off = 2131234587;

    public static int safety_onesdk_icon_volume_on = 2131234588;

    public static int safety_onesdk_icon_zoom_in = 2131234589;

    public static int safety_onesdk_loading = 2131234590;

    public static int safety_onesdk_permission_dialog = 2131234591;

    public static int safety_onesdk_permission_icon = 2131234592;

    public static int safety_onesdk_scan_bg = 2131234593;

    public static int safety_onesdk_themecolor_stroke_border_btn_bg = 2131234594;

    /**
     * The value jumps from 2131234594 to 2131234621, so the run above does not continue into the
     * next group of names.
     */
    public static int setting_btn_switch = 2131234621;

    public static int shape_button_orange_default = 2131234649;

    public static int shape_button_orange_pressed = 2131234650;

    public static int shape_round_red_solid = 2131234759;

    public static int tips_guide_circle = 2131234818;

    public static int tips_guide_icon = 2131234819;

    public static int tips_guide_ring = 2131234820;

    public static int tips_icon_close = 2131234821;

    public static int tips_pic_triangle = 2131234822;

    public static int titlebar1 = 2131234824;

    public static int toast_icon_right = 2131234825;

    public static int toast_icon_time = 2131234826;

    public static int toast_icon_warning = 2131234827;

    public static int tooltip_frame_dark = 2131234919;

    public static int tooltip_frame_light = 2131234920;

    public static int transparent = 2131234999;

    public static int unified_bottom_dialog_icon_close = 2131235020;

    public static int user_guide_back_arrow = 2131235023;

    /*webview*/
    public static int webview_common_title_bar_btn_close_selector = 2131235375;

    public static int webview_common_title_bar_btn_more_selector = 2131235376;

    public static int webview_title_bar_close_normal = 2131235378;

    public static int webview_title_bar_close_pressed = 2131235379;

    public static int webview_title_bar_more_normal = 2131235381;

    /**
     * Last and highest value, 2131235382. There are 407 fields spread over the 4517 values from
     * 2131230866 up to here. A range check against these bounds would accept thousands of values
     * that match no field, so membership can only be tested against the individual fields.
     */
    public static int webview_title_bar_more_pressed = 2131235382;

}
