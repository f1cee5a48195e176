package com.didiglobal.uilib_flavor;

public final class R {
  public static final class drawable {
    public static int _99_add_icon = 0x7f08001f;

    public static int _99_brand_gradient = 0x7f080020;

    public static int _99_card_btn_bg_selector = 0x7f080021;

    public static int _99_carpool_confirm_pickup_icon = 0x7f080022;

    public static int _99_carpool_default_car_icon = 0x7f080023;

    public static int _99_carpool_newbie_guide_icon = 0x7f080024;

    public static int _99_carpool_overview_icon = 0x7f080025;

    public static int _99_carpool_people_down_icon = 0x7f080026;

    public static int _99_carpool_people_loading = 0x7f080027;

    public static int _99_carpool_people_up_icon = 0x7f080028;

    public static int _99_checkbox_item_bg_selector = 0x7f080029;

    public static int _99_checkbox_item_round_corner_bg_selector = 0x7f08002a;

    public static int _99_checkbox_item_text_color_selector = 0x7f08002b;

    public static int _99_checkbox_multiple_selected = 0x7f08002c;

    public static int _99_checkbox_multiple_selector = 0x7f08002d;

    public static int _99_checkbox_multiple_unselected = 0x7f08002e;

    public static int _99_checkbox_selected = 0x7f08002f;

    public static int _99_checkbox_selector = 0x7f080030;

    public static int _99_checkbox_unable = 0x7f080031;

    public static int _99_checkbox_unselected = 0x7f080032;

    public static int _99_com_icon_radio_large_sel = 0x7f080033;

    public static int _99_com_icon_radio_small_sel = 0x7f080034;

    public static int _99_dot_dropoff_icon = 0x7f080035;

    public static int _99_dot_pickup_icon = 0x7f080036;

    public static int _99_estimate_car_item_title_selected = 0x7f08003b;

    public static int _99_estimate_car_item_title_selector = 0x7f08003c;

    public static int _99_estimate_car_item_title_unselected = 0x7f08003d;

    public static int _99_estimate_default_car_icon = 0x7f08003e;

    public static int _99_evaluated_icon_star_able = 0x7f08003f;

    public static int _99_evaluated_icon_star_disable = 0x7f080040;

    public static int _99_evaluated_star_selector = 0x7f080041;

    public static int _99_ggk_default_big_bg = 0x7f080045;

    public static int _99_ggk_default_dialog_up = 0x7f080046;

    public static int _99_ggk_default_small_bg = 0x7f080047;

    public static int _99_global_main_button_text_color_selector = 0x7f080048;

    public static int _99_global_overall_main_button_selector = 0x7f08004a;

    public static int _99_global_section_main_button_selector = 0x7f08004b;

    public static int _99_item_circle_bg_selector = 0x7f08006d;

    public static int _99_item_circle_text_color_selector = 0x7f08006e;

    public static int _99_new_estimate_item_selected_bg = 0x7f080071;

    public static int _99_new_estimate_vertical_item_bg_selecor = 0x7f080072;

    public static int _99_new_estimate_vertical_selected_mark = 0x7f080073;

    public static int _99_new_evaluate_cancel_dialog_button_ok_bg = 0x7f080074;

    public static int _99_new_evaluate_tag_text_bg_normal = 0x7f080079;

    public static int _99_new_evaluate_tag_text_bg_sel = 0x7f08007a;

    public static int _99_new_evaluate_tag_text_bg_selector = 0x7f08007b;

    public static int _99_new_evaluate_tag_text_color_selector = 0x7f08007d;

    public static int _99_new_evaluate_tip_bg_sel = 0x7f08007e;

    public static int _99_new_ui_car_detail_bg = 0x7f080080;

    public static int _99_pass_point_icon = 0x7f080082;

    public static int _99_pin_icon_dropoff = 0x7f080083;

    public static int _99_pin_icon_pickup = 0x7f080084;

    public static int _99_submit_btn_bg_final_selector = 0x7f080086;

    public static int _99_submit_btn_bg_new_selector = 0x7f080088;

    public static int _99_submit_btn_bg_selector = 0x7f080089;

    public static int _99_submit_btn_round_corner_bg_selector = 0x7f08008a;

    public static int _99_submit_btn_text_color_selector = 0x7f08008b;

    public static int _99_youxiang_guide_flow_bubble_icon = 0x7f08008c;

    public static int _99_youxiang_newbie_guide_icon = 0x7f08008d;

    public static int _99_youxiang_upgrade_icon = 0x7f08008e;

    public static int abc_ab_share_pack_mtrl_alpha = 0x7f080092;

    public static int abc_action_bar_item_background_material = 0x7f080093;

    public static int abc_btn_borderless_material = 0x7f080094;

    public static int abc_btn_check_material = 0x7f080095;

    public static int abc_btn_check_material_anim = 0x7f080096;

    public static int abc_btn_check_to_on_mtrl_000 = 0x7f080097;

    public static int abc_btn_check_to_on_mtrl_015 = 0x7f080098;

    public static int abc_btn_colored_material = 0x7f080099;

    public static int abc_btn_default_mtrl_shape = 0x7f08009a;

    public static int abc_btn_radio_material = 0x7f08009b;

    public static int abc_btn_radio_material_anim = 0x7f08009c;

    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f08009d;

    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f08009e;

    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f08009f;

    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f0800a0;

    public static int abc_cab_background_internal_bg = 0x7f0800a1;

    public static int abc_cab_background_top_material = 0x7f0800a2;

    public static int abc_cab_background_top_mtrl_alpha = 0x7f0800a3;

    public static int abc_control_background_material = 0x7f0800a4;

    public static int abc_dialog_material_background = 0x7f0800a5;

    public static int abc_edit_text_material = 0x7f0800a6;

    public static int abc_ic_ab_back_material = 0x7f0800a7;

    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f0800a8;

    public static int abc_ic_clear_material = 0x7f0800a9;

    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f0800aa;

    public static int abc_ic_go_search_api_material = 0x7f0800ab;

    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800ac;

    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f0800ad;

    public static int abc_ic_menu_overflow_material = 0x7f0800ae;

    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800af;

    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800b0;

    public static int abc_ic_menu_share_mtrl_alpha = 0x7f0800b1;

    public static int abc_ic_search_api_material = 0x7f0800b2;

    public static int abc_ic_voice_search_api_material = 0x7f0800b3;

    public static int abc_item_background_holo_dark = 0x7f0800b4;

    public static int abc_item_background_holo_light = 0x7f0800b5;

    public static int abc_list_divider_material = 0x7f0800b6;

    public static int abc_list_divider_mtrl_alpha = 0x7f0800b7;

    public static int abc_list_focused_holo = 0x7f0800b8;

    public static int abc_list_longpressed_holo = 0x7f0800b9;

    public static int abc_list_pressed_holo_dark = 0x7f0800ba;

    public static int abc_list_pressed_holo_light = 0x7f0800bb;

    public static int abc_list_selector_background_transition_holo_dark = 0x7f0800bc;

    public static int abc_list_selector_background_transition_holo_light = 0x7f0800bd;

    public static int abc_list_selector_disabled_holo_dark = 0x7f0800be;

    public static int abc_list_selector_disabled_holo_light = 0x7f0800bf;

    public static int abc_list_selector_holo_dark = 0x7f0800c0;

    public static int abc_list_selector_holo_light = 0x7f0800c1;

    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800c2;

    public static int abc_popup_background_mtrl_mult = 0x7f0800c3;

    public static int abc_ratingbar_indicator_material = 0x7f0800c4;

    public static int abc_ratingbar_material = 0x7f0800c5;

    public static int abc_ratingbar_small_material = 0x7f0800c6;

    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f0800c7;

    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800c8;

    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800c9;

    public static int abc_scrubber_primary_mtrl_alpha = 0x7f0800ca;

    public static int abc_scrubber_track_mtrl_alpha = 0x7f0800cb;

    public static int abc_seekbar_thumb_material = 0x7f0800cc;

    public static int abc_seekbar_tick_mark_material = 0x7f0800cd;

    public static int abc_seekbar_track_material = 0x7f0800ce;

    public static int abc_spinner_mtrl_am_alpha = 0x7f0800cf;

    public static int abc_spinner_textfield_background_material = 0x7f0800d0;

    public static int abc_switch_thumb_material = 0x7f0800d3;

    public static int abc_switch_track_mtrl_alpha = 0x7f0800d4;

    public static int abc_tab_indicator_material = 0x7f0800d5;

    public static int abc_tab_indicator_mtrl_alpha = 0x7f0800d6;

    public static int abc_text_cursor_material = 0x7f0800d7;

    public static int abc_textfield_activated_mtrl_alpha = 0x7f0800db;

    public static int abc_textfield_default_mtrl_alpha = 0x7f0800dc;

    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f0800dd;

    public static int abc_textfield_search_default_mtrl_alpha = 0x7f0800de;

    public static int abc_textfield_search_material = 0x7f0800df;

    public static int abc_vector_test = 0x7f0800e0;

    public static int activity_background_drawable = 0x7f0800e5;

    public static int alpha_star = 0x7f0800ea;

    public static int bg_common_btn_free_dialog = 0x7f08010d;

    public static int bg_common_btn_pressed_free_dialog = 0x7f08010e;

    public static int btn_checkbox_checked_mtrl = 0x7f08018f;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080190;

    public static int btn_checkbox_unchecked_mtrl = 0x7f080191;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080192;

    public static int btn_orangeshape_selector = 0x7f080193;

    public static int btn_radio_off_mtrl = 0x7f080196;

    public static int btn_radio_off_to_on_mtrl_animation = 0x7f080197;

    public static int btn_radio_on_mtrl = 0x7f080198;

    public static int btn_radio_on_to_off_mtrl_animation = 0x7f080199;

    public static int checkbox_check_status = 0x7f0801f5;

    public static int close_btn_normal1 = 0x7f080202;

    public static int com_icon_more_lightgray = 0x7f08021b;

    public static int com_icon_radio_large_dis = 0x7f08021c;

    public static int com_icon_radio_large_unsel = 0x7f08021d;

    public static int com_icon_radio_small_dis = 0x7f08021e;

    public static int com_icon_radio_small_unsel = 0x7f08021f;

    public static int common_bg_area_normal = 0x7f080220;

    public static int common_bg_area_pressed = 0x7f080221;

    public static int common_bg_area_selector = 0x7f080222;

    public static int common_btn_close_nine = 0x7f080223;

    public static int common_btn_orange_normal = 0x7f080224;

    public static int common_btn_orange_pressed = 0x7f080225;

    public static int common_btn_orange_selector = 0x7f080226;

    public static int common_btn_selector = 0x7f080227;

    public static int common_btn_white_normal = 0x7f080228;

    public static int common_btn_white_pressed = 0x7f080229;

    public static int common_btn_white_selector = 0x7f08022a;

    public static int common_btn_white_selector_not_recommend = 0x7f08022b;

    public static int common_btn_white_selector_recommend = 0x7f08022c;

    public static int common_dialog_bg = 0x7f080232;

    public static int common_dialog_bg_shape = 0x7f080233;

    public static int common_dialog_bg_white = 0x7f080234;

    public static int common_dialog_btn_bg_shape_l_nonrecommend_press = 0x7f080235;

    public static int common_dialog_btn_bg_shape_l_nonrecommend_selector = 0x7f080236;

    public static int common_dialog_btn_bg_shape_l_normal = 0x7f080237;

    public static int common_dialog_btn_bg_shape_l_recommend_press = 0x7f080238;

    public static int common_dialog_btn_bg_shape_l_recommend_selector = 0x7f080239;

    public static int common_dialog_btn_bg_shape_lr_nonrecommend_press = 0x7f08023a;

    public static int common_dialog_btn_bg_shape_lr_nonrecommend_selector = 0x7f08023b;

    public static int common_dialog_btn_bg_shape_lr_normal = 0x7f08023c;

    public static int common_dialog_btn_bg_shape_lr_recommend_press = 0x7f08023d;

    public static int common_dialog_btn_bg_shape_lr_recommend_selector = 0x7f08023e;

    public static int common_dialog_btn_bg_shape_n_nonrecommend_press = 0x7f08023f;

    public static int common_dialog_btn_bg_shape_n_nonrecommend_selector = 0x7f080240;

    public static int common_dialog_btn_bg_shape_n_normal = 0x7f080241;

    public static int common_dialog_btn_bg_shape_n_recommend_press = 0x7f080242;

    public static int common_dialog_btn_bg_shape_n_recommend_selector = 0x7f080243;

    public static int common_dialog_btn_bg_shape_r_nonrecommend_press = 0x7f080244;

    public static int common_dialog_btn_bg_shape_r_nonrecommend_selector = 0x7f080245;

    public static int common_dialog_btn_bg_shape_r_normal = 0x7f080246;

    public static int common_dialog_btn_bg_shape_r_recommend_press = 0x7f080247;

    public static int common_dialog_btn_bg_shape_r_recommend_selector = 0x7f080248;

    public static int common_dialog_btn_close_selector = 0x7f080249;

    public static int common_dialog_cancel_guide_icon = 0x7f08024a;

    public static int common_dialog_icon_address = 0x7f08024b;

    public static int common_dialog_icon_anzhi = 0x7f08024c;

    public static int common_dialog_icon_baidu = 0x7f08024d;

    public static int common_dialog_icon_bus_service = 0x7f08024e;

    public static int common_dialog_icon_channel = 0x7f08024f;

    public static int common_dialog_icon_correct = 0x7f080250;

    public static int common_dialog_icon_crash = 0x7f080251;

    public static int common_dialog_icon_gps_error = 0x7f080252;

    public static int common_dialog_icon_heart = 0x7f080253;

    public static int common_dialog_icon_hongbao = 0x7f080254;

    public static int common_dialog_icon_huawei = 0x7f080255;

    public static int common_dialog_icon_info = 0x7f080256;

    public static int common_dialog_icon_jinli = 0x7f080257;

    public static int common_dialog_icon_lenovo = 0x7f080258;

    public static int common_dialog_icon_meizu = 0x7f080259;

    public static int common_dialog_icon_micro_error = 0x7f08025a;

    public static int common_dialog_icon_pay = 0x7f08025b;

    public static int common_dialog_icon_price_rising = 0x7f08025c;

    public static int common_dialog_icon_prompt = 0x7f08025d;

    public static int common_dialog_icon_rongyao = 0x7f08025e;

    public static int common_dialog_icon_samsung = 0x7f08025f;

    public static int common_dialog_icon_samsung_s6 = 0x7f080260;

    public static int common_dialog_icon_smartisan = 0x7f080261;

    public static int common_dialog_icon_success = 0x7f080262;

    public static int common_dialog_icon_thanks = 0x7f080263;

    public static int common_dialog_icon_tianyu = 0x7f080264;

    public static int common_dialog_icon_time = 0x7f080265;

    public static int common_dialog_icon_tuxing = 0x7f080266;

    public static int common_dialog_icon_txshoujiguanjia = 0x7f080267;

    public static int common_dialog_icon_wandoujia = 0x7f080268;

    public static int common_dialog_icon_white_correct = 0x7f080269;

    public static int common_dialog_icon_wifi = 0x7f08026a;

    public static int common_dialog_icon_yingyongbao = 0x7f08026b;

    public static int common_dialog_link_icon = 0x7f08026c;

    public static int common_download_progressbar = 0x7f08026f;

    public static int common_full_open_on_phone = 0x7f080270;

    public static int common_google_signin_btn_icon_dark = 0x7f080273;

    public static int common_google_signin_btn_icon_dark_focused = 0x7f080274;

    public static int common_google_signin_btn_icon_dark_normal = 0x7f080275;

    public static int common_google_signin_btn_icon_dark_normal_background = 0x7f080276;

    public static int common_google_signin_btn_icon_disabled = 0x7f080277;

    public static int common_google_signin_btn_icon_light = 0x7f080278;

    public static int common_google_signin_btn_icon_light_focused = 0x7f080279;

    public static int common_google_signin_btn_icon_light_normal = 0x7f08027a;

    public static int common_google_signin_btn_icon_light_normal_background = 0x7f08027b;

    public static int common_google_signin_btn_text_dark = 0x7f08027c;

    public static int common_google_signin_btn_text_dark_focused = 0x7f08027d;

    public static int common_google_signin_btn_text_dark_normal = 0x7f08027e;

    public static int common_google_signin_btn_text_dark_normal_background = 0x7f08027f;

    public static int common_google_signin_btn_text_disabled = 0x7f080280;

    public static int common_google_signin_btn_text_light = 0x7f080281;

    public static int common_google_signin_btn_text_light_focused = 0x7f080282;

    public static int common_google_signin_btn_text_light_normal = 0x7f080283;

    public static int common_google_signin_btn_text_light_normal_background = 0x7f080284;

    public static int common_icn_information = 0x7f080286;

    public static int common_loading_progress_bar = 0x7f08028a;

    public static int common_popup_press_txt_cancel_color_selector = 0x7f080290;

    public static int common_popup_press_txt_color_selector = 0x7f080291;

    public static int common_popup_press_txt_confirm_color_selector = 0x7f080292;

    public static int common_press_dark_alpha_4_selector = 0x7f080293;

    public static int common_switch_close = 0x7f080295;

    public static int common_switch_open = 0x7f080296;

    public static int common_switch_selector = 0x7f080297;

    public static int common_tips_bg_shape = 0x7f080298;

    public static int common_title_bar_btn_back_selector = 0x7f08029a;

    public static int common_title_bar_ic_back_normal = 0x7f08029b;

    public static int common_title_bar_ic_back_pressed = 0x7f08029c;

    public static int common_titlebar_bg = 0x7f08029e;

    public static int common_titlebar_shadow = 0x7f08029f;

    public static int common_toast_bg = 0x7f0802a0;

    public static int common_toast_icon_complete = 0x7f0802a1;

    public static int common_toast_icon_error = 0x7f0802a2;

    public static int common_toast_icon_info = 0x7f0802a3;

    public static int common_toast_round_corner_bg = 0x7f0802a4;

    public static int container_icon_close_normal = 0x7f0802aa;

    public static int container_icon_close_press = 0x7f0802ab;

    public static int dev_item_background = 0x7f0802fc;

    public static int dev_item_background_normal = 0x7f0802fd;

    public static int dev_item_background_pressed = 0x7f0802fe;

    public static int dialog_ad_pic_ticket = 0x7f080345;

    public static int dialog_bg_weixinpay = 0x7f080347;

    public static int dialog_icn_time = 0x7f080349;

    public static int dialog_icon_correct = 0x7f08034a;

    public static int dialog_icon_weixinpay = 0x7f08034c;

    public static int dialog_info = 0x7f08034d;

    public static int driver_bg_button_common_first = 0x7f08036f;

    public static int driver_dialog_icon_check_box_select = 0x7f080372;

    public static int driver_sdk_close_normal = 0x7f080380;

    public static int driver_sdk_close_pressed = 0x7f080381;

    public static int driver_sdk_close_selector = 0x7f080382;

    public static int driver_sdk_close_selector_light = 0x7f080383;

    public static int driver_sdk_confirm_button_bg = 0x7f080384;

    public static int driver_sdk_confirm_button_text = 0x7f080385;

    public static int driver_sdk_dialog_bg = 0x7f080386;

    public static int driver_sdk_dialog_button_cancel_normal = 0x7f080387;

    public static int driver_sdk_dialog_button_cancel_press = 0x7f080388;

    public static int driver_sdk_dialog_button_cancel_selector = 0x7f080389;

    public static int driver_sdk_dialog_button_normal = 0x7f08038a;

    public static int driver_sdk_dialog_button_ok_normal = 0x7f08038b;

    public static int driver_sdk_dialog_button_ok_press = 0x7f08038c;

    public static int driver_sdk_dialog_button_ok_selector = 0x7f08038d;

    public static int driver_sdk_dialog_button_press = 0x7f08038e;

    public static int driver_sdk_dialog_button_selector = 0x7f08038f;

    public static int driver_sdk_icon_light_on = 0x7f080395;

    public static int driver_sdk_icon_loading = 0x7f080396;

    public static int driver_sdk_icon_ok = 0x7f080398;

    public static int driver_sdk_icon_tips_info = 0x7f08039f;

    public static int driver_sdk_icon_title_back_bill_normal = 0x7f0803a0;

    public static int driver_sdk_icon_title_back_bill_pressed = 0x7f0803a1;

    public static int driver_sdk_icon_title_left_black = 0x7f0803a2;

    public static int driver_sdk_icon_title_left_black_press = 0x7f0803a3;

    public static int driver_sdk_icon_toast_confirm = 0x7f0803a4;

    public static int driver_sdk_icon_toast_info = 0x7f0803a5;

    public static int driver_sdk_icon_web_left_close = 0x7f0803a6;

    public static int driver_sdk_icon_web_left_close_press = 0x7f0803a7;

    public static int driver_sdk_light_title_bar_back = 0x7f0803a8;

    public static int driver_sdk_network_error = 0x7f0803a9;

    public static int driver_sdk_progress_bar = 0x7f0803aa;

    public static int driver_sdk_progress_bg = 0x7f0803ab;

    public static int driver_sdk_qr_scan_grid = 0x7f0803ac;

    public static int driver_sdk_selector_title_back = 0x7f0803ae;

    public static int driver_sdk_selector_title_back_light = 0x7f0803af;

    public static int driver_sdk_selector_title_bar_button = 0x7f0803b0;

    public static int driver_sdk_selector_webview_rounded_background = 0x7f0803b2;

    public static int driver_sdk_webview_title_bar_more = 0x7f0803b9;

    public static int env_icon_btn = 0x7f0803bc;

    public static int gd_floating_permission_hint = 0x7f08046b;

    public static int gd_ui_bottom_popup_gradient_mask = 0x7f080472;

    public static int gdui_bottom_popup_shadow = 0x7f080473;

    public static int gdui_light_title_bar_shadow = 0x7f080474;

    public static int gdui_toast_bg = 0x7f080475;

    public static int gdui_toast_bg_dark = 0x7f080476;

    public static int gdui_toast_failure_icon = 0x7f080477;

    public static int gdui_toast_failure_icon_dark = 0x7f080478;

    public static int gdui_toast_success_icon = 0x7f080479;

    public static int gdui_toast_success_icon_dark = 0x7f08047a;

    public static int global_add_icon = 0x7f080483;

    public static int global_brand_gradient = 0x7f080484;

    public static int global_card_btn_bg_selector = 0x7f080485;

    public static int global_carpool_confirm_pickup_icon = 0x7f080486;

    public static int global_carpool_default_car_icon = 0x7f080487;

    public static int global_carpool_newbie_guide_icon = 0x7f080488;

    public static int global_carpool_overview_icon = 0x7f080489;

    public static int global_carpool_people_down_icon = 0x7f08048a;

    public static int global_carpool_people_loading = 0x7f08048b;

    public static int global_carpool_people_up_icon = 0x7f08048c;

    public static int global_checkbox_item_bg_selector = 0x7f0804bf;

    public static int global_checkbox_item_round_corner_bg_selector = 0x7f0804c0;

    public static int global_checkbox_item_text_color_selector = 0x7f0804c1;

    public static int global_checkbox_multiple_selected = 0x7f0804c2;

    public static int global_checkbox_multiple_selector = 0x7f0804c3;

    public static int global_checkbox_multiple_unselected = 0x7f0804c4;

    public static int global_checkbox_selected = 0x7f0804c5;

    public static int global_checkbox_selector = 0x7f0804c6;

    public static int global_checkbox_unable = 0x7f0804c7;

    public static int global_checkbox_unselected = 0x7f0804c8;

    public static int global_com_icon_radio_large_sel = 0x7f0804c9;

    public static int global_com_icon_radio_small_sel = 0x7f0804ca;

    public static int global_dot_dropoff_icon = 0x7f0804cc;

    public static int global_dot_pickup_icon = 0x7f0804cd;

    public static int global_driver_base_icon_bg = 0x7f0804cf;

    public static int global_driver_bottom_popup_scroll_bottom_mask = 0x7f0804d0;

    public static int global_driver_icon_arrow = 0x7f0804d1;

    public static int global_driver_icon_long_arrow = 0x7f0804d2;

    public static int global_driver_icon_prompt_caveat = 0x7f0804d3;

    public static int global_driver_icon_prompt_ring = 0x7f0804d4;

    public static int global_driver_icon_titlebar_close = 0x7f0804d5;

    public static int global_driver_main_button_bg = 0x7f0804d6;

    public static int global_driver_main_button_bg_dart = 0x7f0804d7;

    public static int global_driver_popup_extra_bg = 0x7f0804d8;

    public static int global_driver_popup_main_bg = 0x7f0804d9;

    public static int global_driver_popup_main_bg_dark = 0x7f0804da;

    public static int global_driver_sub_button_bg = 0x7f0804db;

    public static int global_driver_sub_button_bg_dark = 0x7f0804dc;

    public static int global_driver_warning_solid_button_bg = 0x7f0804dd;

    public static int global_driver_warning_solid_button_bg_dark = 0x7f0804de;

    public static int global_driver_warning_stroke_button_bg = 0x7f0804df;

    public static int global_driver_warning_stroke_button_bg_dark = 0x7f0804e0;

    public static int global_estimate_car_item_title_selected = 0x7f0804e1;

    public static int global_estimate_car_item_title_selector = 0x7f0804e2;

    public static int global_estimate_car_item_title_unselected = 0x7f0804e3;

    public static int global_estimate_default_car_icon = 0x7f0804e4;

    public static int global_evaluated_icon_star_able = 0x7f0804e5;

    public static int global_evaluated_icon_star_disable = 0x7f0804e6;

    public static int global_evaluated_star_selector = 0x7f0804e7;

    public static int global_ggk_default_big_bg = 0x7f0804eb;

    public static int global_ggk_default_dialog_up = 0x7f0804ec;

    public static int global_ggk_default_small_bg = 0x7f0804ed;

    public static int global_heat_map_guide = 0x7f080516;

    public static int global_item_circle_bg_selector = 0x7f08051d;

    public static int global_item_circle_text_color_selector = 0x7f08051e;

    public static int global_main_button_text_color_selector = 0x7f080520;

    public static int global_new_estimate_item_selected_bg = 0x7f080527;

    public static int global_new_estimate_vertical_item_bg_selecor = 0x7f080528;

    public static int global_new_estimate_vertical_selected_mark = 0x7f080529;

    public static int global_new_evaluate_cancel_dialog_button_ok_bg = 0x7f08052a;

    public static int global_new_evaluate_tag_text_bg_normal = 0x7f08052f;

    public static int global_new_evaluate_tag_text_bg_sel = 0x7f080530;

    public static int global_new_evaluate_tag_text_bg_selector = 0x7f080531;

    public static int global_new_evaluate_tag_text_color_selector = 0x7f080533;

    public static int global_new_evaluate_tip_bg_sel = 0x7f080534;

    public static int global_new_ui_car_detail_bg = 0x7f080536;

    public static int global_overall_main_button_selector = 0x7f080545;

    public static int global_overall_secondary_button_selector = 0x7f080546;

    public static int global_pass_point_icon = 0x7f080547;

    public static int global_pin_icon_dropoff = 0x7f08054a;

    public static int global_pin_icon_pickup = 0x7f08054b;

    public static int global_secondary_button_text_color_selector = 0x7f080570;

    public static int global_section_main_button_selector = 0x7f080571;

    public static int global_section_secondary_button_selector = 0x7f080572;

    public static int global_submit_btn_bg_final_selector = 0x7f080576;

    public static int global_submit_btn_bg_new_selector = 0x7f080578;

    public static int global_submit_btn_bg_selector = 0x7f080579;

    public static int global_submit_btn_round_corner_bg_selector = 0x7f08057a;

    public static int global_submit_btn_text_color_selector = 0x7f08057b;

    public static int global_youxiang_guide_flow_bubble_icon = 0x7f080582;

    public static int global_youxiang_newbie_guide_icon = 0x7f080583;

    public static int global_youxiang_upgrade_icon = 0x7f080584;

    public static int globalapp_background = 0x7f080585;

    public static int globalcommon_dialog_bg_shape = 0x7f080586;

    public static int googleg_disabled_color_18 = 0x7f0805b3;

    public static int googleg_standard_color_18 = 0x7f0805b4;

    public static int icon_check_false = 0x7f080752;

    public static int icon_check_true = 0x7f080753;

    public static int icon_common_checkbox_checked = 0x7f08075d;

    public static int icon_common_checkbox_unchecked = 0x7f08075f;

    public static int icon_global_tips_close = 0x7f080777;

    public static int item_selected = 0x7f08090b;

    public static int location_blue_gradient = 0x7f080943;

    public static int model_list_icon_people = 0x7f080c5e;

    public static int model_list_icon_price_increased = 0x7f080c5f;

    public static int nav_icon_arrow_def = 0x7f080c91;

    public static int notification_action_background = 0x7f080cb0;

    public static int notification_bg = 0x7f080cb1;

    public static int notification_bg_low = 0x7f080cb2;

    public static int notification_bg_low_normal = 0x7f080cb3;

    public static int notification_bg_low_pressed = 0x7f080cb4;

    public static int notification_bg_normal = 0x7f080cb5;

    public static int notification_bg_normal_pressed = 0x7f080cb6;

    public static int notification_icon_background = 0x7f080cb7;

    public static int notification_template_icon_bg = 0x7f080cb9;

    public static int notification_template_icon_low_bg = 0x7f080cba;

    public static int notification_tile_bg = 0x7f080cbb;

    public static int notify_panel_notification_icon_bg = 0x7f080cbc;

    public static int pick_up_green_gradient = 0x7f080ea6;

    public static int popup_icon_close_def = 0x7f080ec6;

    public static int popup_icon_close_tap = 0x7f080ec7;

    public static int remind_yellow_gradient = 0x7f080ef4;

    public static int safety_blue_gradient = 0x7f080f09;

    public static int setting_btn_switch = 0x7f080f3d;

    public static int shape_button_orange_default = 0x7f080f59;

    public static int shape_button_orange_pressed = 0x7f080f5a;

    public static int swarm = 0x7f080ff1;

    public static int tips_guide_circle = 0x7f081002;

    public static int tips_guide_icon = 0x7f081003;

    public static int tips_guide_ring = 0x7f081004;

    public static int tips_icon_close = 0x7f081005;

    public static int tips_pic_triangle = 0x7f081006;

    public static int titlebar1 = 0x7f081008;

    public static int toast_icon_right = 0x7f081009;

    public static int toast_icon_time = 0x7f08100a;

    public static int toast_icon_warning = 0x7f08100b;

    public static int tooltip_frame_dark = 0x7f081067;

    public static int tooltip_frame_light = 0x7f081068;

    public static int transparent = 0x7f0810b7;

    public static int warning_red_gradient = 0x7f08122c;

    public static int webview_common_title_bar_btn_close_selector = 0x7f08122f;

    public static int webview_common_title_bar_btn_more_selector = 0x7f081230;

    public static int webview_title_bar_close_normal = 0x7f081232;

    public static int webview_title_bar_close_pressed = 0x7f081233;

    public static int webview_title_bar_more_normal = 0x7f081235;

    public static int webview_title_bar_more_pressed = 0x7f081236;

    private drawable() {
    }
  }
}
