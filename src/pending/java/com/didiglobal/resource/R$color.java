/*
 * Supplies a fixed table of public static int identifiers, one per named entry, read through the
 * class name by other code. Every value starts with 0x7f06, and values rise strictly in
 * declaration order. Nothing in the class computes, checks or changes them. Because the fields are
 * not final, each read fetches the current field value instead of a constant inlined at compile
 * time.
 */
package com.didiglobal.resource;

/**
 * The class is final and cannot be instantiated, so it acts only as a namespace for the static
 * fields below.
 */
public final class R$color {

    /**
     * Private and empty so that no instance can exist; callers use the fields directly.
     */
    private R$color(){

    }

    /**
     * Values are not contiguous: 0x7f060021 is followed by 0x7f060027 on the next field, so one
     * identifier can never be derived from another by adding an offset.
     */
    public static int announce_main_info_bg = 0x7f06001f;

    public static int announce_main_info_divide_line = 0x7f060020;

    public static int announce_main_info_title_bg = 0x7f060021;

    public static int award_fence_map_icon_theme_color = 0x7f060027;

    public static int award_fence_polygon_fill = 0x7f060028;

    public static int award_fence_polygon_stroke = 0x7f060029;

    public static int bg_resume_accept_trips = 0x7f060031;

    public static int bg_stop_accept_trips = 0x7f060032;

    public static int black = 0x7f06003a;

    public static int black_alpha_10 = 0x7f06003b;

    public static int black_alpha_12 = 0x7f06003c;

    public static int black_alpha_20 = 0x7f06003d;

    public static int black_alpha_30 = 0x7f06003e;

    /**
     * Declaration order follows the characters of the name, not the number in it: black_alpha_30
     * is 0x7f06003e, black_alpha_4 is 0x7f06003f and black_alpha_40 is 0x7f060040, so the values
     * follow that text order.
     */
    public static int black_alpha_4 = 0x7f06003f;

    public static int black_alpha_40 = 0x7f060040;

    public static int black_alpha_50 = 0x7f060041;

    public static int black_alpha_6 = 0x7f060042;

    public static int black_alpha_70 = 0x7f060043;

    public static int black_alpha_8 = 0x7f060044;

    public static int black_alpha_80 = 0x7f060045;

    public static int black_alpha_90 = 0x7f060046;

    /**
     * The jump from 0x7f060046 on black_alpha_90 to 0x7f060049 here is another gap in the
     * sequence, so the values cannot be counted through.
     */
    public static int black_translucent_80 = 0x7f060049;

    public static int broad_order_close_bg = 0x7f060063;

    public static int broad_order_key_info_header_txt = 0x7f060064;

    public static int broad_order_safe_new_pax = 0x7f060065;

    public static int broad_order_safe_old_pax = 0x7f060066;

    public static int card_bottom_title_color_light = 0x7f06008b;

    public static int card_bottom_title_color_night = 0x7f06008c;

    /**
     * R$attr also declares a field named caution_color, holding 0x7f040105 rather than 0x7f060095;
     * the two are separate fields, so a reference must name the right class.
     */
    public static int caution_color = 0x7f060095;

    /**
     * The stored value 0x7f0600ab does not equal the digits 17181B in the name, so the name gives
     * no way to recover the field's value, or the reverse.
     */
    public static int color_17181B = 0x7f0600ab;

    public static int color_2D73CA = 0x7f0600ad;

    public static int color_363636 = 0x7f0600b0;

    public static int color_7F7F7F = 0x7f0600b2;

    public static int color_FF8040 = 0x7f0600b8;

    public static int color_bg_bill_fee_item_border = 0x7f0600ba;

    public static int color_bg_bill_fragment_title = 0x7f0600bb;

    public static int color_bg_driver_info_item_normal = 0x7f0600bc;

    public static int color_bg_driver_info_item_pressed = 0x7f0600bd;

    public static int color_bg_order_fragment = 0x7f0600be;

    public static int color_bg_travel_detail_get_off = 0x7f0600bf;

    public static int color_bg_travel_detail_get_on = 0x7f0600c0;

    public static int color_bill_first_level_txt = 0x7f0600c1;

    public static int color_black_trasparent_10 = 0x7f0600c2;

    public static int color_carpool_passenger_divider = 0x7f0600c3;

    public static int color_common_bg_gray = 0x7f0600c4;

    public static int color_common_main_style_normal = 0x7f0600c5;

    public static int color_common_main_style_press = 0x7f0600c6;

    public static int color_common_main_style_text_normal = 0x7f0600c7;

    public static int color_cyan = 0x7f0600c8;

    public static int color_detect_bg = 0x7f0600c9;

    public static int color_detect_text_green = 0x7f0600ca;

    public static int color_detect_text_red = 0x7f0600cb;

    public static int color_detect_text_white = 0x7f0600cc;

    public static int color_detect_text_white_70_transparent = 0x7f0600cd;

    public static int color_detect_text_yellow = 0x7f0600ce;

    public static int color_dialog_travel_order_list_lock_edit_stoke = 0x7f0600cf;

    public static int color_dialog_travel_order_list_lock_edittext_bg = 0x7f0600d0;

    public static int color_dialog_travel_order_list_lock_msg = 0x7f0600d1;

    public static int color_dialog_travel_order_list_lock_msg_error = 0x7f0600d2;

    public static int color_dialog_travel_order_list_lock_msg_hint = 0x7f0600d3;

    public static int color_driver_info_head_name_txt = 0x7f0600d4;

    public static int color_driver_info_head_tool_key_txt = 0x7f0600d5;

    public static int color_driver_info_head_tool_value_txt = 0x7f0600d6;

    public static int color_driver_info_line_separator = 0x7f0600d7;

    public static int color_driver_queue_item_des = 0x7f0600d8;

    public static int color_driver_queue_item_num = 0x7f0600d9;

    public static int color_driver_queue_title = 0x7f0600da;

    public static int color_end_off_intervene_text = 0x7f0600db;

    public static int color_go_pick_confirm_passenger_bg = 0x7f0600e0;

    public static int color_go_pick_dark_divider = 0x7f0600e1;

    public static int color_go_pick_dark_text = 0x7f0600e2;

    public static int color_go_pick_night_bg = 0x7f0600e3;

    /**
     * color_gray_a (0x7f0600e4) and gray_a further down (0x7f0603b2) are distinct fields with
     * distinct values, so names that look alike cannot be swapped.
     */
    public static int color_gray_a = 0x7f0600e4;

    public static int color_gray_b = 0x7f0600e5;

    public static int color_gray_c = 0x7f0600e6;

    public static int color_gray_d = 0x7f0600e7;

    public static int color_gray_d1 = 0x7f0600e8;

    public static int color_gray_e = 0x7f0600e9;

    public static int color_gray_e_night = 0x7f0600ea;

    public static int color_gray_f = 0x7f0600eb;

    public static int color_homepage_menu_drawer_map_item_night_bg = 0x7f0600ec;

    public static int color_homepage_menu_drawer_night_bg = 0x7f0600ed;

    public static int color_main_control_more_trans_white = 0x7f0600ee;

    public static int color_main_control_panel_bg = 0x7f0600ef;

    public static int color_main_control_panel_start_off_bg = 0x7f0600f0;

    public static int color_main_control_ripple_color = 0x7f0600f1;

    public static int color_mode_setting_direct_bg = 0x7f0600f2;

    public static int color_mode_setting_titlebar_bg = 0x7f0600f3;

    public static int color_mode_setting_titlebar_sub_title = 0x7f0600f4;

    public static int color_navi_eda_night = 0x7f0600f5;

    public static int color_navi_eta_night = 0x7f0600f6;

    /**
     * color_orange_a holds 0x7f0600f7 while orange_a holds 0x7f06086e; as with the gray and white
     * pairs, the two are independent entries.
     */
    public static int color_orange_a = 0x7f0600f7;

    public static int color_orange_a_pre = 0x7f0600f8;

    public static int color_order_card_shade = 0x7f0600f9;

    public static int color_order_setting_slide_bar = 0x7f0600fa;

    public static int color_order_setting_slide_bar_group_bg = 0x7f0600fb;

    public static int color_order_setting_slide_bar_pressed = 0x7f0600fc;

    public static int color_order_setting_slide_bar_text = 0x7f0600fd;

    public static int color_red_dot = 0x7f0600fe;

    public static int color_searchfly_dialog_content = 0x7f0600ff;

    public static int color_searchfly_dialog_text_title = 0x7f060100;

    public static int color_searchfly_dialog_tips = 0x7f060101;

    public static int color_setting_item_txt = 0x7f060104;

    public static int color_settings_item_description_txt = 0x7f060105;

    public static int color_settings_item_name_txt = 0x7f060106;

    public static int color_settings_item_separator_line = 0x7f060107;

    public static int color_speed_order_card_shade = 0x7f060108;

    public static int color_splash_page_bg = 0x7f060109;

    /**
     * This field (0x7f06010a) and go_uikit_color_333333 (0x7f0603a2) carry the same digits in
     * their names but hold different values.
     */
    public static int color_text_333333 = 0x7f06010a;

    public static int color_text_48515A = 0x7f06010b;

    public static int color_text_666666 = 0x7f06010c;

    public static int color_text_999999 = 0x7f06010d;

    public static int color_text_cccccc = 0x7f06010e;

    public static int color_text_ff7a06 = 0x7f06010f;

    public static int color_tips_bg = 0x7f060110;

    public static int color_travel_detail_address_txt = 0x7f060111;

    public static int color_travel_detail_carpool_station_title_txt = 0x7f060112;

    public static int color_travel_detail_divider = 0x7f060113;

    public static int color_travel_detail_line = 0x7f060114;

    public static int color_travel_detail_other_menu_txt = 0x7f060115;

    public static int color_travel_detail_other_title_txt = 0x7f060116;

    public static int color_travel_detail_start_txt = 0x7f060117;

    public static int color_update_dialog_content = 0x7f060118;

    public static int color_update_dialog_icon_bg = 0x7f060119;

    public static int color_update_dialog_loading = 0x7f06011a;

    public static int color_update_dialog_progress = 0x7f06011b;

    public static int color_wallet_info_item_normal = 0x7f06011c;

    public static int color_wallet_info_item_pressed = 0x7f06011d;

    public static int color_wallet_menu_item_divider = 0x7f06011e;

    public static int color_wallet_page_item_right_text = 0x7f06011f;

    public static int color_wallet_page_item_tips_text = 0x7f060120;

    /**
     * color_white_a (0x7f060121) and white_a (0x7f060a06) are again separate entries; changing one
     * leaves the other as it is.
     */
    public static int color_white_a = 0x7f060121;

    public static int color_white_b = 0x7f060122;

    public static int color_white_c = 0x7f060123;

    public static int color_white_c_bor = 0x7f060124;

    public static int color_white_d = 0x7f060125;

    public static int color_xpanel_new_msg_tip_text = 0x7f060126;

    public static int common_confirm_button_text = 0x7f06013a;

    public static int confirm_select_btn_txt_color_night = 0x7f06014d;

    public static int confirm_select_txt_color_night = 0x7f06014e;

    public static int cs_color_70000000 = 0x7f060154;

    public static int cs_color_FF525D = 0x7f060155;

    public static int cs_color_FF6F26 = 0x7f060156;

    public static int custom_black_btn_bg_disable = 0x7f060157;

    public static int custom_black_btn_bg_normal = 0x7f060158;

    public static int custom_black_btn_bg_pressed = 0x7f060159;

    public static int custom_black_btn_boarder_disable = 0x7f06015a;

    public static int custom_black_btn_boarder_normal = 0x7f06015b;

    public static int custom_black_btn_boarder_pressed = 0x7f06015c;

    public static int custom_black_btn_text_disable = 0x7f06015d;

    public static int custom_black_btn_text_normal = 0x7f06015e;

    public static int custom_black_btn_text_pressed = 0x7f06015f;

    public static int custom_orange_btn_bg_disable = 0x7f060160;

    public static int custom_orange_btn_bg_normal = 0x7f060161;

    public static int custom_orange_btn_bg_pressed = 0x7f060162;

    public static int custom_orange_btn_boarder_disable = 0x7f060163;

    public static int custom_orange_btn_boarder_normal = 0x7f060164;

    public static int custom_orange_btn_boarder_pressed = 0x7f060165;

    public static int custom_orange_btn_stoke_alpha_10 = 0x7f060166;

    public static int custom_orange_btn_text_disable = 0x7f060167;

    public static int custom_orange_btn_text_normal = 0x7f060168;

    public static int custom_orange_btn_text_pressed = 0x7f060169;

    public static int custom_white_btn_bg_disable = 0x7f06016a;

    public static int custom_white_btn_bg_normal = 0x7f06016b;

    public static int custom_white_btn_bg_pressed = 0x7f06016c;

    public static int custom_white_btn_boarder_disable = 0x7f06016d;

    public static int custom_white_btn_boarder_normal = 0x7f06016e;

    public static int custom_white_btn_boarder_pressed = 0x7f06016f;

    public static int custom_white_btn_text_disable = 0x7f060170;

    public static int custom_white_btn_text_normal = 0x7f060171;

    public static int custom_white_btn_text_pressed = 0x7f060172;

    public static int dark_gray = 0x7f060176;

    public static int detect_result_title_color = 0x7f0601aa;

    public static int driver_change_bg_color = 0x7f06020a;

    public static int driver_color_common_main_first = 0x7f060218;

    public static int driver_color_underline = 0x7f06022b;

    public static int driver_qr_bar = 0x7f06022e;

    public static int driver_qr_finder_frame = 0x7f06022f;

    public static int driver_qr_finder_laser = 0x7f060230;

    public static int driver_qr_finder_laser_10 = 0x7f060231;

    public static int driver_qr_finder_mask = 0x7f060232;

    public static int driver_qr_finder_rect_color = 0x7f060233;

    public static int driver_qr_flash_light_text_color = 0x7f060234;

    public static int driver_qr_flashlight_bg = 0x7f060235;

    public static int driver_qr_msg_color = 0x7f060236;

    public static int driver_qr_white = 0x7f060237;

    public static int driver_sdk_dialog_bg_grey = 0x7f060238;

    public static int driver_sdk_dialog_bg_red = 0x7f060239;

    public static int driver_sdk_main_tab_item_text_color_normal = 0x7f06023a;

    public static int driver_sdk_main_tab_item_text_color_selected = 0x7f06023b;

    public static int driver_sdk_phone_call_background = 0x7f06023c;

    public static int driver_sdk_phone_call_contact_passenger = 0x7f06023d;

    public static int driver_sdk_phone_call_order_caller_background_pressed = 0x7f06023e;

    public static int driver_sdk_phone_call_order_divider = 0x7f06023f;

    public static int driver_sdk_phone_call_order_hint_caller = 0x7f060240;

    public static int driver_sdk_phone_call_order_hint_passenger = 0x7f060241;

    public static int driver_sdk_scan_qr_code_mask = 0x7f060242;

    public static int driver_sdk_scan_qr_code_result = 0x7f060243;

    public static int driver_sdk_text_color_cr_reduce = 0x7f060244;

    public static int driver_sdk_text_color_yellow = 0x7f060245;

    /**
     * The name is used exactly as written; its value 0x7f060253 follows the same ascending order
     * as its neighbours.
     */
    public static int ee_ee_ee = 0x7f060253;

    public static int female_only_image_border_color = 0x7f06025d;

    public static int float_view_change_point_bg = 0x7f06025f;

    public static int float_view_safety_bg = 0x7f060260;

    public static int float_view_safety_cancel_btn_color = 0x7f060261;

    public static int gd_heat_dispatch_data_divider_color = 0x7f060271;

    public static int gd_heat_dispatch_data_divider_night_color = 0x7f060272;

    public static int gd_heat_dispatch_data_sub_text_night_color = 0x7f060273;

    public static int gd_heat_dispatch_loading_stub_color = 0x7f060274;

    public static int gd_heat_dispatch_loading_stub_night_color = 0x7f060275;

    public static int gd_heat_dispatch_no_data_hint_night_color = 0x7f060276;

    public static int global_homepage_control_panel_dark_green = 0x7f06028a;

    public static int global_homepage_control_panel_green = 0x7f06028b;

    public static int global_homepage_control_panel_green_new = 0x7f06028c;

    public static int global_homepage_control_panel_in_situ_color = 0x7f06028d;

    public static int global_homepage_control_panel_light_green = 0x7f06028e;

    public static int global_homepage_setting_dialog_mode_setting = 0x7f06028f;

    public static int go_uikit_button_main_bg_color = 0x7f06039a;

    public static int go_uikit_button_main_bg_color_night = 0x7f06039b;

    public static int go_uikit_button_main_text_color = 0x7f06039c;

    public static int go_uikit_button_main_text_color_night = 0x7f06039d;

    public static int go_uikit_button_secondary_bg_color = 0x7f06039e;

    public static int go_uikit_button_secondary_bg_color_night = 0x7f06039f;

    public static int go_uikit_button_secondary_text_color = 0x7f0603a0;

    public static int go_uikit_button_secondary_text_color_night = 0x7f0603a1;

    /**
     * Names with a go_uikit prefix lie in 0x7f06039a to 0x7f0603a4, between unrelated neighbours;
     * a shared prefix does not mean a separate block of values.
     */
    public static int go_uikit_color_333333 = 0x7f0603a2;

    public static int go_uikit_color_cccccc = 0x7f0603a3;

    public static int go_uikit_popup_mask_color = 0x7f0603a4;

    public static int gopick_titlebar_background = 0x7f0603a5;

    public static int gopick_titlebar_background_pressed = 0x7f0603a6;

    public static int gray = 0x7f0603b1;

    public static int gray_a = 0x7f0603b2;

    public static int gray_b = 0x7f0603b3;

    public static int gray_c = 0x7f0603b4;

    public static int gray_d = 0x7f0603b5;

    public static int gray_d1 = 0x7f0603b6;

    public static int gray_e = 0x7f0603b7;

    public static int gray_f = 0x7f0603b8;

    public static int guidegb_alpha60 = 0x7f0603ca;

    public static int home_bottomsheet_curve_color_grey = 0x7f0603d3;

    public static int home_bottomsheet_curve_color_light = 0x7f0603d4;

    public static int home_bottomsheet_curve_current_index_color = 0x7f0603d5;

    public static int home_bottomsheet_curve_divider_color = 0x7f0603d6;

    public static int home_bottomsheet_curve_text_label_color = 0x7f0603d7;

    public static int home_bottomsheet_curve_text_label_index_color = 0x7f0603d8;

    public static int home_bottomsheet_curve_title_selected_text_color = 0x7f0603d9;

    public static int home_bottomsheet_curve_title_unselected_text_color = 0x7f0603da;

    public static int home_bottomsheet_goal_normal = 0x7f0603db;

    public static int home_bottomsheet_goal_text_gray = 0x7f0603dc;

    public static int home_bottomsheet_goal_warning = 0x7f0603dd;

    public static int home_bottomsheet_warning_info_grey = 0x7f0603de;

    public static int home_bottomsheet_warning_info_red = 0x7f0603df;

    public static int home_control_panel_background = 0x7f0603e0;

    public static int home_control_panel_background_night = 0x7f0603e1;

    public static int home_control_panel_background_pressed = 0x7f0603e2;

    public static int home_control_panel_night = 0x7f0603e3;

    public static int home_control_panel_text_color = 0x7f0603e4;

    public static int home_guide_bt_text_color = 0x7f0603e5;

    public static int home_guide_tips_color = 0x7f0603e6;

    public static int hot_map_polygon_level_high = 0x7f0603e7;

    public static int hot_map_polygon_level_low = 0x7f0603e8;

    public static int hot_map_polygon_level_middle = 0x7f0603e9;

    public static int hot_map_polygon_stroke_color = 0x7f0603ea;

    public static int hot_map_polygon_text_color = 0x7f0603eb;

    public static int im_color_red_dots = 0x7f06041c;

    public static int light_s_gray = 0x7f060482;

    public static int line_color_gray = 0x7f060488;

    public static int line_title_color = 0x7f06048a;

    public static int list_divider = 0x7f06048c;

    public static int location_error_notice_content_btn_down_day = 0x7f06048d;

    public static int location_error_notice_content_btn_down_night = 0x7f06048e;

    public static int location_error_notice_content_btn_up_day = 0x7f06048f;

    public static int location_error_notice_content_btn_up_night = 0x7f060490;

    public static int location_error_notice_content_day = 0x7f060491;

    public static int location_error_notice_content_night = 0x7f060492;

    public static int main_fragment_bg = 0x7f060607;

    public static int main_tab_bg = 0x7f060608;

    public static int main_tab_text_color_selected = 0x7f060609;

    public static int main_tab_text_color_unselected = 0x7f06060a;

    public static int msg_box_txt_color = 0x7f060719;

    public static int one_login_blue_txt = 0x7f06083e;

    public static int one_login_btn_normal_disable = 0x7f06083f;

    public static int one_login_btn_normal_nor = 0x7f060840;

    public static int one_login_color_button_disable = 0x7f060841;

    public static int one_login_color_button_nor = 0x7f060842;

    public static int one_login_color_button_press = 0x7f060843;

    public static int one_login_normal_txt = 0x7f060844;

    public static int one_rating_background_common = 0x7f060860;

    public static int one_rating_background_deep = 0x7f060861;

    public static int one_rating_bg_gary = 0x7f060862;

    public static int one_rating_go_rating_txt = 0x7f060863;

    public static int one_rating_gray = 0x7f060864;

    public static int one_rating_progress_circle = 0x7f060865;

    public static int one_rating_text_deep = 0x7f060866;

    public static int one_rating_text_light = 0x7f060867;

    public static int one_rating_text_main = 0x7f060868;

    public static int one_rating_text_weak = 0x7f060869;

    public static int one_rating_text_white = 0x7f06086a;

    public static int one_rating_user_phone_txt_color = 0x7f06086b;

    public static int open_ride_info_background = 0x7f06086c;

    public static int orange_a = 0x7f06086e;

    public static int orange_a_pre = 0x7f06086f;

    public static int orange_alpha_5 = 0x7f060870;

    public static int orange_b = 0x7f060871;

    public static int order_card_appoint_refuse_end_off = 0x7f060873;

    public static int order_card_grab_button_cancel_strived_txt = 0x7f060874;

    public static int order_card_grab_gray_bg = 0x7f060875;

    public static int order_card_grab_orange_bg = 0x7f060876;

    public static int order_card_grab_red_bg = 0x7f060877;

    public static int order_card_key_information_divider = 0x7f060878;

    public static int order_card_view_dangerous_bg = 0x7f060879;

    public static int order_card_view_ordinary_back_text = 0x7f06087a;

    public static int order_card_view_ordinary_bg = 0x7f06087b;

    public static int order_card_view_ordinary_line_gray = 0x7f06087c;

    public static int order_card_view_ordinary_text_orange = 0x7f06087d;

    public static int order_card_view_pk_green = 0x7f06087e;

    public static int order_card_view_pk_red = 0x7f06087f;

    public static int order_card_view_pk_text = 0x7f060880;

    public static int order_care_fragment_pk_gray = 0x7f060881;

    public static int order_setting_tips_bg = 0x7f060882;

    public static int order_show_card_view_ordinary_bg = 0x7f060883;

    public static int passenger_info_card_divider = 0x7f060885;

    public static int positive_item_color = 0x7f0608a8;

    public static int red = 0x7f0608de;

    public static int setting_logout_txt = 0x7f0608f7;

    public static int slide_bottom_color_blue_dark = 0x7f0608fc;

    public static int slide_bottom_color_blue_light = 0x7f0608fd;

    public static int slide_bottom_color_orange_dark = 0x7f0608fe;

    public static int slide_bottom_color_orange_light = 0x7f0608ff;

    /**
     * The low part of each value counts in hexadecimal, so 0x7f0608ff on the previous field is
     * followed directly by 0x7f060900 here.
     */
    public static int slide_bottom_color_red_dark = 0x7f060900;

    public static int slide_bottom_color_red_light = 0x7f060901;

    public static int slide_bottom_fee_text_color = 0x7f060902;

    public static int slide_bottom_slide_dot_loading_normal_color = 0x7f060903;

    public static int slide_bottom_slide_dot_loading_push_color = 0x7f060904;

    public static int slide_bottom_slide_text_color = 0x7f060905;

    public static int slide_bottom_status_appointmentgetp = 0x7f060906;

    public static int slide_bottom_status_appointmentgetp_dark = 0x7f060907;

    public static int slide_bottom_status_default = 0x7f060908;

    public static int slide_bottom_status_default_dark = 0x7f060909;

    public static int slide_bottom_status_getp = 0x7f06090a;

    public static int slide_bottom_status_getp_dark = 0x7f06090b;

    public static int slide_bottom_status_getp_v2 = 0x7f06090c;

    public static int slide_bottom_status_sendp = 0x7f06090d;

    public static int slide_bottom_status_sendp_dark = 0x7f06090e;

    public static int slide_bottom_status_sendp_v2 = 0x7f06090f;

    public static int slide_bottom_status_unenable = 0x7f060910;

    public static int slide_bottom_status_waitp = 0x7f060911;

    public static int slide_bottom_status_waitp_dark = 0x7f060912;

    public static int slide_bottom_status_waitp_v2 = 0x7f060913;

    public static int space_alpha86 = 0x7f060914;

    public static int splash_txt_color = 0x7f060915;

    public static int state_detect_titlebar_bg = 0x7f060918;

    /**
     * A field with a one-word name is still an ordinary entry in the same ascending sequence
     * (0x7f060925).
     */
    public static int text = 0x7f060925;

    public static int text_color_cr_reduce = 0x7f060928;

    public static int textview_color = 0x7f06092a;

    public static int title_bar_bg_naomal = 0x7f06092d;

    public static int transparent = 0x7f060951;

    public static int trip_cancel_msg_txt = 0x7f060952;

    public static int trip_cancel_passenger_info_frame = 0x7f060953;

    public static int trip_cancel_passenger_info_name = 0x7f060954;

    public static int trip_cancel_title_txt = 0x7f060955;

    public static int trip_end_btn_action_normal = 0x7f060956;

    public static int trip_end_cancel_tag = 0x7f060957;

    public static int trip_end_color_offline_pay = 0x7f060958;

    public static int trip_end_color_online_pay = 0x7f060959;

    public static int trip_end_color_text_offline_pay = 0x7f06095a;

    public static int trip_end_color_text_online_pay = 0x7f06095b;

    public static int trip_end_cost_txt = 0x7f06095c;

    public static int trip_end_header_cost_tips_txt = 0x7f06095d;

    public static int trip_end_header_cost_txt = 0x7f06095e;

    public static int trip_end_header_pay_type_bg_offline_pay = 0x7f06095f;

    public static int trip_end_header_pay_type_bg_online_pay = 0x7f060960;

    public static int trip_end_header_pay_type_title_offline_pay = 0x7f060961;

    public static int trip_end_header_pay_type_title_online_pay = 0x7f060962;

    public static int trip_end_header_segment_divider = 0x7f060963;

    public static int trip_end_header_segment_txt = 0x7f060964;

    public static int trip_end_pay_hint_label_bkg = 0x7f060965;

    public static int trip_end_poi_link = 0x7f060966;

    public static int trip_end_tag_grey = 0x7f060967;

    public static int trip_end_v2_star_desc_text_color_1_2 = 0x7f060968;

    public static int trip_end_v2_star_desc_text_color_3 = 0x7f060969;

    public static int trip_end_v2_star_desc_text_color_4_5 = 0x7f06096a;

    public static int voice_speaker_text_color = 0x7f060975;

    public static int wallet_entry_color = 0x7f0609e4;

    public static int white = 0x7f060a05;

    public static int white_a = 0x7f060a06;

    public static int white_alpha_10 = 0x7f060a07;

    public static int white_alpha_12 = 0x7f060a08;

    public static int white_alpha_20 = 0x7f060a09;

    public static int white_alpha_30 = 0x7f060a0a;

    public static int white_alpha_40 = 0x7f060a0b;

    public static int white_alpha_50 = 0x7f060a0c;

    /**
     * As with the black entries, text order puts white_alpha_6 (0x7f060a0d) between white_alpha_50
     * (0x7f060a0c) and white_alpha_60 (0x7f060a0e).
     */
    public static int white_alpha_6 = 0x7f060a0d;

    public static int white_alpha_60 = 0x7f060a0e;

    public static int white_alpha_80 = 0x7f060a0f;

    public static int white_alpha_90 = 0x7f060a10;

    public static int white_b = 0x7f060a11;

    public static int white_c = 0x7f060a12;

    public static int white_c_bor = 0x7f060a13;

    public static int white_d = 0x7f060a14;

    public static int white_transparent = 0x7f060a16;

    /**
     * Holds the highest value in the class, 0x7f060a19; every field here lies between 0x7f06001f
     * and this value.
     */
    public static int xpanel_title_text_color = 0x7f060a19;

}
