/*
 * Maps each drawable name to an int identifier, one public static field per name, so code can name
 * a drawable with a Java symbol instead of a string. There is no logic here: every field gets its
 * value once, when the class is initialized, and is read wherever a drawable ID is expected. The
 * fields are sorted by name and their values rise in the same order. The values are not
 * contiguous, though, and numbers inside names do not predict them. Names follow fixed suffix
 * patterns such as _day/_night, _normal/_pressed/_selector and _night_new, and code that builds a
 * name at run time must spell these exactly.
 */
package com.didi.sdk.map.common.navi;

/**
 * A final class with a private constructor, used only as a holder of static fields. The fields are
 * not final, so they are not constant expressions. That means they cannot be switch case labels or
 * annotation arguments. Nothing here stops an assignment either, so a write to one field changes
 * the ID that every later reader in the process sees.
 */
public final class R$drawable
{
    /**
     * The abc_ block opens here at 0x7f080092, and each following entry is one higher until the
     * run breaks. For example, abc_action_bar_item_background_material is 0x7f080093. Since values
     * follow sorted name order, adding or renaming an entry can shift neighbouring values. Code
     * must keep comparing against the field, never against a stored literal.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f080092;
    public static int abc_action_bar_item_background_material = 0x7f080093;
    public static int abc_btn_borderless_material = 0x7f080094;
    /**
     * A plain entry and one ending in _anim sit side by side with values one apart (0x7f080095 and
     * 0x7f080096). The same pairing appears for the radio entries just below. Code picking between
     * them must reference each field, because the one-apart spacing holds only for these
     * neighbours.
     */
    public static int abc_btn_check_material = 0x7f080095;
    public static int abc_btn_check_material_anim = 0x7f080096;
    /**
     * The _000 and _015 endings are part of the names as they stand. They sort as strings, so _000
     * comes before _015 here (0x7f080097, then 0x7f080098), and the digits are not an offset into
     * the ID range.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f080097;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f080098;
    public static int abc_btn_colored_material = 0x7f080099;
    public static int abc_btn_default_mtrl_shape = 0x7f08009a;
    public static int abc_btn_radio_material = 0x7f08009b;
    public static int abc_btn_radio_material_anim = 0x7f08009c;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f08009d;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f08009e;
    /**
     * The _00001 and _00012 endings also sort as strings, and their values are consecutive
     * (0x7f08009f, 0x7f0800a0) even though the digits in the names differ by eleven.
     */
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
    /**
     * The holo entries come in _dark/_light pairs that are adjacent in sorted order. Each half of
     * a pair has its own ID, one apart here (0x7f0800b4, 0x7f0800b5). A theme switch has to choose
     * the field by name, not by adding one.
     */
    public static int abc_item_background_holo_dark = 0x7f0800b4;
    public static int abc_item_background_holo_light = 0x7f0800b5;
    public static int abc_list_divider_material = 0x7f0800b6;
    public static int abc_list_divider_mtrl_alpha = 0x7f0800b7;
    public static int abc_list_focused_holo = 0x7f0800b8;
    public static int abc_list_longpressed_holo = 0x7f0800b9;
    public static int abc_list_pressed_holo_dark = 0x7f0800ba;
    public static int abc_list_pressed_holo_light = 0x7f0800bb;
    /**
     * The _transition_holo_ pair sorts before _disabled_holo_ and the plain _holo_ pair.
     * Alphabetical order, not any grouping by purpose, fixes where each value lands: the
     * transition pair takes 0x7f0800bc/0x7f0800bd and the plain pair takes 0x7f0800c0/0x7f0800c1.
     */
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
     * This entry ends the abc_ run at 0x7f0800e0. The next field, alpha_star, is 0x7f0800ea, a
     * jump of 10 (224 to 234 in decimal). This is the first proof that neighbouring names do not
     * have neighbouring values, so no ID may be computed from another by a fixed offset.
     */
    public static int abc_vector_test = 0x7f0800e0;
    /**
     * Sorting moves from abc_ to alpha_ because 'b' sorts before 'l'. The file follows plain
     * string order throughout, not grouping by prefix length.
     */
    public static int alpha_star = 0x7f0800ea;
    /**
     * The _hide_ and _show_ entries form a pair with consecutive values (0x7f0800f3, 0x7f0800f4).
     * Code toggling between them must hold both fields.
     */
    public static int avd_hide_password = 0x7f0800f3;
    public static int avd_show_password = 0x7f0800f4;
    /**
     * The value jumps from 0x7f0800f4 to 0x7f0800fc, a gap of 8. Gaps like this recur all through
     * the file.
     */
    public static int base_one_address_hot_city_star = 0x7f0800fc;
    public static int bg_common_btn_free_dialog = 0x7f08010d;
    public static int bg_common_btn_pressed_free_dialog = 0x7f08010e;
    public static int blue_dot = 0x7f080160;
    public static int bottom_dialog_button_selector = 0x7f08017a;
    /**
     * There are four checkbox entries: checked, checked_to_unchecked animation, unchecked,
     * unchecked_to_checked animation. Sorting interleaves each state with its outgoing transition,
     * so the values run 0x7f08018f to 0x7f080192 in that order rather than grouping states apart
     * from animations.
     */
    public static int btn_checkbox_checked_mtrl = 0x7f08018f;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080190;
    public static int btn_checkbox_unchecked_mtrl = 0x7f080191;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080192;
    public static int btn_orangeshape_selector = 0x7f080193;
    public static int btn_radio_off_mtrl = 0x7f080196;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f080197;
    public static int btn_radio_on_mtrl = 0x7f080198;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f080199;
    /**
     * Four camera_bubble_bg entries differ only by the suffixes lb, lt, rb and rt, each followed
     * by _day, with consecutive values 0x7f0801db to 0x7f0801de. A caller choosing one by suffix
     * needs an explicit mapping from suffix to field.
     */
    public static int camera_bubble_bg_lb_day = 0x7f0801db;
    public static int camera_bubble_bg_lt_day = 0x7f0801dc;
    public static int camera_bubble_bg_rb_day = 0x7f0801dd;
    public static int camera_bubble_bg_rt_day = 0x7f0801de;
    public static int camera_dialog_progress_hz = 0x7f0801df;
    public static int camera_limit_day = 0x7f0801e0;
    public static int camera_limit_redlight_merge_day = 0x7f0801e1;
    public static int camera_monitoring_day = 0x7f0801e2;
    /**
     * camera_redlight_day is 0x7f0801e4 while the entry before it is 0x7f0801e2. The value one in
     * between is not declared in this class.
     */
    public static int camera_redlight_day = 0x7f0801e4;
    public static int checkbox_check_status = 0x7f0801f5;
    public static int close_btn_normal1 = 0x7f080202;
    /**
     * This is the first _normal/_pressed/_selector triple, with values 0x7f080220 to 0x7f080222.
     * The orange and white button entries below repeat the pattern. In each triple the selector
     * has its own ID, separate from the two state drawables it sits next to.
     */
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
    /**
     * The two white selector variants ending in _not_recommend and _recommend sort after the plain
     * selector, and _not_ sorts before _rec. That puts not_recommend at 0x7f08022b, ahead of
     * recommend at 0x7f08022c.
     */
    public static int common_btn_white_selector_not_recommend = 0x7f08022b;
    public static int common_btn_white_selector_recommend = 0x7f08022c;
    public static int common_dialog_bg = 0x7f080232;
    public static int common_dialog_bg_shape = 0x7f080233;
    public static int common_dialog_bg_white = 0x7f080234;
    /**
     * The common_dialog_btn_bg_shape_ entries form a grid of four middle parts (l, lr, n, r) times
     * five endings (nonrecommend_press, nonrecommend_selector, normal, recommend_press,
     * recommend_selector). That gives 20 fields with consecutive values from 0x7f080235 to
     * 0x7f080248. 0x248 minus 0x235 is 19, which confirms 20 entries with no gap inside the grid.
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
    /**
     * The common_dialog_icon_ run is strictly alphabetical and contiguous from 0x7f08024b to
     * 0x7f080268. A caller choosing an icon from a key must map each key to a field one by one,
     * because the alphabetical position of a name says nothing about its meaning.
     */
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
    /**
     * Two blocks of nine fields follow, one with _icon_ and one with _text_ in the name. Each
     * block covers dark, dark_focused, dark_normal, dark_normal_background, disabled, light,
     * light_focused, light_normal and light_normal_background. The first block runs 0x7f080273 to
     * 0x7f08027b and the second 0x7f08027c to 0x7f080284, back to back.
     */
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
    /**
     * The value skips from 0x7f080284 to 0x7f080286, a gap of one, right after the nine-entry
     * blocks.
     */
    public static int common_icn_information = 0x7f080286;
    public static int common_loading_icon = 0x7f080289;
    public static int common_loading_progress_bar = 0x7f08028a;
    public static int common_popup_press_txt_cancel_color_selector = 0x7f080290;
    public static int common_popup_press_txt_color_selector = 0x7f080291;
    public static int common_popup_press_txt_confirm_color_selector = 0x7f080292;
    public static int common_press_dark_alpha_4_selector = 0x7f080293;
    public static int common_progress_bar = 0x7f080294;
    /**
     * The switch entries come as close, open and selector (0x7f080295 to 0x7f080297). The selector
     * is a separate ID from the two state drawables.
     */
    public static int common_switch_close = 0x7f080295;
    public static int common_switch_open = 0x7f080296;
    public static int common_switch_selector = 0x7f080297;
    public static int common_tips_bg_shape = 0x7f080298;
    /**
     * The title-bar back entries again come as selector, normal and pressed. Here the
     * _btn_back_selector name sorts ahead of the _ic_back_ states, so the selector takes the
     * lowest value, 0x7f08029a.
     */
    public static int common_title_bar_btn_back_selector = 0x7f08029a;
    public static int common_title_bar_ic_back_normal = 0x7f08029b;
    public static int common_title_bar_ic_back_pressed = 0x7f08029c;
    public static int common_titlebar_bg = 0x7f08029e;
    public static int common_titlebar_shadow = 0x7f08029f;
    /**
     * The toast entries hold one background, three icons (complete, error, info) and a
     * round-corner background. The round-corner entry sorts last because "round" follows "icon"
     * alphabetically, which gives it 0x7f0802a4.
     */
    public static int common_toast_bg = 0x7f0802a0;
    public static int common_toast_icon_complete = 0x7f0802a1;
    public static int common_toast_icon_error = 0x7f0802a2;
    public static int common_toast_icon_info = 0x7f0802a3;
    public static int common_toast_round_corner_bg = 0x7f0802a4;
    public static int container_icon_close_normal = 0x7f0802aa;
    public static int container_icon_close_press = 0x7f0802ab;
    public static int contribution_eye_icon = 0x7f0802ac;
    public static int contribution_header_bg = 0x7f0802ad;
    /**
     * Three cur_road_name backgrounds differ by nothing, _night and _white before the _bg ending.
     * Theme selection must pick among three fields, not two.
     */
    public static int cur_road_name_bg = 0x7f0802e6;
    public static int cur_road_name_night_bg = 0x7f0802e7;
    public static int cur_road_name_white_bg = 0x7f0802e8;
    /**
     * These location entries come as plain, _night and _v2, with consecutive values 0x7f0802ee to
     * 0x7f0802f0. The _v2 variant has no _night counterpart declared here.
     */
    public static int ddnav_zichedian_location = 0x7f0802ee;
    public static int ddnav_zichedian_location_night = 0x7f0802ef;
    public static int ddnav_zichedian_location_v2 = 0x7f0802f0;
    public static int demo_ic_loc = 0x7f0802f3;
    public static int demo_ic_match = 0x7f0802f4;
    public static int design_fab_background = 0x7f0802f5;
    public static int design_ic_visibility = 0x7f0802f6;
    public static int design_ic_visibility_off = 0x7f0802f7;
    public static int design_password_eye = 0x7f0802f8;
    public static int design_snackbar_background = 0x7f0802f9;
    /**
     * The value jumps from 0x7f0802f9 to 0x7f080345 between the design_ and dialog_ entries, a gap
     * of 76.
     */
    public static int dialog_ad_pic_ticket = 0x7f080345;
    public static int dialog_bg_weixinpay = 0x7f080347;
    public static int dialog_button_selector = 0x7f080348;
    public static int dialog_icn_time = 0x7f080349;
    public static int dialog_icon_correct = 0x7f08034a;
    public static int dialog_icon_weixinpay = 0x7f08034c;
    public static int dialog_info = 0x7f08034d;
    public static int didi_map_logo = 0x7f080352;
    public static int didi_map_logo_night = 0x7f080353;
    /**
     * The divider names carry sizes (1_dp, 10_dp, 30_dp) only as text. The IDs are consecutive
     * (0x7f080362 to 0x7f080364) and hold no size information.
     */
    public static int divider_detail_item_1_dp = 0x7f080362;
    public static int divider_height_10_dp = 0x7f080363;
    public static int divider_height_30_dp = 0x7f080364;
    public static int falsh_bg = 0x7f0803be;
    /**
     * The free_dialog_ entries include two bg_shape variants ending in _2 and _6 and a
     * place_holder with a _fill variant. All four are consecutive, 0x7f0803dd to 0x7f0803e0.
     */
    public static int free_dialog_bg_shape_2 = 0x7f0803dd;
    public static int free_dialog_bg_shape_6 = 0x7f0803de;
    public static int free_dialog_place_holder = 0x7f0803df;
    public static int free_dialog_place_holder_fill = 0x7f0803e0;
    public static int globalcommon_dialog_bg_shape = 0x7f080586;
    public static int googleg_disabled_color_18 = 0x7f0805b3;
    public static int googleg_standard_color_18 = 0x7f0805b4;
    /**
     * The hawaii_ locator entries split along several suffixes: day or night, big or big_tilt,
     * overview_with_beam or tilt_with_beam, universal_normal or universal_tilt. A caller has to
     * combine these in the exact order the names use. For example, the tilted night locator with
     * beam is hawaii_locator_tilt_with_beam_night, not a _night_tilt form.
     */
    public static int hawaii_dot_texture_default = 0x7f0805cb;
    public static int hawaii_locator_day_big_tilt = 0x7f0805cc;
    public static int hawaii_locator_gray_big = 0x7f0805cd;
    public static int hawaii_locator_night_big_tilt = 0x7f0805ce;
    public static int hawaii_locator_overview_with_beam_day = 0x7f0805cf;
    public static int hawaii_locator_overview_with_beam_night = 0x7f0805d0;
    public static int hawaii_locator_tilt_with_beam_day = 0x7f0805d1;
    public static int hawaii_locator_tilt_with_beam_night = 0x7f0805d2;
    public static int hawaii_locator_universal_normal_day = 0x7f0805d3;
    public static int hawaii_locator_universal_normal_night = 0x7f0805d4;
    public static int hawaii_locator_universal_tilt_day = 0x7f0805d5;
    public static int hawaii_locator_universal_tilt_night = 0x7f0805d6;
    /**
     * The hawk_eye_ entries pair a day name with a _night name for the button, the clicked button
     * and the detail background. For the window background only the _night form is declared, so
     * code that derives the day name by dropping _night will find no field.
     */
    public static int hawk_eye_button_bg = 0x7f0805d7;
    public static int hawk_eye_button_bg_night = 0x7f0805d8;
    public static int hawk_eye_button_clicked_bg = 0x7f0805d9;
    public static int hawk_eye_button_clicked_bg_night = 0x7f0805da;
    public static int hawk_eye_detail_bg = 0x7f0805db;
    public static int hawk_eye_detail_bg_night = 0x7f0805dc;
    public static int hawk_eye_window_bg_night = 0x7f0805dd;
    /**
     * The ic_ entries sort before icon_ because "ic_" is shorter at the point where they differ,
     * and the underscore sorts before 'o'. Within ic_, ic_demo_match and ic_demo_match_pre are
     * consecutive at 0x7f080602 and 0x7f080603.
     */
    public static int ic_arrow_down_24dp = 0x7f0805e8;
    public static int ic_clock_black_24dp = 0x7f0805fa;
    public static int ic_demo_loc = 0x7f080601;
    public static int ic_demo_match = 0x7f080602;
    public static int ic_demo_match_pre = 0x7f080603;
    public static int ic_keyboard_black_24dp = 0x7f08064c;
    public static int ic_launcher_background = 0x7f08064f;
    public static int ic_launcher_foreground = 0x7f080650;
    public static int ic_mtrl_checked_circle = 0x7f0806e9;
    public static int ic_mtrl_chip_checked_black = 0x7f0806ea;
    public static int ic_mtrl_chip_checked_circle = 0x7f0806eb;
    public static int ic_mtrl_chip_close_circle = 0x7f0806ec;
    /**
     * The check icons are named _false and _true. Alphabetically false comes first (0x7f080752),
     * and true follows at 0x7f080753.
     */
    public static int icon_check_false = 0x7f080752;
    public static int icon_check_true = 0x7f080753;
    public static int icon_common_checkbox_checked = 0x7f08075d;
    public static int icon_common_checkbox_unchecked = 0x7f08075f;
    /**
     * This is a simple day/night pair with adjacent values (0x7f0808f4, 0x7f0808f5). The value
     * before it, 0x7f08075f, is far lower.
     */
    public static int img_map_dialog_close_day = 0x7f0808f4;
    public static int img_map_dialog_close_night = 0x7f0808f5;
    public static int inner_route_ic = 0x7f080906;
    public static int innerbg = 0x7f080907;
    public static int item_selected = 0x7f08090b;
    /**
     * The map_ block starts at 0x7f0809d4 after another large gap from 0x7f08090b.
     */
    public static int map_aoi_entrance = 0x7f0809d4;
    public static int map_bt_pop_bg_day = 0x7f0809d5;
    public static int map_bt_pop_bg_night = 0x7f0809d6;
    public static int map_bubble_direct_left_bg = 0x7f0809d7;
    public static int map_bubble_direct_right_bg = 0x7f0809d8;
    public static int map_camera_bg_grd_day = 0x7f0809d9;
    public static int map_camera_bg_grd_night = 0x7f0809da;
    /**
     * The map_d_bubble_bg_ entries use the same four suffixes as the camera bubbles, each with
     * _day and _night. That is eight fields, 0x7f0809db to 0x7f0809e2, in the order lb_day,
     * lb_night, lt_day, lt_night and so on. The camera bubbles declared earlier have only _day
     * forms.
     */
    public static int map_d_bubble_bg_lb_day = 0x7f0809db;
    public static int map_d_bubble_bg_lb_night = 0x7f0809dc;
    public static int map_d_bubble_bg_lt_day = 0x7f0809dd;
    public static int map_d_bubble_bg_lt_night = 0x7f0809de;
    public static int map_d_bubble_bg_rb_day = 0x7f0809df;
    public static int map_d_bubble_bg_rb_night = 0x7f0809e0;
    public static int map_d_bubble_bg_rt_day = 0x7f0809e1;
    public static int map_d_bubble_bg_rt_night = 0x7f0809e2;
    /**
     * Between map_d_bubble_bg_rt_night at 0x7f0809e2 and map_internal_road_bubble_bg at 0x7f0809e9
     * the value jumps by 7.
     */
    public static int map_internal_road_bubble_bg = 0x7f0809e9;
    /**
     * The traffic light backgrounds come in green, red and yellow, each with a _night twin
     * directly after it. The values run 0x7f0809ea to 0x7f0809ef, so day and night of one colour
     * are one apart.
     */
    public static int map_light_green_inbg = 0x7f0809ea;
    public static int map_light_green_inbg_night = 0x7f0809eb;
    public static int map_light_red_inbg = 0x7f0809ec;
    public static int map_light_red_inbg_night = 0x7f0809ed;
    public static int map_light_yellow_inbg = 0x7f0809ee;
    public static int map_light_yellow_inbg_night = 0x7f0809ef;
    public static int map_line_dot_new_version = 0x7f0809f0;
    public static int map_nav_item_recommend_bg = 0x7f0809f1;
    public static int map_nav_prompt_red_point = 0x7f0809f2;
    public static int map_nav_prompt_red_point_night = 0x7f0809f3;
    public static int map_nav_top_below_bg = 0x7f0809f4;
    public static int map_optimal_dialog_bg_day = 0x7f0809f5;
    public static int map_optimal_dialog_bg_night = 0x7f0809f6;
    public static int map_optimal_route_change_bg = 0x7f0809f7;
    /**
     * The optimal route tips form a two-by-two set (no/ok times day/night) with consecutive values
     * 0x7f0809f8 to 0x7f0809fb.
     */
    public static int map_optimal_route_tips_no_day = 0x7f0809f8;
    public static int map_optimal_route_tips_no_night = 0x7f0809f9;
    public static int map_optimal_route_tips_ok_day = 0x7f0809fa;
    public static int map_optimal_route_tips_ok_night = 0x7f0809fb;
    public static int map_optimal_tips_divider = 0x7f0809fc;
    public static int map_router_lane_tip_left = 0x7f0809fd;
    public static int map_router_lane_tip_right = 0x7f0809fe;
    /**
     * Many map_setting_ icon entries come in pairs ending _ic_normal and _ic_not_install, some
     * with an extra _new. The _new marker sits after the state, as in _ic_not_install_new. A name
     * built at run time must place it there.
     */
    public static int map_setting_2gis_ic_normal = 0x7f0809ff;
    public static int map_setting_2gis_ic_not_install = 0x7f080a00;
    public static int map_setting_arrow_right = 0x7f080a01;
    public static int map_setting_arrow_right_night = 0x7f080a02;
    public static int map_setting_arrow_selector_new = 0x7f080a03;
    public static int map_setting_arrow_selector_night_new = 0x7f080a04;
    /**
     * For night variants the _new marker follows _night, as in map_setting_back_normal_night_new.
     * Swapping the two words gives a name with no field, so a run-time lookup by that name finds
     * nothing.
     */
    public static int map_setting_back_normal_new = 0x7f080a05;
    public static int map_setting_back_normal_night_new = 0x7f080a06;
    public static int map_setting_back_selector_new = 0x7f080a07;
    public static int map_setting_back_selector_night_new = 0x7f080a08;
    public static int map_setting_close_new = 0x7f080a09;
    public static int map_setting_close_night_new = 0x7f080a0a;
    public static int map_setting_close_selected_new = 0x7f080a0b;
    public static int map_setting_close_selected_night_new = 0x7f080a0c;
    public static int map_setting_dialog_bg = 0x7f080a0d;
    public static int map_setting_dialog_btn_bg = 0x7f080a0e;
    public static int map_setting_dialog_btn_normal = 0x7f080a0f;
    public static int map_setting_dialog_btn_press = 0x7f080a10;
    public static int map_setting_google_map_ic_normal_new = 0x7f080a11;
    public static int map_setting_google_map_ic_not_install_new = 0x7f080a12;
    public static int map_setting_huawei_ic_normal = 0x7f080a13;
    public static int map_setting_huawei_ic_not_install = 0x7f080a14;
    public static int map_setting_inner_nav_ic_new = 0x7f080a15;
    public static int map_setting_keep_tips_dialog_bg_new = 0x7f080a16;
    public static int map_setting_keep_tips_dialog_bg_night_new = 0x7f080a17;
    /**
     * The nav item selector exists as _v1 and as _v2_new with a _v2_night_new twin. A caller
     * switching between v1 and v2 styles must handle the v1 entry having no night form declared.
     */
    public static int map_setting_nav_item_selector_v1 = 0x7f080a18;
    public static int map_setting_nav_item_selector_v2_new = 0x7f080a19;
    public static int map_setting_nav_item_selector_v2_night_new = 0x7f080a1a;
    public static int map_setting_nav_textitem_selector_new = 0x7f080a1b;
    public static int map_setting_nav_textitem_selector_night_new = 0x7f080a1c;
    public static int map_setting_on_off_selected_new = 0x7f080a1d;
    public static int map_setting_on_off_selected_night_new = 0x7f080a1e;
    /**
     * The over-speed entries cross _flashing or _no_flashing with day (no suffix) or _night. That
     * gives four consecutive fields, 0x7f080a1f to 0x7f080a22.
     */
    public static int map_setting_over_speed_flashing = 0x7f080a1f;
    public static int map_setting_over_speed_flashing_night = 0x7f080a20;
    public static int map_setting_over_speed_no_flashing = 0x7f080a21;
    public static int map_setting_over_speed_no_flashing_night = 0x7f080a22;
    /**
     * The radio entries mix several styles: _selected, _selected_icon, _selected_icon_v2_new with
     * its night twin, _selected_v1, _unable_v1, _uninstall_v2_new, the _unselected_icon_v2 pair
     * and _unselected_v1. Only the v2 icon names carry day/night pairs.
     */
    public static int map_setting_radio_selected = 0x7f080a23;
    public static int map_setting_radio_selected_icon = 0x7f080a24;
    public static int map_setting_radio_selected_icon_v2_new = 0x7f080a25;
    public static int map_setting_radio_selected_icon_v2_night_new = 0x7f080a26;
    public static int map_setting_radio_selected_v1 = 0x7f080a27;
    public static int map_setting_radio_unable_v1 = 0x7f080a28;
    public static int map_setting_radio_uninstall_v2_new = 0x7f080a29;
    public static int map_setting_radio_unselected_icon_v2_new = 0x7f080a2a;
    public static int map_setting_radio_unselected_icon_v2_night_new = 0x7f080a2b;
    public static int map_setting_radio_unselected_v1 = 0x7f080a2c;
    public static int map_setting_recommend_flag = 0x7f080a2d;
    /**
     * The switch entries cross off and on with day or _night, all ending in _new, consecutive from
     * 0x7f080a2e to 0x7f080a31.
     */
    public static int map_setting_switch_off_new = 0x7f080a2e;
    public static int map_setting_switch_off_night_new = 0x7f080a2f;
    public static int map_setting_switch_on_new = 0x7f080a30;
    public static int map_setting_switch_on_night_new = 0x7f080a31;
    public static int map_setting_waze_ic_normal_new = 0x7f080a32;
    public static int map_setting_waze_ic_not_install_new = 0x7f080a33;
    public static int map_setting_window_icon_normal = 0x7f080a34;
    public static int map_setting_window_icon_selected = 0x7f080a35;
    public static int map_setting_window_new_bg = 0x7f080a36;
    public static int map_setting_window_new_bg_new = 0x7f080a37;
    public static int map_setting_window_new_bg_night_new = 0x7f080a38;
    public static int map_setting_window_selected = 0x7f080a39;
    public static int map_setting_yandex_map_ic_normal = 0x7f080a3a;
    public static int map_setting_yandex_map_ic_not_install = 0x7f080a3b;
    public static int map_setting_yandex_navigation_ic_normal = 0x7f080a3c;
    public static int map_setting_yandex_navigation_ic_not_install = 0x7f080a3d;
    /**
     * The map_st_ entries include keep-dialog button backgrounds in day and night _new forms. The
     * mr_tips stroke background comes as plain, _new and _night_new.
     */
    public static int map_st_keep_dialog_bt_bg_day_new = 0x7f080a3e;
    public static int map_st_keep_dialog_bt_bg_night_new = 0x7f080a3f;
    public static int map_st_keep_dialog_stroke_btn_bg = 0x7f080a40;
    public static int map_st_mr_tips_btn_bg = 0x7f080a41;
    public static int map_st_mr_tips_stroke_btn_bg = 0x7f080a42;
    public static int map_st_mr_tips_stroke_btn_bg_new = 0x7f080a43;
    public static int map_st_mr_tips_stroke_btn_bg_night_new = 0x7f080a44;
    /**
     * The traffic bar car entries come as day, night and nosignal. A caller choosing by state has
     * three values to map, not a day/night pair.
     */
    public static int map_traffic_bar_car_day = 0x7f080a45;
    public static int map_traffic_bar_car_night = 0x7f080a46;
    public static int map_traffic_bar_car_nosignal = 0x7f080a47;
    /**
     * The mapkit_ arrow entries form a two-by-two-by-two set: collapse or expand, plain or
     * pressed, day or night. That is eight consecutive fields from 0x7f080a48 to 0x7f080a4f, where
     * pressed sorts after plain within each direction.
     */
    public static int mapkit_arrow_collapse_day = 0x7f080a48;
    public static int mapkit_arrow_collapse_night = 0x7f080a49;
    public static int mapkit_arrow_collapse_pressed_day = 0x7f080a4a;
    public static int mapkit_arrow_collapse_pressed_night = 0x7f080a4b;
    public static int mapkit_arrow_expand_day = 0x7f080a4c;
    public static int mapkit_arrow_expand_night = 0x7f080a4d;
    public static int mapkit_arrow_expand_pressed_day = 0x7f080a4e;
    public static int mapkit_arrow_expand_pressed_night = 0x7f080a4f;
    public static int mapkit_bottom_info_close_day = 0x7f080a50;
    public static int mapkit_bottom_info_close_night = 0x7f080a51;
    public static int mapkit_gdui_toast_failure_icon = 0x7f080a52;
    public static int mapkit_gdui_toast_success_icon = 0x7f080a53;
    public static int mapkit_gps_weak = 0x7f080a54;
    public static int mapkit_hawaii_lane_gradient_end = 0x7f080a55;
    public static int mapkit_hawaii_lane_gradient_start = 0x7f080a56;
    public static int mapkit_hawaii_lane_gradient_transition = 0x7f080a57;
    public static int mapkit_hawaii_navcard_bg_day_1128 = 0x7f080a58;
    public static int mapkit_hawaii_navcard_bg_day_1128_16 = 0x7f080a59;
    public static int mapkit_hawaii_navcard_v2_bg_day = 0x7f080a5a;
    /**
     * The head_up button set is ordered day, night, pressed_day, pressed_night (0x7f080a5c to
     * 0x7f080a5f). The overall, setting, traffic_report, tts_turn_off, tts_turn_on and zoom_back
     * buttons below repeat this four-entry layout.
     */
    public static int mapkit_head_up_btn_day = 0x7f080a5c;
    public static int mapkit_head_up_btn_night = 0x7f080a5d;
    public static int mapkit_head_up_btn_pressed_day = 0x7f080a5e;
    public static int mapkit_head_up_btn_pressed_night = 0x7f080a5f;
    public static int mapkit_lane_bg = 0x7f080a60;
    public static int mapkit_lane_bg_1128 = 0x7f080a61;
    public static int mapkit_lane_divider = 0x7f080a62;
    public static int mapkit_loading_route = 0x7f080a63;
    public static int mapkit_nav_lane_top_close = 0x7f080a64;
    public static int mapkit_no_speed_circle_bg_day = 0x7f080a65;
    public static int mapkit_no_speed_circle_bg_night = 0x7f080a66;
    public static int mapkit_normal_speed_circle_bg_day = 0x7f080a67;
    public static int mapkit_normal_speed_circle_bg_night = 0x7f080a68;
    public static int mapkit_over_speed_circle_bg_day = 0x7f080a69;
    public static int mapkit_over_speed_circle_bg_night = 0x7f080a6a;
    public static int mapkit_over_speed_rectangle_bg_day = 0x7f080a6b;
    public static int mapkit_over_speed_rectangle_bg_night = 0x7f080a6c;
    public static int mapkit_overall_btn_day = 0x7f080a6d;
    public static int mapkit_overall_btn_night = 0x7f080a6e;
    public static int mapkit_overall_btn_pressed_day = 0x7f080a6f;
    public static int mapkit_overall_btn_pressed_night = 0x7f080a70;
    /**
     * mapkit_risk_hint is 0x7f080a71 and the setting button after it is 0x7f080a73, a gap of 2
     * inside the mapkit_ block.
     */
    public static int mapkit_risk_hint = 0x7f080a71;
    public static int mapkit_setting_btn_day = 0x7f080a73;
    public static int mapkit_setting_btn_night = 0x7f080a74;
    public static int mapkit_setting_btn_pressed_day = 0x7f080a75;
    public static int mapkit_setting_btn_pressed_night = 0x7f080a76;
    public static int mapkit_traffic_report_btn_day = 0x7f080a77;
    public static int mapkit_traffic_report_btn_night = 0x7f080a78;
    public static int mapkit_traffic_report_btn_pressed_day = 0x7f080a79;
    public static int mapkit_traffic_report_btn_pressed_night = 0x7f080a7a;
    public static int mapkit_tts_turn_off_btn_day = 0x7f080a7b;
    public static int mapkit_tts_turn_off_btn_night = 0x7f080a7c;
    public static int mapkit_tts_turn_off_btn_pressed_day = 0x7f080a7d;
    public static int mapkit_tts_turn_off_btn_pressed_night = 0x7f080a7e;
    public static int mapkit_tts_turn_on_btn_day = 0x7f080a7f;
    public static int mapkit_tts_turn_on_btn_night = 0x7f080a80;
    public static int mapkit_tts_turn_on_btn_pressed_day = 0x7f080a81;
    public static int mapkit_tts_turn_on_btn_pressed_night = 0x7f080a82;
    /**
     * The numbers in the turn_arrow names are not an index into the IDs. _10 is 0x7f080a8c and _11
     * is 0x7f080a8e, a gap of 2. Yet _18 at 0x7f080a95 and _20 at 0x7f080a96 are consecutive even
     * though no _19 name exists. Each number needs its own mapping to a field.
     */
    public static int mapkit_turn_arrow_01 = 0x7f080a83;
    public static int mapkit_turn_arrow_02 = 0x7f080a84;
    public static int mapkit_turn_arrow_03 = 0x7f080a85;
    public static int mapkit_turn_arrow_04 = 0x7f080a86;
    public static int mapkit_turn_arrow_05 = 0x7f080a87;
    public static int mapkit_turn_arrow_06 = 0x7f080a88;
    public static int mapkit_turn_arrow_07 = 0x7f080a89;
    public static int mapkit_turn_arrow_08 = 0x7f080a8a;
    public static int mapkit_turn_arrow_09 = 0x7f080a8b;
    public static int mapkit_turn_arrow_10 = 0x7f080a8c;
    public static int mapkit_turn_arrow_11 = 0x7f080a8e;
    public static int mapkit_turn_arrow_12 = 0x7f080a8f;
    public static int mapkit_turn_arrow_13 = 0x7f080a90;
    public static int mapkit_turn_arrow_14 = 0x7f080a91;
    public static int mapkit_turn_arrow_15 = 0x7f080a92;
    public static int mapkit_turn_arrow_16 = 0x7f080a93;
    public static int mapkit_turn_arrow_17 = 0x7f080a94;
    public static int mapkit_turn_arrow_18 = 0x7f080a95;
    public static int mapkit_turn_arrow_20 = 0x7f080a96;
    public static int mapkit_turn_arrow_21 = 0x7f080a97;
    public static int mapkit_turn_arrow_22 = 0x7f080a98;
    public static int mapkit_turn_arrow_23 = 0x7f080a99;
    public static int mapkit_turn_arrow_24 = 0x7f080a9a;
    public static int mapkit_turn_arrow_25 = 0x7f080a9b;
    public static int mapkit_turn_arrow_26 = 0x7f080a9c;
    public static int mapkit_turn_arrow_27 = 0x7f080a9d;
    public static int mapkit_turn_arrow_28 = 0x7f080a9e;
    public static int mapkit_turn_arrow_30 = 0x7f080a9f;
    public static int mapkit_turn_arrow_31 = 0x7f080aa0;
    public static int mapkit_turn_arrow_32 = 0x7f080aa1;
    public static int mapkit_turn_arrow_33 = 0x7f080aa2;
    public static int mapkit_turn_arrow_34 = 0x7f080aa3;
    public static int mapkit_turn_arrow_35 = 0x7f080aa4;
    public static int mapkit_turn_arrow_36 = 0x7f080aa5;
    public static int mapkit_turn_arrow_37 = 0x7f080aa6;
    public static int mapkit_turn_arrow_38 = 0x7f080aa7;
    public static int mapkit_turn_arrow_40 = 0x7f080aa8;
    public static int mapkit_turn_arrow_41 = 0x7f080aa9;
    public static int mapkit_turn_arrow_42 = 0x7f080aaa;
    public static int mapkit_turn_arrow_43 = 0x7f080aab;
    public static int mapkit_turn_arrow_44 = 0x7f080aac;
    public static int mapkit_turn_arrow_45 = 0x7f080aad;
    public static int mapkit_turn_arrow_46 = 0x7f080aae;
    public static int mapkit_turn_arrow_47 = 0x7f080aaf;
    public static int mapkit_turn_arrow_48 = 0x7f080ab0;
    public static int mapkit_turn_arrow_50 = 0x7f080ab1;
    /**
     * The turn_arrow suffixes sort as strings, so _505 lies between _50 and _51 (0x7f080ab1,
     * 0x7f080ab2, 0x7f080ab3). For the same reason _550 falls between _55 and _56, and _571 to
     * _574 follow _57.
     */
    public static int mapkit_turn_arrow_505 = 0x7f080ab2;
    public static int mapkit_turn_arrow_51 = 0x7f080ab3;
    public static int mapkit_turn_arrow_52 = 0x7f080ab4;
    public static int mapkit_turn_arrow_53 = 0x7f080ab5;
    public static int mapkit_turn_arrow_54 = 0x7f080ab6;
    public static int mapkit_turn_arrow_55 = 0x7f080ab7;
    public static int mapkit_turn_arrow_550 = 0x7f080ab8;
    public static int mapkit_turn_arrow_56 = 0x7f080ab9;
    public static int mapkit_turn_arrow_57 = 0x7f080aba;
    public static int mapkit_turn_arrow_571 = 0x7f080abb;
    public static int mapkit_turn_arrow_572 = 0x7f080abc;
    public static int mapkit_turn_arrow_573 = 0x7f080abd;
    public static int mapkit_turn_arrow_574 = 0x7f080abe;
    public static int mapkit_turn_arrow_58 = 0x7f080abf;
    public static int mapkit_turn_arrow_59 = 0x7f080ac0;
    public static int mapkit_turn_arrow_60 = 0x7f080ac1;
    /**
     * Sub-variants ending _1 and _4 follow their base number, as in _60, _60_1, _60_4 (0x7f080ac1
     * to 0x7f080ac3). Only 60, 61, 62, 67 and 68 have them, so a caller asking for another base
     * with _1 or _4 finds no field.
     */
    public static int mapkit_turn_arrow_60_1 = 0x7f080ac2;
    public static int mapkit_turn_arrow_60_4 = 0x7f080ac3;
    public static int mapkit_turn_arrow_61 = 0x7f080ac4;
    public static int mapkit_turn_arrow_61_1 = 0x7f080ac5;
    public static int mapkit_turn_arrow_61_4 = 0x7f080ac6;
    public static int mapkit_turn_arrow_62 = 0x7f080ac7;
    public static int mapkit_turn_arrow_62_1 = 0x7f080ac8;
    public static int mapkit_turn_arrow_62_4 = 0x7f080ac9;
    public static int mapkit_turn_arrow_63 = 0x7f080aca;
    public static int mapkit_turn_arrow_64 = 0x7f080acb;
    public static int mapkit_turn_arrow_65 = 0x7f080acc;
    public static int mapkit_turn_arrow_66 = 0x7f080acd;
    public static int mapkit_turn_arrow_67 = 0x7f080ace;
    public static int mapkit_turn_arrow_67_1 = 0x7f080acf;
    public static int mapkit_turn_arrow_67_4 = 0x7f080ad0;
    public static int mapkit_turn_arrow_68 = 0x7f080ad1;
    public static int mapkit_turn_arrow_68_1 = 0x7f080ad2;
    public static int mapkit_turn_arrow_68_4 = 0x7f080ad3;
    /**
     * After _68_4 the numbers jump to 71 through 74, then 81 through 90, then 92 and 93. The IDs
     * stay consecutive from 0x7f080ad4 to 0x7f080ae3 across these jumps.
     */
    public static int mapkit_turn_arrow_71 = 0x7f080ad4;
    public static int mapkit_turn_arrow_72 = 0x7f080ad5;
    public static int mapkit_turn_arrow_73 = 0x7f080ad6;
    public static int mapkit_turn_arrow_74 = 0x7f080ad7;
    public static int mapkit_turn_arrow_81 = 0x7f080ad8;
    public static int mapkit_turn_arrow_82 = 0x7f080ad9;
    public static int mapkit_turn_arrow_83 = 0x7f080ada;
    public static int mapkit_turn_arrow_84 = 0x7f080adb;
    public static int mapkit_turn_arrow_85 = 0x7f080adc;
    public static int mapkit_turn_arrow_86 = 0x7f080add;
    public static int mapkit_turn_arrow_87 = 0x7f080ade;
    public static int mapkit_turn_arrow_88 = 0x7f080adf;
    public static int mapkit_turn_arrow_89 = 0x7f080ae0;
    public static int mapkit_turn_arrow_90 = 0x7f080ae1;
    public static int mapkit_turn_arrow_92 = 0x7f080ae2;
    public static int mapkit_turn_arrow_93 = 0x7f080ae3;
    /**
     * mapkit_weak_gps (0x7f080ae4) and mapkit_gps_weak (0x7f080a54) are two separate fields with
     * different IDs. Mixing up the word order selects a different drawable.
     */
    public static int mapkit_weak_gps = 0x7f080ae4;
    public static int mapkit_zoom_back_btn_day = 0x7f080ae5;
    public static int mapkit_zoom_back_btn_night = 0x7f080ae6;
    public static int mapkit_zoom_back_btn_pressed_day = 0x7f080ae7;
    public static int mapkit_zoom_back_btn_pressed_night = 0x7f080ae8;
    /**
     * The maprouter_ block continues straight on from mapkit_ at 0x7f080ae9 with no gap.
     */
    public static int maprouter_bg_function_area_day = 0x7f080ae9;
    public static int maprouter_bg_function_area_night = 0x7f080aea;
    public static int maprouter_bg_nav_fb_normal_day = 0x7f080aeb;
    public static int maprouter_bg_nav_fb_normal_night = 0x7f080aec;
    public static int maprouter_bg_nav_fb_pressed_day = 0x7f080aed;
    public static int maprouter_bg_nav_fb_pressed_night = 0x7f080aee;
    public static int maprouter_bottom_info_panel_dot_day = 0x7f080aef;
    public static int maprouter_bottom_info_panel_dot_night = 0x7f080af0;
    /**
     * The estimated dot entries keep the spelling esitmated in their names. A run-time name lookup
     * must use that spelling.
     */
    public static int maprouter_bottom_info_panel_esitmated_dot_day = 0x7f080af1;
    public static int maprouter_bottom_info_panel_esitmated_dot_night = 0x7f080af2;
    /**
     * The maprouter_btn_selector_ entries give nine actions a _day/_night pair each:
     * arrow_collapse, arrow_expand, nav_head_up, nav_overall, setting, traffic_report, tts_close,
     * tts_open and zoom_back. That makes 18 consecutive fields, 0x7f080af3 to 0x7f080b04, since
     * 0xb04 minus 0xaf3 is 17.
     */
    public static int maprouter_btn_selector_arrow_collapse_day = 0x7f080af3;
    public static int maprouter_btn_selector_arrow_collapse_night = 0x7f080af4;
    public static int maprouter_btn_selector_arrow_expand_day = 0x7f080af5;
    public static int maprouter_btn_selector_arrow_expand_night = 0x7f080af6;
    public static int maprouter_btn_selector_nav_head_up_day = 0x7f080af7;
    public static int maprouter_btn_selector_nav_head_up_night = 0x7f080af8;
    public static int maprouter_btn_selector_nav_overall_day = 0x7f080af9;
    public static int maprouter_btn_selector_nav_overall_night = 0x7f080afa;
    public static int maprouter_btn_selector_setting_day = 0x7f080afb;
    public static int maprouter_btn_selector_setting_night = 0x7f080afc;
    public static int maprouter_btn_selector_traffic_report_day = 0x7f080afd;
    public static int maprouter_btn_selector_traffic_report_night = 0x7f080afe;
    public static int maprouter_btn_selector_tts_close_day = 0x7f080aff;
    public static int maprouter_btn_selector_tts_close_night = 0x7f080b00;
    public static int maprouter_btn_selector_tts_open_day = 0x7f080b01;
    public static int maprouter_btn_selector_tts_open_night = 0x7f080b02;
    public static int maprouter_btn_selector_zoom_back_day = 0x7f080b03;
    public static int maprouter_btn_selector_zoom_back_night = 0x7f080b04;
    /**
     * The full_nav_mode entries add an _l suffix only to the normal states: normal_day,
     * normal_day_l, normal_night, normal_night_l, then pressed_day and pressed_night without _l.
     * The car_up and zoomback sets below follow the same shape.
     */
    public static int maprouter_full_nav_mode_normal_day = 0x7f080b05;
    public static int maprouter_full_nav_mode_normal_day_l = 0x7f080b06;
    public static int maprouter_full_nav_mode_normal_night = 0x7f080b07;
    public static int maprouter_full_nav_mode_normal_night_l = 0x7f080b08;
    public static int maprouter_full_nav_mode_pressed_day = 0x7f080b09;
    public static int maprouter_full_nav_mode_pressed_night = 0x7f080b0a;
    /**
     * The setting close entries put _selected after _night (close_night_selected). Alphabetical
     * order places the night pair before the plain _selected entry, at 0x7f080b0c and 0x7f080b0d.
     */
    public static int maprouter_full_nav_setting_close = 0x7f080b0b;
    public static int maprouter_full_nav_setting_close_night = 0x7f080b0c;
    public static int maprouter_full_nav_setting_close_night_selected = 0x7f080b0d;
    public static int maprouter_full_nav_setting_close_selected = 0x7f080b0e;
    public static int maprouter_full_nav_setting_day_l = 0x7f080b0f;
    public static int maprouter_full_nav_setting_night_l = 0x7f080b10;
    public static int maprouter_full_nav_traffic_report_normal_day = 0x7f080b11;
    public static int maprouter_full_nav_traffic_report_normal_night = 0x7f080b12;
    public static int maprouter_full_nav_traffic_report_pressed_day = 0x7f080b13;
    public static int maprouter_full_nav_traffic_report_pressed_night = 0x7f080b14;
    public static int maprouter_fun_btn_item_divider = 0x7f080b15;
    public static int maprouter_gdui_toast_bg = 0x7f080b16;
    /**
     * The value jumps from 0x7f080b16 to 0x7f080b1c between the toast background and the car_up
     * set.
     */
    public static int maprouter_nav_car_up_normal_day = 0x7f080b1c;
    public static int maprouter_nav_car_up_normal_day_l = 0x7f080b1d;
    public static int maprouter_nav_car_up_normal_night = 0x7f080b1e;
    public static int maprouter_nav_car_up_normal_night_l = 0x7f080b1f;
    public static int maprouter_nav_car_up_pressed_day = 0x7f080b20;
    public static int maprouter_nav_car_up_pressed_night = 0x7f080b21;
    public static int maprouter_nav_dot_green = 0x7f080b22;
    public static int maprouter_nav_dot_orange = 0x7f080b23;
    public static int maprouter_nav_dot_white = 0x7f080b24;
    /**
     * The bottom bar entries keep the spelling bootom, while the later bottom_barrier and
     * screen_bottom entries use bottom. The two spellings are different fields.
     */
    public static int maprouter_nav_full_bootom_bar_day = 0x7f080b25;
    public static int maprouter_nav_full_bootom_bar_night = 0x7f080b26;
    public static int maprouter_nav_full_bottom_barrier = 0x7f080b27;
    public static int maprouter_nav_full_close = 0x7f080b28;
    public static int maprouter_nav_full_close_night = 0x7f080b29;
    public static int maprouter_nav_full_confirm_bg_day = 0x7f080b2a;
    public static int maprouter_nav_full_dot_day = 0x7f080b2b;
    public static int maprouter_nav_full_dot_night = 0x7f080b2c;
    public static int maprouter_nav_full_item_bg_day = 0x7f080b2d;
    /**
     * The full_route set uses day (no suffix), _l, _night, _night_l, _night_pressed and _pressed.
     * Here the state comes after _night, unlike the head_up sets where pressed comes before day or
     * night.
     */
    public static int maprouter_nav_full_route = 0x7f080b2e;
    public static int maprouter_nav_full_route_l = 0x7f080b2f;
    public static int maprouter_nav_full_route_night = 0x7f080b30;
    public static int maprouter_nav_full_route_night_l = 0x7f080b31;
    public static int maprouter_nav_full_route_night_pressed = 0x7f080b32;
    public static int maprouter_nav_full_route_pressed = 0x7f080b33;
    /**
     * The screen bottom backgrounds come as day, day_new, night and night_new. Here _new follows
     * the day/night word, which matches the map_setting_ naming.
     */
    public static int maprouter_nav_full_screen_bottom_bg_day = 0x7f080b34;
    public static int maprouter_nav_full_screen_bottom_bg_day_new = 0x7f080b35;
    public static int maprouter_nav_full_screen_bottom_bg_night = 0x7f080b36;
    public static int maprouter_nav_full_screen_bottom_bg_night_new = 0x7f080b37;
    public static int maprouter_nav_full_setting = 0x7f080b38;
    public static int maprouter_nav_full_setting_color_active = 0x7f080b39;
    public static int maprouter_nav_full_setting_color_disable = 0x7f080b3a;
    public static int maprouter_nav_full_setting_night = 0x7f080b3b;
    public static int maprouter_nav_full_setting_normal_day = 0x7f080b3c;
    public static int maprouter_nav_full_setting_normal_night = 0x7f080b3d;
    public static int maprouter_nav_full_setting_pressed_day = 0x7f080b3e;
    public static int maprouter_nav_full_setting_pressed_night = 0x7f080b3f;
    public static int maprouter_nav_full_zoomback_normal_day = 0x7f080b40;
    public static int maprouter_nav_full_zoomback_normal_day_l = 0x7f080b41;
    public static int maprouter_nav_full_zoomback_normal_night = 0x7f080b42;
    public static int maprouter_nav_full_zoomback_normal_night_l = 0x7f080b43;
    public static int maprouter_nav_full_zoomback_pressed_day = 0x7f080b44;
    public static int maprouter_nav_full_zoomback_pressed_night = 0x7f080b45;
    public static int maprouter_nav_road_status_sample = 0x7f080b46;
    public static int maprouter_navi_zichedian_large_day_20250821 = 0x7f080b47;
    public static int maprouter_navi_zichedian_large_night_20250821 = 0x7f080b48;
    /**
     * The value skips 0x7f080b49 between the large night entry and the large with_beam day entry.
     * The small entries then run on consecutively to 0x7f080b4f.
     */
    public static int maprouter_navi_zichedian_large_with_beam_day_20250821 = 0x7f080b4a;
    public static int maprouter_navi_zichedian_large_with_beam_night_20250821 = 0x7f080b4b;
    public static int maprouter_navi_zichedian_small_day_202508021 = 0x7f080b4c;
    public static int maprouter_navi_zichedian_small_night_20250821 = 0x7f080b4d;
    public static int maprouter_navi_zichedian_small_with_beam_day_20250821 = 0x7f080b4e;
    public static int maprouter_navi_zichedian_small_with_beam_night_20250821 = 0x7f080b4f;
    /**
     * The red point entry is 0x7f080b51 after 0x7f080b4f, a gap of one.
     */
    public static int maprouter_new_fun_prompt_red_point = 0x7f080b51;
    public static int maprouter_pad_setting_bt = 0x7f080b52;
    public static int maprouter_pad_setting_bt_selected = 0x7f080b53;
    public static int maprouter_pad_setting_bt_text = 0x7f080b54;
    /**
     * The maprouter_selector_nav_ entries pair _day with _night for fb, car_up, overview, setting,
     * traffic_report and zoom_back. route_conf is the exception: its day form has no suffix and
     * only the night form adds _night.
     */
    public static int maprouter_selector_nav_fb_day = 0x7f080b55;
    public static int maprouter_selector_nav_fb_night = 0x7f080b56;
    public static int maprouter_selector_nav_full_car_up_day = 0x7f080b57;
    public static int maprouter_selector_nav_full_car_up_night = 0x7f080b58;
    public static int maprouter_selector_nav_full_overview_day = 0x7f080b59;
    public static int maprouter_selector_nav_full_overview_night = 0x7f080b5a;
    public static int maprouter_selector_nav_full_route_conf = 0x7f080b5b;
    public static int maprouter_selector_nav_full_route_conf_night = 0x7f080b5c;
    public static int maprouter_selector_nav_full_setting_day = 0x7f080b5d;
    public static int maprouter_selector_nav_full_setting_night = 0x7f080b5e;
    public static int maprouter_selector_nav_full_traffic_report_day = 0x7f080b5f;
    public static int maprouter_selector_nav_full_traffic_report_night = 0x7f080b60;
    public static int maprouter_selector_nav_full_zoom_back_day = 0x7f080b61;
    public static int maprouter_selector_nav_full_zoom_back_night = 0x7f080b62;
    public static int maprouter_shape_orange_dash = 0x7f080b63;
    public static int maprouter_shape_orange_dot = 0x7f080b64;
    public static int maprouter_shape_orange_white_bg = 0x7f080b65;
    /**
     * This name keeps the spelling organge, separate from the orange entries just above.
     */
    public static int maprouter_shape_organge_bg = 0x7f080b66;
    public static int maprouter_shape_white_half_radius_day = 0x7f080b67;
    public static int maprouter_shape_white_half_radius_night = 0x7f080b68;
    public static int maprouter_start_poi_pool_test = 0x7f080b6a;
    /**
     * The material_ block starts at 0x7f080b9d after a gap from 0x7f080b6a.
     */
    public static int material_cursor_drawable = 0x7f080b9d;
    public static int material_ic_calendar_black_24dp = 0x7f080b9e;
    public static int material_ic_clear_black_24dp = 0x7f080b9f;
    public static int material_ic_edit_black_24dp = 0x7f080ba0;
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080ba1;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080ba2;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080ba3;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080ba4;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7f080ba5;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7f080ba6;
    /**
     * The mtrl_ entries start at 0x7f080c85. The value skips from 0x7f080c8c to 0x7f080c8e before
     * the tabs indicator.
     */
    public static int mtrl_dialog_background = 0x7f080c85;
    public static int mtrl_dropdown_arrow = 0x7f080c86;
    public static int mtrl_ic_arrow_drop_down = 0x7f080c87;
    public static int mtrl_ic_arrow_drop_up = 0x7f080c88;
    public static int mtrl_ic_cancel = 0x7f080c89;
    public static int mtrl_ic_error = 0x7f080c8a;
    public static int mtrl_navigation_bar_item_background = 0x7f080c8b;
    public static int mtrl_popupmenu_background = 0x7f080c8c;
    public static int mtrl_tabs_default_indicator = 0x7f080c8e;
    /**
     * The navi_ and navigation_ entries sort together because "navi_" and "navigation" share a
     * prefix and the underscore sorts ahead of 'g'. That puts navi_marker_location first at
     * 0x7f080c94.
     */
    public static int navi_marker_location = 0x7f080c94;
    public static int navigation_back_icon = 0x7f080c97;
    public static int navigation_empty_icon = 0x7f080c98;
    /**
     * The face_up and north_up entries are a consecutive pair (0x7f080c99, 0x7f080c9a). A caller
     * toggling between them needs both fields.
     */
    public static int navigation_face_up = 0x7f080c99;
    public static int navigation_north_up = 0x7f080c9a;
    public static int navigation_route_selection_close = 0x7f080c9b;
    public static int navigation_route_selection_icon = 0x7f080c9c;
    /**
     * The notification_ entries include bg, bg_low and bg_normal, with normal and pressed states
     * spelled bg_low_normal, bg_low_pressed and bg_normal_pressed. Note there is no
     * bg_normal_normal.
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
    public static int preference_list_divider_material = 0x7f080ec8;
    public static int red_green_light = 0x7f080eee;
    /**
     * The report_detail_ confirm button backgrounds are named _enable and _unable. The item
     * backgrounds come as plain, _first and _last.
     */
    public static int report_detail_confirm_btn_bg_enable = 0x7f080ef5;
    public static int report_detail_confirm_btn_bg_unable = 0x7f080ef6;
    public static int report_detail_item_bg = 0x7f080ef7;
    public static int report_detail_item_bg_first = 0x7f080ef8;
    public static int report_detail_item_bg_last = 0x7f080ef9;
    public static int report_detail_item_select_button = 0x7f080efa;
    public static int report_detail_item_selector_checked = 0x7f080efb;
    public static int report_detail_item_selector_unchecked = 0x7f080efc;
    /**
     * The location result entries are named _loc_fail and _loc_sucess. A lookup by name must use
     * the sucess spelling.
     */
    public static int report_detail_loc_fail = 0x7f080efd;
    public static int report_detail_loc_sucess = 0x7f080efe;
    public static int report_detail_remark_bg = 0x7f080eff;
    /**
     * The report_event remark background has a _night twin, while report_detail_remark_bg above
     * has none.
     */
    public static int report_event_remark_bg = 0x7f080f00;
    public static int report_event_remark_bg_night = 0x7f080f01;
    public static int report_progress_button_bg = 0x7f080f02;
    public static int report_progress_horizontal = 0x7f080f03;
    public static int ripple_effect = 0x7f080f06;
    public static int round_dot_66666666 = 0x7f080f07;
    public static int round_dot_66ffffff = 0x7f080f08;
    public static int search_no_result = 0x7f080f25;
    public static int setting_btn_switch = 0x7f080f3d;
    /**
     * The orange button shapes are named _default and _pressed rather than _normal and _pressed.
     */
    public static int shape_button_orange_default = 0x7f080f59;
    public static int shape_button_orange_pressed = 0x7f080f5a;
    public static int shape_drawer_handle = 0x7f080f71;
    /**
     * The share_track navcard background is a day/night pair, 0x7f080fdc and 0x7f080fdd.
     */
    public static int share_track_bg_navcard = 0x7f080fdc;
    public static int share_track_bg_navcard_night = 0x7f080fdd;
    public static int single_bg = 0x7f080fdf;
    public static int test_custom_background = 0x7f081000;
    public static int test_level_drawable = 0x7f081001;
    /**
     * The tips_ entries cover a circle, icon, ring, close icon and triangle picture, consecutive
     * from 0x7f081002 to 0x7f081006.
     */
    public static int tips_guide_circle = 0x7f081002;
    public static int tips_guide_icon = 0x7f081003;
    public static int tips_guide_ring = 0x7f081004;
    public static int tips_icon_close = 0x7f081005;
    public static int tips_pic_triangle = 0x7f081006;
    public static int titlebar1 = 0x7f081008;
    public static int toast_icon_right = 0x7f081009;
    public static int toast_icon_time = 0x7f08100a;
    public static int toast_icon_warning = 0x7f08100b;
    /**
     * The toll_ entries are bg, bg_gray, bg_selector and text_color_selector. The two selectors
     * are separate IDs from the plain backgrounds.
     */
    public static int toll_bg = 0x7f08100c;
    public static int toll_bg_gray = 0x7f08100d;
    public static int toll_bg_selector = 0x7f08100e;
    public static int toll_text_color_selector = 0x7f08100f;
    public static int tooltip_frame_dark = 0x7f081067;
    public static int tooltip_frame_light = 0x7f081068;
    public static int traffic_contribution_back_normal = 0x7f08106b;
    public static int traffic_contribution_back_pressed = 0x7f08106c;
    public static int traffic_contribution_back_selector = 0x7f08106d;
    public static int traffic_contribution_count_bg = 0x7f08106e;
    public static int traffic_contribution_navi_day = 0x7f08106f;
    public static int traffic_contribution_navi_night = 0x7f081070;
    public static int traffic_contribution_no_data = 0x7f081071;
    /**
     * The traffic_feedback_btn_ entries cross four kinds (correct, dislike, incorrect, like) with
     * four endings (_img, _night_img, _selected_img, _selected_night_img). That gives 16
     * consecutive fields from 0x7f081072 to 0x7f081081. _night comes after _selected in the
     * selected forms.
     */
    public static int traffic_feedback_btn_correct_img = 0x7f081072;
    public static int traffic_feedback_btn_correct_night_img = 0x7f081073;
    public static int traffic_feedback_btn_correct_selected_img = 0x7f081074;
    public static int traffic_feedback_btn_correct_selected_night_img = 0x7f081075;
    public static int traffic_feedback_btn_dislike_img = 0x7f081076;
    public static int traffic_feedback_btn_dislike_night_img = 0x7f081077;
    public static int traffic_feedback_btn_dislike_selected_img = 0x7f081078;
    public static int traffic_feedback_btn_dislike_selected_night_img = 0x7f081079;
    public static int traffic_feedback_btn_incorrect_img = 0x7f08107a;
    public static int traffic_feedback_btn_incorrect_night_img = 0x7f08107b;
    public static int traffic_feedback_btn_incorrect_selected_img = 0x7f08107c;
    public static int traffic_feedback_btn_incorrect_selected_night_img = 0x7f08107d;
    public static int traffic_feedback_btn_like_img = 0x7f08107e;
    public static int traffic_feedback_btn_like_night_img = 0x7f08107f;
    public static int traffic_feedback_btn_like_selected_img = 0x7f081080;
    public static int traffic_feedback_btn_like_selected_night_img = 0x7f081081;
    /**
     * The feedback close, confirm background, dialog background and navi_to entries each come as a
     * day/night pair. The confirm background places night before bg (confirm_btn_night_bg), while
     * the dialog background ends with _day or _night.
     */
    public static int traffic_feedback_close = 0x7f081082;
    public static int traffic_feedback_close_night = 0x7f081083;
    public static int traffic_feedback_confirm_btn_bg = 0x7f081084;
    public static int traffic_feedback_confirm_btn_night_bg = 0x7f081085;
    public static int traffic_feedback_des_item_divider = 0x7f081086;
    public static int traffic_feedback_dialog_bg_day = 0x7f081087;
    public static int traffic_feedback_dialog_bg_night = 0x7f081088;
    public static int traffic_feedback_navi_to = 0x7f081089;
    public static int traffic_feedback_navi_to_night = 0x7f08108a;
    /**
     * The traffic_report_ entries pair day and night for the default item, selected item
     * background and window background. The button background comes as _day and _orange instead.
     */
    public static int traffic_report_button_bg_day = 0x7f08108b;
    public static int traffic_report_button_bg_orange = 0x7f08108c;
    public static int traffic_report_default_item_day = 0x7f08108d;
    public static int traffic_report_default_item_night = 0x7f08108e;
    public static int traffic_report_full_close = 0x7f08108f;
    public static int traffic_report_full_close_night = 0x7f081090;
    public static int traffic_report_icon_loading = 0x7f081091;
    public static int traffic_report_progress_bar = 0x7f081092;
    public static int traffic_report_progress_bg = 0x7f081093;
    public static int traffic_report_selected_item_bg_day = 0x7f081094;
    public static int traffic_report_selected_item_bg_night = 0x7f081095;
    public static int traffic_report_shadow_line_bg = 0x7f081096;
    public static int traffic_report_toast_bg = 0x7f081097;
    public static int traffic_report_toast_fail = 0x7f081098;
    public static int traffic_report_toast_positive = 0x7f081099;
    public static int traffic_report_waiting = 0x7f08109a;
    public static int traffic_report_window_bg_day = 0x7f08109b;
    public static int traffic_report_window_bg_night = 0x7f08109c;
    /**
     * The transparent entry is 0x7f0810b7, after a gap from 0x7f08109c.
     */
    public static int transparent = 0x7f0810b7;
    public static int unified_bottom_dialog_icon_close = 0x7f0810cc;
    /**
     * The webview_ title bar entries are not contiguous: the selectors are 0x7f08122f and
     * 0x7f081230, close_normal is 0x7f081232, and more_normal is 0x7f081235. Close and more each
     * come as normal and pressed.
     */
    public static int webview_common_title_bar_btn_close_selector = 0x7f08122f;
    public static int webview_common_title_bar_btn_more_selector = 0x7f081230;
    public static int webview_title_bar_close_normal = 0x7f081232;
    public static int webview_title_bar_close_pressed = 0x7f081233;
    public static int webview_title_bar_more_normal = 0x7f081235;
    public static int webview_title_bar_more_pressed = 0x7f081236;

    /**
     * The private constructor keeps the class from being instantiated. All access is through the
     * static fields.
     */
    private R$drawable()
  {
  }
}
