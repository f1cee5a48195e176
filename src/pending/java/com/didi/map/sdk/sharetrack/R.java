package com.didi.map.sdk.sharetrack;

public final class R {

    public static final class drawable {

        private drawable() {}

        public static int abc_ab_share_pack_mtrl_alpha = 2131230866;

        public static int abc_action_bar_item_background_material = 2131230867;

        public static int abc_btn_borderless_material = 2131230868;

        public static int abc_btn_check_material = 2131230869;

        public static int abc_btn_check_material_anim = 2131230870;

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

        public static int abc_star_black_48dp = 2131230929;

        public static int abc_star_half_black_48dp = 2131230930;

        public static int abc_switch_thumb_material = 2131230931;

        public static int abc_switch_track_mtrl_alpha = 2131230932;

        public static int abc_tab_indicator_material = 2131230933;

        public static int abc_tab_indicator_mtrl_alpha = 2131230934;

        public static int abc_text_cursor_material = 2131230935;

        public static int abc_text_select_handle_left_mtrl = 2131230936;

        public static int abc_text_select_handle_middle_mtrl = 2131230937;

        public static int abc_text_select_handle_right_mtrl = 2131230938;

        public static int abc_textfield_activated_mtrl_alpha = 2131230939;

        public static int abc_textfield_default_mtrl_alpha = 2131230940;

        public static int abc_textfield_search_activated_mtrl_alpha = 2131230941;

        public static int abc_textfield_search_default_mtrl_alpha = 2131230942;

        public static int abc_textfield_search_material = 2131230943;

        public static int abc_vector_test = 2131230944;

        public static int ac_icon_light = 2131230945;

        public static int alpha_star = 2131230954;

        public static int amu_bubble_mask = 2131230955;

        public static int amu_bubble_shadow = 2131230956;

        public static int animated_check = 2131230957;

        public static int animated_close = 2131230958;

        public static int animated_confirm_button = 2131230959;

        public static int animated_deny_button = 2131230960;

        public static int avd_hide_password = 2131230963;

        public static int avd_show_password = 2131230964;

        public static int base_one_address_hot_city_star = 2131230972;

        public static int bearingless_gpslost_navigation_chevron = 2131230974;

        public static int bearingless_navigation_chevron = 2131230975;

        public static int bearingless_navigation_chevron_map_colors2 = 2131230976;

        public static int bearingless_navigation_chevron_night = 2131230977;

        public static int bearingless_navigation_chevron_night_map_colors2 = 2131230978;

        public static int bg_common_btn_free_dialog = 2131230989;

        public static int bg_common_btn_pressed_free_dialog = 2131230990;

        public static int biking_blue_dot = 2131231048;

        public static int biking_grey_dot = 2131231049;

        public static int blue_arrow = 2131231053;

        public static int blue_arrow_map_colors2 = 2131231054;

        public static int blue_cone_120 = 2131231055;

        public static int blue_cone_120_map_colors2 = 2131231056;

        public static int blue_cone_120_satellite = 2131231057;

        public static int blue_cone_120_satellite_map_colors2 = 2131231058;

        public static int blue_cone_150 = 2131231059;

        public static int blue_cone_150_map_colors2 = 2131231060;

        public static int blue_cone_150_satellite = 2131231061;

        public static int blue_cone_150_satellite_map_colors2 = 2131231062;

        public static int blue_cone_60 = 2131231063;

        public static int blue_cone_60_map_colors2 = 2131231064;

        public static int blue_cone_60_satellite = 2131231065;

        public static int blue_cone_60_satellite_map_colors2 = 2131231066;

        public static int blue_cone_90 = 2131231067;

        public static int blue_cone_90_map_colors2 = 2131231068;

        public static int blue_cone_90_satellite = 2131231069;

        public static int blue_cone_90_satellite_map_colors2 = 2131231070;

        public static int blue_cone_transparent = 2131231071;

        public static int blue_dot = 2131231072;

        public static int blue_dot_pulsate = 2131231073;

        public static int blue_dot_pulsate_map_colors2 = 2131231074;

        public static int blue_walking_alternate_dot = 2131231075;

        public static int blue_walking_alternate_dot_dim = 2131231076;

        public static int blue_walking_dot = 2131231077;

        public static int blue_walking_dot_dim = 2131231078;

        public static int blue_walking_dot_dim_map_colors2 = 2131231079;

        public static int blue_walking_dot_map_colors2 = 2131231080;

        public static int blue_walking_dot_night = 2131231081;

        public static int blue_walking_dot_night_map_colors2 = 2131231082;

        public static int bottom_dialog_button_selector = 2131231098;

        public static int btn_checkbox_checked_mtrl = 2131231119;

        public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231120;

        public static int btn_checkbox_unchecked_mtrl = 2131231121;

        public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231122;

        public static int btn_orangeshape_selector = 2131231123;

        public static int btn_radio_off_mtrl = 2131231126;

        public static int btn_radio_off_to_on_mtrl_animation = 2131231127;

        public static int btn_radio_on_mtrl = 2131231128;

        public static int btn_radio_on_to_off_mtrl_animation = 2131231129;

        public static int button_compass = 2131231188;

        public static int button_compass_highlighted = 2131231189;

        public static int button_compass_night = 2131231190;

        public static int button_compass_night_highlighted = 2131231191;

        public static int button_compass_night_selector = 2131231192;

        public static int button_compass_selector = 2131231193;

        public static int camera_bubble_bg_lb_day = 2131231195;

        public static int camera_bubble_bg_lt_day = 2131231196;

        public static int camera_bubble_bg_rb_day = 2131231197;

        public static int camera_bubble_bg_rt_day = 2131231198;

        public static int camera_dialog_progress_hz = 2131231199;

        public static int camera_limit_day = 2131231200;

        public static int camera_limit_redlight_merge_day = 2131231201;

        public static int camera_monitoring_day = 2131231202;

        public static int camera_redlight_day = 2131231204;

        public static int checkbox_check_status = 2131231221;

        public static int chevron_ghost_navigation_chevron_night = 2131231222;

        public static int chevron_gpslost_night_disc = 2131231223;

        public static int chevron_navigation_chevron = 2131231224;

        public static int chevron_navigation_chevron_map_colors2 = 2131231225;

        public static int chevron_navigation_chevron_night = 2131231226;

        public static int chevron_navigation_chevron_night_map_colors2 = 2131231227;

        public static int chevron_navigation_disc = 2131231228;

        public static int chevron_navigation_disc_night = 2131231229;

        public static int chevron_navigation_disc_night_map_colors2 = 2131231230;

        public static int client_injected_default_cap = 2131231233;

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

        public static int common_download_progressbar = 2131231343;

        public static int common_full_open_on_phone = 2131231344;

        public static int common_google_signin_btn_icon_dark = 2131231347;

        public static int common_google_signin_btn_icon_dark_focused = 2131231348;

        public static int common_google_signin_btn_icon_dark_normal = 2131231349;

        public static int common_google_signin_btn_icon_dark_normal_background = 2131231350;

        public static int common_google_signin_btn_icon_disabled = 2131231351;

        public static int common_google_signin_btn_icon_light = 2131231352;

        public static int common_google_signin_btn_icon_light_focused = 2131231353;

        public static int common_google_signin_btn_icon_light_normal = 2131231354;

        public static int common_google_signin_btn_icon_light_normal_background = 2131231355;

        public static int common_google_signin_btn_text_dark = 2131231356;

        public static int common_google_signin_btn_text_dark_focused = 2131231357;

        public static int common_google_signin_btn_text_dark_normal = 2131231358;

        public static int common_google_signin_btn_text_dark_normal_background = 2131231359;

        public static int common_google_signin_btn_text_disabled = 2131231360;

        public static int common_google_signin_btn_text_light = 2131231361;

        public static int common_google_signin_btn_text_light_focused = 2131231362;

        public static int common_google_signin_btn_text_light_normal = 2131231363;

        public static int common_google_signin_btn_text_light_normal_background = 2131231364;

        public static int common_icn_information = 2131231366;

        public static int common_loading_icon = 2131231369;

        public static int common_loading_progress_bar = 2131231370;

        public static int common_popup_press_txt_cancel_color_selector = 2131231376;

        public static int common_popup_press_txt_color_selector = 2131231377;

        public static int common_popup_press_txt_confirm_color_selector = 2131231378;

        public static int common_press_dark_alpha_4_selector = 2131231379;

        public static int common_progress_bar = 2131231380;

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

        public static int contribution_eye_icon = 2131231404;

        public static int contribution_header_bg = 2131231405;

        public static int cur_road_name_bg = 2131231462;

        public static int cur_road_name_night_bg = 2131231463;

        public static int cur_road_name_white_bg = 2131231464;

        public static int da_generic_exit_left = 2131231466;

        public static int da_generic_exit_right = 2131231467;

        public static int da_generic_exit_unknown = 2131231468;

        public static int default_cap = 2131231473;

        public static int demo_ic_loc = 2131231475;

        public static int demo_ic_match = 2131231476;

        public static int design_fab_background = 2131231477;

        public static int design_ic_visibility = 2131231478;

        public static int design_ic_visibility_off = 2131231479;

        public static int design_password_eye = 2131231480;

        public static int design_snackbar_background = 2131231481;

        public static int dev_item_background = 2131231484;

        public static int dev_item_background_normal = 2131231485;

        public static int dev_item_background_pressed = 2131231486;

        public static int dialog_ad_pic_ticket = 2131231557;

        public static int dialog_bg_weixinpay = 2131231559;

        public static int dialog_button_selector = 2131231560;

        public static int dialog_icn_time = 2131231561;

        public static int dialog_icon_correct = 2131231562;

        public static int dialog_icon_weixinpay = 2131231564;

        public static int dialog_info = 2131231565;

        public static int didi_map_logo = 2131231570;

        public static int didi_map_logo_night = 2131231571;

        public static int divider_detail_item_1_dp = 2131231586;

        public static int divider_height_10_dp = 2131231587;

        public static int divider_height_30_dp = 2131231588;

        public static int drive_blue_dot = 2131231593;

        public static int drive_grey_dot = 2131231594;

        public static int drive_red_dot = 2131231595;

        public static int falsh_bg = 2131231678;

        public static int free_dialog_bg_shape_2 = 2131231709;

        public static int free_dialog_bg_shape_6 = 2131231710;

        public static int free_dialog_place_holder = 2131231711;

        public static int free_dialog_place_holder_fill = 2131231712;

        public static int generic_above_shadow = 2131231867;

        public static int generic_exit_left = 2131231868;

        public static int generic_exit_right = 2131231869;

        public static int generic_exit_unknown = 2131231870;

        public static int generic_rounded_rectangle = 2131231871;

        public static int generic_rounded_rectangle_night = 2131231872;

        public static int generic_two_horizontal_lines = 2131231873;

        public static int generic_two_horizontal_lines_night = 2131231874;

        public static int globalcommon_dialog_bg_shape = 2131232134;

        public static int googleg_disabled_color_18 = 2131232179;

        public static int googleg_standard_color_18 = 2131232180;

        public static int hawaii_dot_texture_default = 2131232203;

        public static int hawaii_locator_day_big_tilt = 2131232204;

        public static int hawaii_locator_gray_big = 2131232205;

        public static int hawaii_locator_night_big_tilt = 2131232206;

        public static int hawaii_locator_overview_with_beam_day = 2131232207;

        public static int hawaii_locator_overview_with_beam_night = 2131232208;

        public static int hawaii_locator_tilt_with_beam_day = 2131232209;

        public static int hawaii_locator_tilt_with_beam_night = 2131232210;

        public static int hawaii_locator_universal_normal_day = 2131232211;

        public static int hawaii_locator_universal_normal_night = 2131232212;

        public static int hawaii_locator_universal_tilt_day = 2131232213;

        public static int hawaii_locator_universal_tilt_night = 2131232214;

        public static int hawk_eye_button_bg = 2131232215;

        public static int hawk_eye_button_bg_night = 2131232216;

        public static int hawk_eye_button_clicked_bg = 2131232217;

        public static int hawk_eye_button_clicked_bg_night = 2131232218;

        public static int hawk_eye_detail_bg = 2131232219;

        public static int hawk_eye_detail_bg_night = 2131232220;

        public static int hawk_eye_window_bg_night = 2131232221;

        public static int ic_arrow_down_24dp = 2131232232;

        public static int ic_clock_black_24dp = 2131232250;

        public static int ic_compass_needle = 2131232253;

        public static int ic_compass_north = 2131232254;

        public static int ic_compass_north_night = 2131232255;

        public static int ic_demo_loc = 2131232257;

        public static int ic_demo_match = 2131232258;

        public static int ic_demo_match_pre = 2131232259;

        public static int ic_keyboard_black_24dp = 2131232332;

        public static int ic_launcher_background = 2131232335;

        public static int ic_launcher_foreground = 2131232336;

        public static int ic_mod_transit_notice_alert = 2131232356;

        public static int ic_mod_transit_notice_information = 2131232357;

        public static int ic_mod_transit_notice_warning = 2131232358;

        public static int ic_mtrl_checked_circle = 2131232489;

        public static int ic_mtrl_chip_checked_black = 2131232490;

        public static int ic_mtrl_chip_checked_circle = 2131232491;

        public static int ic_mtrl_chip_close_circle = 2131232492;

        public static int ic_qu_addplace = 2131232500;

        public static int ic_qu_appbar_check = 2131232501;

        public static int ic_qu_appbar_check_wht = 2131232502;

        public static int ic_qu_appbar_close = 2131232503;

        public static int ic_qu_appbar_close_night = 2131232504;

        public static int ic_qu_fab_circle = 2131232505;

        public static int ic_qu_fab_shadow = 2131232506;

        public static int ic_qu_mini_fab_shadow = 2131232507;

        public static int ic_qu_nav_alternates_day = 2131232508;

        public static int ic_qu_nav_alternates_night = 2131232509;

        public static int ic_qu_offline_error_nopadding = 2131232510;

        public static int ic_qu_sb_traffic = 2131232511;

        public static int ic_qu_swap_horizontal = 2131232512;

        public static int ic_qu_then_green = 2131232513;

        public static int ic_qu_then_green_night = 2131232514;

        public static int ic_qu_then_grey = 2131232515;

        public static int ic_resume = 2131232518;

        public static int ic_transit_notice_alert = 2131232533;

        public static int ic_transit_notice_information = 2131232534;

        public static int ic_transit_notice_warning = 2131232535;

        public static int ic_triangle_report_incident_day_32 = 2131232537;

        public static int ic_triangle_report_incident_night_32 = 2131232538;

        public static int icon_check_false = 2131232594;

        public static int icon_check_true = 2131232595;

        public static int icon_common_checkbox_checked = 2131232605;

        public static int icon_common_checkbox_unchecked = 2131232607;

        public static int img_map_dialog_close_day = 2131233012;

        public static int img_map_dialog_close_night = 2131233013;

        public static int incognito_arrow = 2131233015;

        public static int incognito_cone_120 = 2131233016;

        public static int incognito_cone_120_satellite = 2131233017;

        public static int incognito_cone_150 = 2131233018;

        public static int incognito_cone_150_satellite = 2131233019;

        public static int incognito_cone_60 = 2131233020;

        public static int incognito_cone_60_satellite = 2131233021;

        public static int incognito_cone_90 = 2131233022;

        public static int incognito_cone_90_satellite = 2131233023;

        public static int incognito_dot = 2131233024;

        public static int incognito_dot_glow = 2131233025;

        public static int indeterminate_route_alternate_dot = 2131233026;

        public static int indeterminate_route_alternate_dot_dim = 2131233027;

        public static int indeterminate_route_dot = 2131233028;

        public static int indeterminate_route_dot_dim = 2131233029;

        public static int inner_route_ic = 2131233030;

        public static int innerbg = 2131233031;

        public static int item_selected = 2131233035;

        public static int lane_normal = 2131233037;

        public static int lane_normal_short = 2131233038;

        public static int lane_sharp = 2131233039;

        public static int lane_sharp_short = 2131233040;

        public static int lane_slight = 2131233041;

        public static int lane_slight_tall = 2131233042;

        public static int lane_straight = 2131233043;

        public static int lane_straight_tall = 2131233044;

        public static int lane_stub = 2131233045;

        public static int lane_tick = 2131233046;

        public static int lane_uturn = 2131233047;

        public static int lane_uturn_short = 2131233048;

        public static int lite_nav_chevron = 2131233087;

        public static int lite_nav_glow = 2131233088;

        public static int lite_nav_gray_chevron = 2131233089;

        public static int maneuver_depart = 2131233172;

        public static int maneuver_destination = 2131233173;

        public static int maneuver_destination_left = 2131233174;

        public static int maneuver_destination_right = 2131233175;

        public static int maneuver_destination_straight = 2131233176;

        public static int maneuver_fork_left = 2131233177;

        public static int maneuver_fork_right = 2131233178;

        public static int maneuver_keep_left = 2131233179;

        public static int maneuver_keep_right = 2131233180;

        public static int maneuver_merge = 2131233181;

        public static int maneuver_merge_left = 2131233182;

        public static int maneuver_merge_right = 2131233183;

        public static int maneuver_name_change = 2131233184;

        public static int maneuver_off_ramp_keep_left = 2131233185;

        public static int maneuver_off_ramp_keep_right = 2131233186;

        public static int maneuver_off_ramp_normal_left = 2131233187;

        public static int maneuver_off_ramp_normal_right = 2131233188;

        public static int maneuver_off_ramp_sharp_left = 2131233189;

        public static int maneuver_off_ramp_sharp_right = 2131233190;

        public static int maneuver_off_ramp_slight_left = 2131233191;

        public static int maneuver_off_ramp_slight_right = 2131233192;

        public static int maneuver_off_ramp_u_turn_left = 2131233193;

        public static int maneuver_off_ramp_u_turn_right = 2131233194;

        public static int maneuver_on_ramp_keep_left = 2131233195;

        public static int maneuver_on_ramp_keep_right = 2131233196;

        public static int maneuver_on_ramp_normal_left = 2131233197;

        public static int maneuver_on_ramp_normal_right = 2131233198;

        public static int maneuver_on_ramp_sharp_left = 2131233199;

        public static int maneuver_on_ramp_sharp_right = 2131233200;

        public static int maneuver_on_ramp_slight_left = 2131233201;

        public static int maneuver_on_ramp_slight_right = 2131233202;

        public static int maneuver_on_ramp_u_turn_left = 2131233203;

        public static int maneuver_on_ramp_u_turn_right = 2131233204;

        public static int maneuver_roundabout_enter_and_exit_ccw = 2131233205;

        public static int maneuver_roundabout_enter_and_exit_ccw_normal_left = 2131233206;

        public static int maneuver_roundabout_enter_and_exit_ccw_normal_right = 2131233207;

        public static int maneuver_roundabout_enter_and_exit_ccw_sharp_left = 2131233208;

        public static int maneuver_roundabout_enter_and_exit_ccw_sharp_right = 2131233209;

        public static int maneuver_roundabout_enter_and_exit_ccw_slight_left = 2131233210;

        public static int maneuver_roundabout_enter_and_exit_ccw_slight_right = 2131233211;

        public static int maneuver_roundabout_enter_and_exit_ccw_straight = 2131233212;

        public static int maneuver_roundabout_enter_and_exit_ccw_u_turn = 2131233213;

        public static int maneuver_roundabout_enter_and_exit_cw = 2131233214;

        public static int maneuver_roundabout_enter_and_exit_cw_normal_left = 2131233215;

        public static int maneuver_roundabout_enter_and_exit_cw_normal_right = 2131233216;

        public static int maneuver_roundabout_enter_and_exit_cw_sharp_left = 2131233217;

        public static int maneuver_roundabout_enter_and_exit_cw_sharp_right = 2131233218;

        public static int maneuver_roundabout_enter_and_exit_cw_slight_left = 2131233219;

        public static int maneuver_roundabout_enter_and_exit_cw_slight_right = 2131233220;

        public static int maneuver_roundabout_enter_and_exit_cw_straight = 2131233221;

        public static int maneuver_roundabout_enter_and_exit_cw_u_turn = 2131233222;

        public static int maneuver_roundabout_enter_ccw = 2131233223;

        public static int maneuver_roundabout_enter_cw = 2131233224;

        public static int maneuver_roundabout_exit_ccw = 2131233225;

        public static int maneuver_roundabout_exit_cw = 2131233226;

        public static int maneuver_straight = 2131233227;

        public static int maneuver_turn_normal_left = 2131233228;

        public static int maneuver_turn_normal_right = 2131233229;

        public static int maneuver_turn_sharp_left = 2131233230;

        public static int maneuver_turn_sharp_right = 2131233231;

        public static int maneuver_turn_slight_left = 2131233232;

        public static int maneuver_turn_slight_right = 2131233233;

        public static int maneuver_u_turn_left = 2131233234;

        public static int maneuver_u_turn_right = 2131233235;

        public static int map_aoi_entrance = 2131233236;

        public static int map_bt_pop_bg_day = 2131233237;

        public static int map_bt_pop_bg_night = 2131233238;

        public static int map_bubble_direct_left_bg = 2131233239;

        public static int map_bubble_direct_right_bg = 2131233240;

        public static int map_camera_bg_grd_day = 2131233241;

        public static int map_camera_bg_grd_night = 2131233242;

        public static int map_d_bubble_bg_lb_day = 2131233243;

        public static int map_d_bubble_bg_lb_night = 2131233244;

        public static int map_d_bubble_bg_lt_day = 2131233245;

        public static int map_d_bubble_bg_lt_night = 2131233246;

        public static int map_d_bubble_bg_rb_day = 2131233247;

        public static int map_d_bubble_bg_rb_night = 2131233248;

        public static int map_d_bubble_bg_rt_day = 2131233249;

        public static int map_d_bubble_bg_rt_night = 2131233250;

        public static int map_d_road_bubble_bg_lt = 2131233251;

        public static int map_d_road_bubble_bg_mt = 2131233252;

        public static int map_d_road_bubble_bg_rt = 2131233253;

        public static int map_guide_direction_left_ic = 2131233254;

        public static int map_guide_direction_right_ic = 2131233255;

        public static int map_guide_info_bg = 2131233256;

        public static int map_internal_road_bubble_bg = 2131233257;

        public static int map_light_green_inbg = 2131233258;

        public static int map_light_green_inbg_night = 2131233259;

        public static int map_light_red_inbg = 2131233260;

        public static int map_light_red_inbg_night = 2131233261;

        public static int map_light_yellow_inbg = 2131233262;

        public static int map_light_yellow_inbg_night = 2131233263;

        public static int map_line_dot_new_version = 2131233264;

        public static int map_nav_item_recommend_bg = 2131233265;

        public static int map_nav_prompt_red_point = 2131233266;

        public static int map_nav_prompt_red_point_night = 2131233267;

        public static int map_nav_top_below_bg = 2131233268;

        public static int map_optimal_dialog_bg_day = 2131233269;

        public static int map_optimal_dialog_bg_night = 2131233270;

        public static int map_optimal_route_change_bg = 2131233271;

        public static int map_optimal_route_tips_no_day = 2131233272;

        public static int map_optimal_route_tips_no_night = 2131233273;

        public static int map_optimal_route_tips_ok_day = 2131233274;

        public static int map_optimal_route_tips_ok_night = 2131233275;

        public static int map_optimal_tips_divider = 2131233276;

        public static int map_router_lane_tip_left = 2131233277;

        public static int map_router_lane_tip_right = 2131233278;

        public static int map_setting_2gis_ic_normal = 2131233279;

        public static int map_setting_2gis_ic_not_install = 2131233280;

        public static int map_setting_arrow_right = 2131233281;

        public static int map_setting_arrow_right_night = 2131233282;

        public static int map_setting_arrow_selector_new = 2131233283;

        public static int map_setting_arrow_selector_night_new = 2131233284;

        public static int map_setting_back_normal_new = 2131233285;

        public static int map_setting_back_normal_night_new = 2131233286;

        public static int map_setting_back_selector_new = 2131233287;

        public static int map_setting_back_selector_night_new = 2131233288;

        public static int map_setting_close_new = 2131233289;

        public static int map_setting_close_night_new = 2131233290;

        public static int map_setting_close_selected_new = 2131233291;

        public static int map_setting_close_selected_night_new = 2131233292;

        public static int map_setting_dialog_bg = 2131233293;

        public static int map_setting_dialog_btn_bg = 2131233294;

        public static int map_setting_dialog_btn_normal = 2131233295;

        public static int map_setting_dialog_btn_press = 2131233296;

        public static int map_setting_google_map_ic_normal_new = 2131233297;

        public static int map_setting_google_map_ic_not_install_new = 2131233298;

        public static int map_setting_huawei_ic_normal = 2131233299;

        public static int map_setting_huawei_ic_not_install = 2131233300;

        public static int map_setting_inner_nav_ic_new = 2131233301;

        public static int map_setting_keep_tips_dialog_bg_new = 2131233302;

        public static int map_setting_keep_tips_dialog_bg_night_new = 2131233303;

        public static int map_setting_nav_item_selector_v1 = 2131233304;

        public static int map_setting_nav_item_selector_v2_new = 2131233305;

        public static int map_setting_nav_item_selector_v2_night_new = 2131233306;

        public static int map_setting_nav_textitem_selector_new = 2131233307;

        public static int map_setting_nav_textitem_selector_night_new = 2131233308;

        public static int map_setting_on_off_selected_new = 2131233309;

        public static int map_setting_on_off_selected_night_new = 2131233310;

        public static int map_setting_over_speed_flashing = 2131233311;

        public static int map_setting_over_speed_flashing_night = 2131233312;

        public static int map_setting_over_speed_no_flashing = 2131233313;

        public static int map_setting_over_speed_no_flashing_night = 2131233314;

        public static int map_setting_radio_selected = 2131233315;

        public static int map_setting_radio_selected_icon = 2131233316;

        public static int map_setting_radio_selected_icon_v2_new = 2131233317;

        public static int map_setting_radio_selected_icon_v2_night_new = 2131233318;

        public static int map_setting_radio_selected_v1 = 2131233319;

        public static int map_setting_radio_unable_v1 = 2131233320;

        public static int map_setting_radio_uninstall_v2_new = 2131233321;

        public static int map_setting_radio_unselected_icon_v2_new = 2131233322;

        public static int map_setting_radio_unselected_icon_v2_night_new = 2131233323;

        public static int map_setting_radio_unselected_v1 = 2131233324;

        public static int map_setting_recommend_flag = 2131233325;

        public static int map_setting_switch_off_new = 2131233326;

        public static int map_setting_switch_off_night_new = 2131233327;

        public static int map_setting_switch_on_new = 2131233328;

        public static int map_setting_switch_on_night_new = 2131233329;

        public static int map_setting_waze_ic_normal_new = 2131233330;

        public static int map_setting_waze_ic_not_install_new = 2131233331;

        public static int map_setting_window_icon_normal = 2131233332;

        public static int map_setting_window_icon_selected = 2131233333;

        public static int map_setting_window_new_bg = 2131233334;

        public static int map_setting_window_new_bg_new = 2131233335;

        public static int map_setting_window_new_bg_night_new = 2131233336;

        public static int map_setting_window_selected = 2131233337;

        public static int map_setting_yandex_map_ic_normal = 2131233338;

        public static int map_setting_yandex_map_ic_not_install = 2131233339;

        public static int map_setting_yandex_navigation_ic_normal = 2131233340;

        public static int map_setting_yandex_navigation_ic_not_install = 2131233341;

        public static int map_st_keep_dialog_bt_bg_day_new = 2131233342;

        public static int map_st_keep_dialog_bt_bg_night_new = 2131233343;

        public static int map_st_keep_dialog_stroke_btn_bg = 2131233344;

        public static int map_st_mr_tips_btn_bg = 2131233345;

        public static int map_st_mr_tips_stroke_btn_bg = 2131233346;

        public static int map_st_mr_tips_stroke_btn_bg_new = 2131233347;

        public static int map_st_mr_tips_stroke_btn_bg_night_new = 2131233348;

        public static int map_traffic_bar_car_day = 2131233349;

        public static int map_traffic_bar_car_night = 2131233350;

        public static int map_traffic_bar_car_nosignal = 2131233351;

        public static int mapkit_arrow_collapse_day = 2131233352;

        public static int mapkit_arrow_collapse_night = 2131233353;

        public static int mapkit_arrow_collapse_pressed_day = 2131233354;

        public static int mapkit_arrow_collapse_pressed_night = 2131233355;

        public static int mapkit_arrow_expand_day = 2131233356;

        public static int mapkit_arrow_expand_night = 2131233357;

        public static int mapkit_arrow_expand_pressed_day = 2131233358;

        public static int mapkit_arrow_expand_pressed_night = 2131233359;

        public static int mapkit_bottom_info_close_day = 2131233360;

        public static int mapkit_bottom_info_close_night = 2131233361;

        public static int mapkit_gdui_toast_failure_icon = 2131233362;

        public static int mapkit_gdui_toast_success_icon = 2131233363;

        public static int mapkit_gps_weak = 2131233364;

        public static int mapkit_hawaii_lane_gradient_end = 2131233365;

        public static int mapkit_hawaii_lane_gradient_start = 2131233366;

        public static int mapkit_hawaii_lane_gradient_transition = 2131233367;

        public static int mapkit_hawaii_navcard_bg_day_1128 = 2131233368;

        public static int mapkit_hawaii_navcard_bg_day_1128_16 = 2131233369;

        public static int mapkit_hawaii_navcard_v2_bg_day = 2131233370;

        public static int mapkit_hawaii_road_book_collapse_bg = 2131233371;

        public static int mapkit_head_up_btn_day = 2131233372;

        public static int mapkit_head_up_btn_night = 2131233373;

        public static int mapkit_head_up_btn_pressed_day = 2131233374;

        public static int mapkit_head_up_btn_pressed_night = 2131233375;

        public static int mapkit_lane_bg = 2131233376;

        public static int mapkit_lane_bg_1128 = 2131233377;

        public static int mapkit_lane_divider = 2131233378;

        public static int mapkit_loading_route = 2131233379;

        public static int mapkit_nav_lane_top_close = 2131233380;

        public static int mapkit_no_speed_circle_bg_day = 2131233381;

        public static int mapkit_no_speed_circle_bg_night = 2131233382;

        public static int mapkit_normal_speed_circle_bg_day = 2131233383;

        public static int mapkit_normal_speed_circle_bg_night = 2131233384;

        public static int mapkit_over_speed_circle_bg_day = 2131233385;

        public static int mapkit_over_speed_circle_bg_night = 2131233386;

        public static int mapkit_over_speed_rectangle_bg_day = 2131233387;

        public static int mapkit_over_speed_rectangle_bg_night = 2131233388;

        public static int mapkit_overall_btn_day = 2131233389;

        public static int mapkit_overall_btn_night = 2131233390;

        public static int mapkit_overall_btn_pressed_day = 2131233391;

        public static int mapkit_overall_btn_pressed_night = 2131233392;

        public static int mapkit_risk_hint = 2131233393;

        public static int mapkit_road_book_collapse = 2131233394;

        public static int mapkit_setting_btn_day = 2131233395;

        public static int mapkit_setting_btn_night = 2131233396;

        public static int mapkit_setting_btn_pressed_day = 2131233397;

        public static int mapkit_setting_btn_pressed_night = 2131233398;

        public static int mapkit_traffic_report_btn_day = 2131233399;

        public static int mapkit_traffic_report_btn_night = 2131233400;

        public static int mapkit_traffic_report_btn_pressed_day = 2131233401;

        public static int mapkit_traffic_report_btn_pressed_night = 2131233402;

        public static int mapkit_tts_turn_off_btn_day = 2131233403;

        public static int mapkit_tts_turn_off_btn_night = 2131233404;

        public static int mapkit_tts_turn_off_btn_pressed_day = 2131233405;

        public static int mapkit_tts_turn_off_btn_pressed_night = 2131233406;

        public static int mapkit_tts_turn_on_btn_day = 2131233407;

        public static int mapkit_tts_turn_on_btn_night = 2131233408;

        public static int mapkit_tts_turn_on_btn_pressed_day = 2131233409;

        public static int mapkit_tts_turn_on_btn_pressed_night = 2131233410;

        public static int mapkit_turn_arrow_01 = 2131233411;

        public static int mapkit_turn_arrow_02 = 2131233412;

        public static int mapkit_turn_arrow_03 = 2131233413;

        public static int mapkit_turn_arrow_04 = 2131233414;

        public static int mapkit_turn_arrow_05 = 2131233415;

        public static int mapkit_turn_arrow_06 = 2131233416;

        public static int mapkit_turn_arrow_07 = 2131233417;

        public static int mapkit_turn_arrow_08 = 2131233418;

        public static int mapkit_turn_arrow_09 = 2131233419;

        public static int mapkit_turn_arrow_10 = 2131233420;

        public static int mapkit_turn_arrow_11 = 2131233422;

        public static int mapkit_turn_arrow_12 = 2131233423;

        public static int mapkit_turn_arrow_13 = 2131233424;

        public static int mapkit_turn_arrow_14 = 2131233425;

        public static int mapkit_turn_arrow_15 = 2131233426;

        public static int mapkit_turn_arrow_16 = 2131233427;

        public static int mapkit_turn_arrow_17 = 2131233428;

        public static int mapkit_turn_arrow_18 = 2131233429;

        public static int mapkit_turn_arrow_20 = 2131233430;

        public static int mapkit_turn_arrow_21 = 2131233431;

        public static int mapkit_turn_arrow_22 = 2131233432;

        public static int mapkit_turn_arrow_23 = 2131233433;

        public static int mapkit_turn_arrow_24 = 2131233434;

        public static int mapkit_turn_arrow_25 = 2131233435;

        public static int mapkit_turn_arrow_26 = 2131233436;

        public static int mapkit_turn_arrow_27 = 2131233437;

        public static int mapkit_turn_arrow_28 = 2131233438;

        public static int mapkit_turn_arrow_30 = 2131233439;

        public static int mapkit_turn_arrow_31 = 2131233440;

        public static int mapkit_turn_arrow_32 = 2131233441;

        public static int mapkit_turn_arrow_33 = 2131233442;

        public static int mapkit_turn_arrow_34 = 2131233443;

        public static int mapkit_turn_arrow_35 = 2131233444;

        public static int mapkit_turn_arrow_36 = 2131233445;

        public static int mapkit_turn_arrow_37 = 2131233446;

        public static int mapkit_turn_arrow_38 = 2131233447;

        public static int mapkit_turn_arrow_40 = 2131233448;

        public static int mapkit_turn_arrow_41 = 2131233449;

        public static int mapkit_turn_arrow_42 = 2131233450;

        public static int mapkit_turn_arrow_43 = 2131233451;

        public static int mapkit_turn_arrow_44 = 2131233452;

        public static int mapkit_turn_arrow_45 = 2131233453;

        public static int mapkit_turn_arrow_46 = 2131233454;

        public static int mapkit_turn_arrow_47 = 2131233455;

        public static int mapkit_turn_arrow_48 = 2131233456;

        public static int mapkit_turn_arrow_50 = 2131233457;

        public static int mapkit_turn_arrow_505 = 2131233458;

        public static int mapkit_turn_arrow_51 = 2131233459;

        public static int mapkit_turn_arrow_52 = 2131233460;

        public static int mapkit_turn_arrow_53 = 2131233461;

        public static int mapkit_turn_arrow_54 = 2131233462;

        public static int mapkit_turn_arrow_55 = 2131233463;

        public static int mapkit_turn_arrow_550 = 2131233464;

        public static int mapkit_turn_arrow_56 = 2131233465;

        public static int mapkit_turn_arrow_57 = 2131233466;

        public static int mapkit_turn_arrow_571 = 2131233467;

        public static int mapkit_turn_arrow_572 = 2131233468;

        public static int mapkit_turn_arrow_573 = 2131233469;

        public static int mapkit_turn_arrow_574 = 2131233470;

        public static int mapkit_turn_arrow_58 = 2131233471;

        public static int mapkit_turn_arrow_59 = 2131233472;

        public static int mapkit_turn_arrow_60 = 2131233473;

        public static int mapkit_turn_arrow_60_1 = 2131233474;

        public static int mapkit_turn_arrow_60_4 = 2131233475;

        public static int mapkit_turn_arrow_61 = 2131233476;

        public static int mapkit_turn_arrow_61_1 = 2131233477;

        public static int mapkit_turn_arrow_61_4 = 2131233478;

        public static int mapkit_turn_arrow_62 = 2131233479;

        public static int mapkit_turn_arrow_62_1 = 2131233480;

        public static int mapkit_turn_arrow_62_4 = 2131233481;

        public static int mapkit_turn_arrow_63 = 2131233482;

        public static int mapkit_turn_arrow_64 = 2131233483;

        public static int mapkit_turn_arrow_65 = 2131233484;

        public static int mapkit_turn_arrow_66 = 2131233485;

        public static int mapkit_turn_arrow_67 = 2131233486;

        public static int mapkit_turn_arrow_67_1 = 2131233487;

        public static int mapkit_turn_arrow_67_4 = 2131233488;

        public static int mapkit_turn_arrow_68 = 2131233489;

        public static int mapkit_turn_arrow_68_1 = 2131233490;

        public static int mapkit_turn_arrow_68_4 = 2131233491;

        public static int mapkit_turn_arrow_71 = 2131233492;

        public static int mapkit_turn_arrow_72 = 2131233493;

        public static int mapkit_turn_arrow_73 = 2131233494;

        public static int mapkit_turn_arrow_74 = 2131233495;

        public static int mapkit_turn_arrow_81 = 2131233496;

        public static int mapkit_turn_arrow_82 = 2131233497;

        public static int mapkit_turn_arrow_83 = 2131233498;

        public static int mapkit_turn_arrow_84 = 2131233499;

        public static int mapkit_turn_arrow_85 = 2131233500;

        public static int mapkit_turn_arrow_86 = 2131233501;

        public static int mapkit_turn_arrow_87 = 2131233502;

        public static int mapkit_turn_arrow_88 = 2131233503;

        public static int mapkit_turn_arrow_89 = 2131233504;

        public static int mapkit_turn_arrow_90 = 2131233505;

        public static int mapkit_turn_arrow_92 = 2131233506;

        public static int mapkit_turn_arrow_93 = 2131233507;

        public static int mapkit_weak_gps = 2131233508;

        public static int mapkit_zoom_back_btn_day = 2131233509;

        public static int mapkit_zoom_back_btn_night = 2131233510;

        public static int mapkit_zoom_back_btn_pressed_day = 2131233511;

        public static int mapkit_zoom_back_btn_pressed_night = 2131233512;

        public static int maprouter_bg_function_area_day = 2131233513;

        public static int maprouter_bg_function_area_night = 2131233514;

        public static int maprouter_bg_nav_fb_normal_day = 2131233515;

        public static int maprouter_bg_nav_fb_normal_night = 2131233516;

        public static int maprouter_bg_nav_fb_pressed_day = 2131233517;

        public static int maprouter_bg_nav_fb_pressed_night = 2131233518;

        public static int maprouter_bottom_info_panel_dot_day = 2131233519;

        public static int maprouter_bottom_info_panel_dot_night = 2131233520;

        public static int maprouter_bottom_info_panel_esitmated_dot_day = 2131233521;

        public static int maprouter_bottom_info_panel_esitmated_dot_night = 2131233522;

        public static int maprouter_btn_selector_arrow_collapse_day = 2131233523;

        public static int maprouter_btn_selector_arrow_collapse_night = 2131233524;

        public static int maprouter_btn_selector_arrow_expand_day = 2131233525;

        public static int maprouter_btn_selector_arrow_expand_night = 2131233526;

        public static int maprouter_btn_selector_nav_head_up_day = 2131233527;

        public static int maprouter_btn_selector_nav_head_up_night = 2131233528;

        public static int maprouter_btn_selector_nav_overall_day = 2131233529;

        public static int maprouter_btn_selector_nav_overall_night = 2131233530;

        public static int maprouter_btn_selector_setting_day = 2131233531;

        public static int maprouter_btn_selector_setting_night = 2131233532;

        public static int maprouter_btn_selector_traffic_report_day = 2131233533;

        public static int maprouter_btn_selector_traffic_report_night = 2131233534;

        public static int maprouter_btn_selector_tts_close_day = 2131233535;

        public static int maprouter_btn_selector_tts_close_night = 2131233536;

        public static int maprouter_btn_selector_tts_open_day = 2131233537;

        public static int maprouter_btn_selector_tts_open_night = 2131233538;

        public static int maprouter_btn_selector_zoom_back_day = 2131233539;

        public static int maprouter_btn_selector_zoom_back_night = 2131233540;

        public static int maprouter_full_nav_mode_normal_day = 2131233541;

        public static int maprouter_full_nav_mode_normal_day_l = 2131233542;

        public static int maprouter_full_nav_mode_normal_night = 2131233543;

        public static int maprouter_full_nav_mode_normal_night_l = 2131233544;

        public static int maprouter_full_nav_mode_pressed_day = 2131233545;

        public static int maprouter_full_nav_mode_pressed_night = 2131233546;

        public static int maprouter_full_nav_setting_close = 2131233547;

        public static int maprouter_full_nav_setting_close_night = 2131233548;

        public static int maprouter_full_nav_setting_close_night_selected = 2131233549;

        public static int maprouter_full_nav_setting_close_selected = 2131233550;

        public static int maprouter_full_nav_setting_day_l = 2131233551;

        public static int maprouter_full_nav_setting_night_l = 2131233552;

        public static int maprouter_full_nav_traffic_report_normal_day = 2131233553;

        public static int maprouter_full_nav_traffic_report_normal_night = 2131233554;

        public static int maprouter_full_nav_traffic_report_pressed_day = 2131233555;

        public static int maprouter_full_nav_traffic_report_pressed_night = 2131233556;

        public static int maprouter_fun_btn_item_divider = 2131233557;

        public static int maprouter_gdui_toast_bg = 2131233558;

        public static int maprouter_nav_car_up_normal_day = 2131233564;

        public static int maprouter_nav_car_up_normal_day_l = 2131233565;

        public static int maprouter_nav_car_up_normal_night = 2131233566;

        public static int maprouter_nav_car_up_normal_night_l = 2131233567;

        public static int maprouter_nav_car_up_pressed_day = 2131233568;

        public static int maprouter_nav_car_up_pressed_night = 2131233569;

        public static int maprouter_nav_dot_green = 2131233570;

        public static int maprouter_nav_dot_orange = 2131233571;

        public static int maprouter_nav_dot_white = 2131233572;

        public static int maprouter_nav_full_bootom_bar_day = 2131233573;

        public static int maprouter_nav_full_bootom_bar_night = 2131233574;

        public static int maprouter_nav_full_bottom_barrier = 2131233575;

        public static int maprouter_nav_full_close = 2131233576;

        public static int maprouter_nav_full_close_night = 2131233577;

        public static int maprouter_nav_full_confirm_bg_day = 2131233578;

        public static int maprouter_nav_full_dot_day = 2131233579;

        public static int maprouter_nav_full_dot_night = 2131233580;

        public static int maprouter_nav_full_item_bg_day = 2131233581;

        public static int maprouter_nav_full_route = 2131233582;

        public static int maprouter_nav_full_route_l = 2131233583;

        public static int maprouter_nav_full_route_night = 2131233584;

        public static int maprouter_nav_full_route_night_l = 2131233585;

        public static int maprouter_nav_full_route_night_pressed = 2131233586;

        public static int maprouter_nav_full_route_pressed = 2131233587;

        public static int maprouter_nav_full_screen_bottom_bg_day = 2131233588;

        public static int maprouter_nav_full_screen_bottom_bg_day_new = 2131233589;

        public static int maprouter_nav_full_screen_bottom_bg_night = 2131233590;

        public static int maprouter_nav_full_screen_bottom_bg_night_new = 2131233591;

        public static int maprouter_nav_full_setting = 2131233592;

        public static int maprouter_nav_full_setting_color_active = 2131233593;

        public static int maprouter_nav_full_setting_color_disable = 2131233594;

        public static int maprouter_nav_full_setting_night = 2131233595;

        public static int maprouter_nav_full_setting_normal_day = 2131233596;

        public static int maprouter_nav_full_setting_normal_night = 2131233597;

        public static int maprouter_nav_full_setting_pressed_day = 2131233598;

        public static int maprouter_nav_full_setting_pressed_night = 2131233599;

        public static int maprouter_nav_full_zoomback_normal_day = 2131233600;

        public static int maprouter_nav_full_zoomback_normal_day_l = 2131233601;

        public static int maprouter_nav_full_zoomback_normal_night = 2131233602;

        public static int maprouter_nav_full_zoomback_normal_night_l = 2131233603;

        public static int maprouter_nav_full_zoomback_pressed_day = 2131233604;

        public static int maprouter_nav_full_zoomback_pressed_night = 2131233605;

        public static int maprouter_nav_road_status_sample = 2131233606;

        public static int maprouter_navi_zichedian_large_day_20250821 = 2131233607;

        public static int maprouter_navi_zichedian_large_night_20250821 = 2131233608;

        public static int maprouter_navi_zichedian_large_with_beam_day_20250821 = 2131233610;

        public static int maprouter_navi_zichedian_large_with_beam_night_20250821 = 2131233611;

        public static int maprouter_navi_zichedian_small_day_202508021 = 2131233612;

        public static int maprouter_navi_zichedian_small_night_20250821 = 2131233613;

        public static int maprouter_navi_zichedian_small_with_beam_day_20250821 = 2131233614;

        public static int maprouter_navi_zichedian_small_with_beam_night_20250821 = 2131233615;

        public static int maprouter_new_fun_prompt_red_point = 2131233617;

        public static int maprouter_pad_setting_bt = 2131233618;

        public static int maprouter_pad_setting_bt_selected = 2131233619;

        public static int maprouter_pad_setting_bt_text = 2131233620;

        public static int maprouter_selector_nav_fb_day = 2131233621;

        public static int maprouter_selector_nav_fb_night = 2131233622;

        public static int maprouter_selector_nav_full_car_up_day = 2131233623;

        public static int maprouter_selector_nav_full_car_up_night = 2131233624;

        public static int maprouter_selector_nav_full_overview_day = 2131233625;

        public static int maprouter_selector_nav_full_overview_night = 2131233626;

        public static int maprouter_selector_nav_full_route_conf = 2131233627;

        public static int maprouter_selector_nav_full_route_conf_night = 2131233628;

        public static int maprouter_selector_nav_full_setting_day = 2131233629;

        public static int maprouter_selector_nav_full_setting_night = 2131233630;

        public static int maprouter_selector_nav_full_traffic_report_day = 2131233631;

        public static int maprouter_selector_nav_full_traffic_report_night = 2131233632;

        public static int maprouter_selector_nav_full_zoom_back_day = 2131233633;

        public static int maprouter_selector_nav_full_zoom_back_night = 2131233634;

        public static int maprouter_shape_orange_dash = 2131233635;

        public static int maprouter_shape_orange_dot = 2131233636;

        public static int maprouter_shape_orange_white_bg = 2131233637;

        public static int maprouter_shape_organge_bg = 2131233638;

        public static int maprouter_shape_white_half_radius_day = 2131233639;

        public static int maprouter_shape_white_half_radius_night = 2131233640;

        public static int maprouter_start_poi_pool_test = 2131233642;

        public static int maps_blue_dot = 2131233643;

        public static int maps_btn_left = 2131233644;

        public static int maps_btn_left_normal = 2131233645;

        public static int maps_btn_left_pressed = 2131233646;

        public static int maps_btn_middle = 2131233647;

        public static int maps_btn_middle_normal = 2131233648;

        public static int maps_btn_middle_pressed = 2131233649;

        public static int maps_btn_myl = 2131233650;

        public static int maps_btn_myl_normal = 2131233651;

        public static int maps_btn_myl_pressed = 2131233652;

        public static int maps_btn_myl_wear = 2131233653;

        public static int maps_btn_myl_wear_normal = 2131233654;

        public static int maps_btn_myl_wear_pressed = 2131233655;

        public static int maps_btn_right = 2131233656;

        public static int maps_btn_right_normal = 2131233657;

        public static int maps_btn_right_pressed = 2131233658;

        public static int maps_btn_standalone = 2131233659;

        public static int maps_btn_standalone_normal = 2131233660;

        public static int maps_btn_standalone_pressed = 2131233661;

        public static int maps_btn_zoom_down = 2131233662;

        public static int maps_btn_zoom_down_disabled = 2131233663;

        public static int maps_btn_zoom_down_normal = 2131233664;

        public static int maps_btn_zoom_down_pressed = 2131233665;

        public static int maps_btn_zoom_down_wear = 2131233666;

        public static int maps_btn_zoom_down_wear_disabled = 2131233667;

        public static int maps_btn_zoom_down_wear_normal = 2131233668;

        public static int maps_btn_zoom_down_wear_pressed = 2131233669;

        public static int maps_btn_zoom_up = 2131233670;

        public static int maps_btn_zoom_up_disabled = 2131233671;

        public static int maps_btn_zoom_up_normal = 2131233672;

        public static int maps_btn_zoom_up_pressed = 2131233673;

        public static int maps_btn_zoom_up_wear = 2131233674;

        public static int maps_btn_zoom_up_wear_disabled = 2131233675;

        public static int maps_btn_zoom_up_wear_normal = 2131233676;

        public static int maps_btn_zoom_up_wear_pressed = 2131233677;

        public static int maps_button_compass = 2131233678;

        public static int maps_button_compass_highlighted = 2131233679;

        public static int maps_button_compass_selector = 2131233680;

        public static int maps_chevron = 2131233681;

        public static int maps_default_marker = 2131233682;

        public static int maps_floorpicker_bar = 2131233683;

        public static int maps_floorpicker_bg_selected = 2131233684;

        public static int maps_ic_compass_needle = 2131233685;

        public static int maps_icon_direction = 2131233686;

        public static int maps_icon_gmm = 2131233687;

        public static int maps_info_window = 2131233688;

        public static int maps_sv_error_icon = 2131233689;

        public static int maps_watermark_color = 2131233690;

        public static int maps_watermark_light = 2131233691;

        public static int mapslogo_61x21_with_2_stroke_color_66x25 = 2131233692;

        public static int material_cursor_drawable = 2131233693;

        public static int material_ic_calendar_black_24dp = 2131233694;

        public static int material_ic_clear_black_24dp = 2131233695;

        public static int material_ic_edit_black_24dp = 2131233696;

        public static int material_ic_keyboard_arrow_left_black_24dp = 2131233697;

        public static int material_ic_keyboard_arrow_next_black_24dp = 2131233698;

        public static int material_ic_keyboard_arrow_previous_black_24dp = 2131233699;

        public static int material_ic_keyboard_arrow_right_black_24dp = 2131233700;

        public static int material_ic_menu_arrow_down_black_24dp = 2131233701;

        public static int material_ic_menu_arrow_up_black_24dp = 2131233702;

        public static int measle = 2131233705;

        public static int measle_a = 2131233706;

        public static int measle_b = 2131233707;

        public static int measle_c = 2131233708;

        public static int measle_d = 2131233709;

        public static int measle_e = 2131233710;

        public static int measle_f = 2131233711;

        public static int measle_g = 2131233712;

        public static int measle_h = 2131233713;

        public static int measle_i = 2131233714;

        public static int measle_j = 2131233715;

        public static int measle_k = 2131233716;

        public static int measle_l = 2131233717;

        public static int measle_m = 2131233718;

        public static int measle_n = 2131233719;

        public static int measle_o = 2131233720;

        public static int measle_p = 2131233721;

        public static int measle_q = 2131233722;

        public static int measle_r = 2131233723;

        public static int measle_s = 2131233724;

        public static int measle_t = 2131233725;

        public static int measle_u = 2131233726;

        public static int measle_v = 2131233727;

        public static int measle_w = 2131233728;

        public static int measle_x = 2131233729;

        public static int measle_y = 2131233730;

        public static int measle_z = 2131233731;

        public static int mtrl_dialog_background = 2131233925;

        public static int mtrl_dropdown_arrow = 2131233926;

        public static int mtrl_ic_arrow_drop_down = 2131233927;

        public static int mtrl_ic_arrow_drop_up = 2131233928;

        public static int mtrl_ic_cancel = 2131233929;

        public static int mtrl_ic_error = 2131233930;

        public static int mtrl_navigation_bar_item_background = 2131233931;

        public static int mtrl_popupmenu_background = 2131233932;

        public static int mtrl_tabs_default_indicator = 2131233934;

        public static int my_location_chevron_arrow_base_color_texture = 2131233935;

        public static int my_location_chevron_disc_base_color_texture = 2131233936;

        public static int nav_notification_icon = 2131233938;

        public static int nav_prompt_above_shadow_rounded_corners = 2131233939;

        public static int navi_marker_location = 2131233940;

        public static int navigate_before_white_24 = 2131233941;

        public static int navigate_next_white_24 = 2131233942;

        public static int navigation_back_icon = 2131233943;

        public static int navigation_empty_icon = 2131233944;

        public static int navigation_face_up = 2131233945;

        public static int navigation_north_up = 2131233946;

        public static int navigation_route_selection_close = 2131233947;

        public static int navigation_route_selection_icon = 2131233948;

        public static int new_blue_dot = 2131233950;

        public static int new_blue_dot_glow = 2131233951;

        public static int new_blue_dot_glow_map_colors2 = 2131233952;

        public static int new_direction_pointer = 2131233953;

        public static int new_gray_dot = 2131233963;

        public static int new_lite_nav_chevron = 2131233964;

        public static int new_lite_nav_glow = 2131233965;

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

        public static int nudge_arrow_left_day = 2131233981;

        public static int nudge_arrow_left_night = 2131233982;

        public static int nudge_arrow_right_day = 2131233983;

        public static int nudge_arrow_right_night = 2131233984;

        public static int pin = 2131234471;

        public static int pin_a = 2131234472;

        public static int pin_ad_purple = 2131234473;

        public static int pin_b = 2131234474;

        public static int pin_directionscard = 2131234475;

        public static int pin_yellow = 2131234476;

        public static int preference_list_divider_material = 2131234504;

        public static int qu_bt_white = 2131234524;

        public static int quantum_gm_ic_add_location_alt_black_24 = 2131234525;

        public static int quantum_gm_ic_close_black_24 = 2131234526;

        public static int quantum_gm_ic_directions_boat_vd_theme_24 = 2131234527;

        public static int quantum_gm_ic_navigation_black_24 = 2131234528;

        public static int quantum_ic_cancel_white_24 = 2131234529;

        public static int quantum_ic_check_circle_black_48 = 2131234530;

        public static int quantum_ic_check_circle_blank_white_24 = 2131234531;

        public static int quantum_ic_close_white_36 = 2131234532;

        public static int quantum_ic_error_grey600_24 = 2131234533;

        public static int quantum_ic_error_white_24 = 2131234534;

        public static int quantum_ic_expand_less_black_24 = 2131234535;

        public static int quantum_ic_expand_more_black_24 = 2131234536;

        public static int quantum_ic_gps_not_fixed_grey600_18 = 2131234537;

        public static int quantum_ic_help_black_24 = 2131234538;

        public static int quantum_ic_location_off_black_24 = 2131234539;

        public static int red_green_light = 2131234542;

        public static int redesigned_speedlimit_na_bg = 2131234543;

        public static int redesigned_speedlimit_na_bg_night = 2131234544;

        public static int redesigned_speedlimit_world_bg = 2131234545;

        public static int redesigned_speedlimit_world_bg_night = 2131234546;

        public static int report_detail_confirm_btn_bg_enable = 2131234549;

        public static int report_detail_confirm_btn_bg_unable = 2131234550;

        public static int report_detail_item_bg = 2131234551;

        public static int report_detail_item_bg_first = 2131234552;

        public static int report_detail_item_bg_last = 2131234553;

        public static int report_detail_item_select_button = 2131234554;

        public static int report_detail_item_selector_checked = 2131234555;

        public static int report_detail_item_selector_unchecked = 2131234556;

        public static int report_detail_loc_fail = 2131234557;

        public static int report_detail_loc_sucess = 2131234558;

        public static int report_detail_remark_bg = 2131234559;

        public static int report_event_remark_bg = 2131234560;

        public static int report_event_remark_bg_night = 2131234561;

        public static int report_progress_button_bg = 2131234562;

        public static int report_progress_horizontal = 2131234563;

        public static int ripple_effect = 2131234566;

        public static int round_dot_66666666 = 2131234567;

        public static int round_dot_66ffffff = 2131234568;

        public static int search_no_result = 2131234597;

        public static int setting_btn_switch = 2131234621;

        public static int shape_button_orange_default = 2131234649;

        public static int shape_button_orange_pressed = 2131234650;

        public static int shape_drawer_handle = 2131234673;

        public static int share_track_bg_navcard = 2131234780;

        public static int share_track_bg_navcard_night = 2131234781;

        public static int single_bg = 2131234783;

        public static int startpoint_measle = 2131234793;

        public static int taxi_blue_dot = 2131234813;

        public static int taxi_grey_dot = 2131234814;

        public static int test_custom_background = 2131234816;

        public static int test_level_drawable = 2131234817;

        public static int tips_guide_circle = 2131234818;

        public static int tips_guide_icon = 2131234819;

        public static int tips_guide_ring = 2131234820;

        public static int tips_icon_close = 2131234821;

        public static int tips_pic_triangle = 2131234822;

        public static int titlebar1 = 2131234824;

        public static int toast_icon_right = 2131234825;

        public static int toast_icon_time = 2131234826;

        public static int toast_icon_warning = 2131234827;

        public static int toll_bg = 2131234828;

        public static int toll_bg_gray = 2131234829;

        public static int toll_bg_selector = 2131234830;

        public static int toll_text_color_selector = 2131234831;

        public static int tooltip_frame_dark = 2131234919;

        public static int tooltip_frame_light = 2131234920;

        public static int traffic_contribution_back_normal = 2131234923;

        public static int traffic_contribution_back_pressed = 2131234924;

        public static int traffic_contribution_back_selector = 2131234925;

        public static int traffic_contribution_count_bg = 2131234926;

        public static int traffic_contribution_navi_day = 2131234927;

        public static int traffic_contribution_navi_night = 2131234928;

        public static int traffic_contribution_no_data = 2131234929;

        public static int traffic_feedback_btn_correct_img = 2131234930;

        public static int traffic_feedback_btn_correct_night_img = 2131234931;

        public static int traffic_feedback_btn_correct_selected_img = 2131234932;

        public static int traffic_feedback_btn_correct_selected_night_img = 2131234933;

        public static int traffic_feedback_btn_dislike_img = 2131234934;

        public static int traffic_feedback_btn_dislike_night_img = 2131234935;

        public static int traffic_feedback_btn_dislike_selected_img = 2131234936;

        public static int traffic_feedback_btn_dislike_selected_night_img = 2131234937;

        public static int traffic_feedback_btn_incorrect_img = 2131234938;

        public static int traffic_feedback_btn_incorrect_night_img = 2131234939;

        public static int traffic_feedback_btn_incorrect_selected_img = 2131234940;

        public static int traffic_feedback_btn_incorrect_selected_night_img = 2131234941;

        public static int traffic_feedback_btn_like_img = 2131234942;

        public static int traffic_feedback_btn_like_night_img = 2131234943;

        public static int traffic_feedback_btn_like_selected_img = 2131234944;

        public static int traffic_feedback_btn_like_selected_night_img = 2131234945;

        public static int traffic_feedback_close = 2131234946;

        public static int traffic_feedback_close_night = 2131234947;

        public static int traffic_feedback_confirm_btn_bg = 2131234948;

        public static int traffic_feedback_confirm_btn_night_bg = 2131234949;

        public static int traffic_feedback_des_item_divider = 2131234950;

        public static int traffic_feedback_dialog_bg_day = 2131234951;

        public static int traffic_feedback_dialog_bg_night = 2131234952;

        public static int traffic_feedback_navi_to = 2131234953;

        public static int traffic_feedback_navi_to_night = 2131234954;

        public static int traffic_report_button_bg_day = 2131234955;

        public static int traffic_report_button_bg_orange = 2131234956;

        public static int traffic_report_default_item_day = 2131234957;

        public static int traffic_report_default_item_night = 2131234958;

        public static int traffic_report_full_close = 2131234959;

        public static int traffic_report_full_close_night = 2131234960;

        public static int traffic_report_icon_loading = 2131234961;

        public static int traffic_report_progress_bar = 2131234962;

        public static int traffic_report_progress_bg = 2131234963;

        public static int traffic_report_selected_item_bg_day = 2131234964;

        public static int traffic_report_selected_item_bg_night = 2131234965;

        public static int traffic_report_shadow_line_bg = 2131234966;

        public static int traffic_report_toast_bg = 2131234967;

        public static int traffic_report_toast_fail = 2131234968;

        public static int traffic_report_toast_positive = 2131234969;

        public static int traffic_report_waiting = 2131234970;

        public static int traffic_report_window_bg_day = 2131234971;

        public static int traffic_report_window_bg_night = 2131234972;

        public static int transit_result_rightarrow = 2131234997;

        public static int transitpoint_measle = 2131234998;

        public static int transparent = 2131234999;

        public static int travel_mode_blue_arrow = 2131235000;

        public static int travel_mode_blue_cone_120 = 2131235001;

        public static int travel_mode_blue_cone_120_satellite = 2131235002;

        public static int travel_mode_blue_cone_150 = 2131235003;

        public static int travel_mode_blue_cone_150_satellite = 2131235004;

        public static int travel_mode_blue_cone_60 = 2131235005;

        public static int travel_mode_blue_cone_60_satellite = 2131235006;

        public static int travel_mode_blue_cone_90 = 2131235007;

        public static int travel_mode_blue_cone_90_satellite = 2131235008;

        public static int two_wheeler_blue_dot = 2131235012;

        public static int two_wheeler_grey_dot = 2131235013;

        public static int unified_bottom_dialog_icon_close = 2131235020;

        public static int walking_blue_dot = 2131235070;

        public static int walking_grey_dot = 2131235071;

        public static int waypoint_blank = 2131235373;

        public static int wazelogo = 2131235374;

        public static int webview_common_title_bar_btn_close_selector = 2131235375;

        public static int webview_common_title_bar_btn_more_selector = 2131235376;

        public static int webview_title_bar_close_normal = 2131235378;

        public static int webview_title_bar_close_pressed = 2131235379;

        public static int webview_title_bar_more_normal = 2131235381;

        public static int webview_title_bar_more_pressed = 2131235382;

        public static int white_dot = 2131235384;

        public static int white_pixel = 2131235385;
    }
}
