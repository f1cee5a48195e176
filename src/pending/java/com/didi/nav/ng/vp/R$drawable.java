/*
 * Holds one int identifier for each drawable resource, so Java code can name a drawable by symbol
 * rather than by file. Callers pass a field's value to Android APIs such as Resources.getDrawable,
 * Context.getDrawable or ImageView.setImageResource, which look the drawable up at run time.
 * Resources.getDrawable throws Resources.NotFoundException when no drawable matches the ID. The
 * class keeps no state beyond these fields and needs no call order, since every field is set by
 * its initializer when the class loads. Values rise as the names rise alphabetically but skip
 * numbers, so an ID should only ever be read from its field.
 */
package com.didi.nav.ng.vp;

/**
 * Final with only a private constructor, so it can be neither subclassed nor instantiated; every
 * use is a static read such as R$drawable.transparent.
 */
public final class R$drawable {
  /**
   * The fields are static but not final, so they are not compile-time constants. javac reads each
   * value from this class at run time rather than copying the number into callers, and none of
   * them can appear as a case label in a switch statement, so code choosing between drawables must
   * compare with if/else. Because they are not final, any code in the process could also assign to
   * them, and every later reader would see the new value.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080092;
  
  public static int abc_action_bar_item_background_material = 0x7f080093;
  
  public static int abc_btn_borderless_material = 0x7f080094;
  
  public static int abc_btn_check_material = 0x7f080095;
  
  public static int abc_btn_check_material_anim = 0x7f080096;
  
  /**
   * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 below are separate drawables
   * with their own IDs, 0x7f080097 and 0x7f080098; the numeric suffix is part of the name and does
   * not select a frame or index at run time.
   */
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
  
  public static int abc_star_black_48dp = 0x7f0800d1;
  
  public static int abc_star_half_black_48dp = 0x7f0800d2;
  
  public static int abc_switch_thumb_material = 0x7f0800d3;
  
  public static int abc_switch_track_mtrl_alpha = 0x7f0800d4;
  
  public static int abc_tab_indicator_material = 0x7f0800d5;
  
  public static int abc_tab_indicator_mtrl_alpha = 0x7f0800d6;
  
  public static int abc_text_cursor_material = 0x7f0800d7;
  
  public static int abc_text_select_handle_left_mtrl = 0x7f0800d8;
  
  public static int abc_text_select_handle_middle_mtrl = 0x7f0800d9;
  
  public static int abc_text_select_handle_right_mtrl = 0x7f0800da;
  
  public static int abc_textfield_activated_mtrl_alpha = 0x7f0800db;
  
  public static int abc_textfield_default_mtrl_alpha = 0x7f0800dc;
  
  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f0800dd;
  
  public static int abc_textfield_search_default_mtrl_alpha = 0x7f0800de;
  
  public static int abc_textfield_search_material = 0x7f0800df;
  
  /**
   * The abc_ run is contiguous. It starts at 0x7f080092 and ends here at 0x7f0800e0, and 0xe0
   * minus 0x92 is 78, which gives 79 values for the 79 abc_ fields. Inside this run, adding one to
   * an ID happens to reach the next field, but nothing outside the run keeps that pattern.
   */
  public static int abc_vector_test = 0x7f0800e0;
  
  /**
   * alpha_star is 0x7f0800ea, ten above abc_vector_test's 0x7f0800e0. Consecutive fields therefore
   * do not mean consecutive IDs, and a loop over a numeric range would reach values that no field
   * here holds.
   */
  public static int alpha_star = 0x7f0800ea;
  
  public static int base_one_address_hot_city_star = 0x7f0800fc;
  
  public static int bg_common_btn_free_dialog = 0x7f08010d;
  
  public static int bg_common_btn_pressed_free_dialog = 0x7f08010e;
  
  /**
   * blue_dot at 0x7f080160 sits 0x52, or 82, above bg_common_btn_pressed_free_dialog at
   * 0x7f08010e. That is one of the larger jumps in the sequence.
   */
  public static int blue_dot = 0x7f080160;
  
  public static int bottom_dialog_button_selector = 0x7f08017a;
  
  public static int btn_checkbox_checked_mtrl = 0x7f08018f;
  
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080190;
  
  public static int btn_checkbox_unchecked_mtrl = 0x7f080191;
  
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080192;
  
  public static int btn_orangeshape_selector = 0x7f080193;
  
  /**
   * btn_radio_off_mtrl is 0x7f080196, three above btn_orangeshape_selector's 0x7f080193, although
   * the two names are adjacent here.
   */
  public static int btn_radio_off_mtrl = 0x7f080196;
  
  public static int btn_radio_off_to_on_mtrl_animation = 0x7f080197;
  
  public static int btn_radio_on_mtrl = 0x7f080198;
  
  public static int btn_radio_on_to_off_mtrl_animation = 0x7f080199;
  
  public static int checkbox_check_status = 0x7f0801f5;
  
  public static int close_btn_normal1 = 0x7f080202;
  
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
  
  /**
   * The twenty common_dialog_btn_bg_shape_ fields run without a gap from 0x7f080235 to 0x7f080248.
   * 0x48 minus 0x35 is 19, plus one is 20.
   */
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
  
  /**
   * The common_dialog_icon_ fields, from here through common_dialog_icon_yingyongbao, take
   * 0x7f08024b to 0x7f08026b with no gap: 32 steps and 33 fields. The ID is the only thing that
   * separates one icon from another, so swapping two of these fields in calling code silently
   * shows the wrong picture instead of failing.
   */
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
  
  /**
   * common_download_progressbar at 0x7f08026f is three above common_dialog_link_icon at
   * 0x7f08026c, so the contiguous icon run ends before it.
   */
  public static int common_download_progressbar = 0x7f08026f;
  
  public static int common_icn_information = 0x7f080286;
  
  public static int common_loading_progress_bar = 0x7f08028a;
  
  public static int common_popup_press_txt_cancel_color_selector = 0x7f080290;
  
  public static int common_popup_press_txt_color_selector = 0x7f080291;
  
  public static int common_popup_press_txt_confirm_color_selector = 0x7f080292;
  
  public static int common_press_dark_alpha_4_selector = 0x7f080293;
  
  /**
   * common_switch_close, common_switch_open and common_switch_selector hold 0x7f080295 to
   * 0x7f080297, two above common_press_dark_alpha_4_selector's 0x7f080293.
   */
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
  
  public static int dialog_ad_pic_ticket = 0x7f080345;
  
  public static int dialog_bg_weixinpay = 0x7f080347;
  
  public static int dialog_icn_time = 0x7f080349;
  
  public static int dialog_icon_correct = 0x7f08034a;
  
  public static int dialog_icon_weixinpay = 0x7f08034c;
  
  public static int dialog_info = 0x7f08034d;
  
  public static int free_dialog_bg_shape_2 = 0x7f0803dd;
  
  public static int free_dialog_bg_shape_6 = 0x7f0803de;
  
  public static int free_dialog_place_holder = 0x7f0803df;
  
  public static int free_dialog_place_holder_fill = 0x7f0803e0;
  
  public static int globalcommon_dialog_bg_shape = 0x7f080586;
  
  /**
   * icon_check_false and icon_check_true are 0x7f080752 and 0x7f080753. The two checkbox fields
   * that follow are 0x7f08075d and 0x7f08075f, two apart, so paired names do not always get
   * neighbouring IDs.
   */
  public static int icon_check_false = 0x7f080752;
  
  public static int icon_check_true = 0x7f080753;
  
  public static int icon_common_checkbox_checked = 0x7f08075d;
  
  public static int icon_common_checkbox_unchecked = 0x7f08075f;
  
  public static int item_selected = 0x7f08090b;
  
  public static int map_line_dot_new_version = 0x7f0809f0;
  
  public static int navi_marker_location = 0x7f080c94;
  
  /**
   * The notification_ and notify_ fields span 0x7f080cb0 to 0x7f080cbc, which is thirteen values
   * for twelve fields. The one skipped value lies between notification_icon_background at
   * 0x7f080cb7 and notification_template_icon_bg at 0x7f080cb9.
   */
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
  
  /**
   * setting_btn_switch jumps to 0x7f080f3d, well past the notification block. Each field still has
   * to be read by name.
   */
  public static int setting_btn_switch = 0x7f080f3d;
  
  public static int shape_button_orange_default = 0x7f080f59;
  
  public static int shape_button_orange_pressed = 0x7f080f5a;
  
  public static int test_level_drawable = 0x7f081001;
  
  public static int tips_guide_circle = 0x7f081002;
  
  public static int tips_guide_icon = 0x7f081003;
  
  public static int tips_guide_ring = 0x7f081004;
  
  public static int tips_icon_close = 0x7f081005;
  
  public static int tips_pic_triangle = 0x7f081006;
  
  /**
   * titlebar1 at 0x7f081008 and toast_icon_right at 0x7f081009 are adjacent even though their
   * prefixes differ. This shows that adjacency follows alphabetical order, not any grouping by
   * prefix.
   */
  public static int titlebar1 = 0x7f081008;
  
  public static int toast_icon_right = 0x7f081009;
  
  public static int toast_icon_time = 0x7f08100a;
  
  public static int toast_icon_warning = 0x7f08100b;
  
  /**
   * tooltip_frame_dark is 0x7f081067, 0x5c, or 92, above toast_icon_warning's 0x7f08100b.
   */
  public static int tooltip_frame_dark = 0x7f081067;
  
  public static int tooltip_frame_light = 0x7f081068;
  
  /**
   * transparent is an ordinary drawable ID like the rest. It is a nonzero number and not a colour
   * value, so it must go through a drawable API, not a colour setter.
   */
  public static int transparent = 0x7f0810b7;
  
  public static int unified_bottom_dialog_icon_close = 0x7f0810cc;
  
  /**
   * The webview_ fields are not contiguous. The two selectors hold 0x7f08122f and 0x7f081230, and
   * the images that follow start at 0x7f081232, with a further skip from 0x7f081233 to 0x7f081235.
   */
  public static int webview_common_title_bar_btn_close_selector = 0x7f08122f;
  
  public static int webview_common_title_bar_btn_more_selector = 0x7f081230;
  
  public static int webview_title_bar_close_normal = 0x7f081232;
  
  public static int webview_title_bar_close_pressed = 0x7f081233;
  
  public static int webview_title_bar_more_normal = 0x7f081235;
  
  public static int webview_title_bar_more_pressed = 0x7f081236;
  
  /**
   * Private and empty, so no instance is ever created.
   */
  private R$drawable() {}
}
