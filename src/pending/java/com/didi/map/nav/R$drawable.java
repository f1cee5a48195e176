/*
 * Holds the integer identifiers of drawable resources, one public static int field per drawable,
 * so code in this package can pass a number to platform lookups such as Resources.getDrawable or
 * ImageView.setImageResource instead of naming a file. Nothing here loads or draws an image. Each
 * field is only a number that the platform resolves against the packaged resource table at
 * runtime. The class has no behaviour and no state beyond these values, and callers need no
 * particular call order. Every value shares the high bits 0x7f08, and the values rise with the
 * alphabetical order of the field names from the first field to the last.
 */
package com.didi.map.nav;

/**
 * Callers reach every value through the class name, for example R$drawable.map_setting_dialog_bg,
 * because all members are static. Being final, the class cannot be subclassed to add or hide
 * fields.
 */
public final class R$drawable {
  /**
   * The fields are not declared final, so Java does not treat them as compile-time constants. They
   * cannot be used as case labels in a switch, so callers must compare them with if/else instead.
   * Any code can also assign to them at runtime, which would make later lookups through that field
   * resolve a different drawable. Worked value: 0x7f080092 is 2131230866 in decimal, the form an
   * ID takes when printed with Integer.toString.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080092;
  
  /**
   * Neighbouring fields here differ by exactly one, 0x7f080092 then 0x7f080093, in step with the
   * alphabetical order of their names. To find the field for an ID seen in a log, convert it to
   * hex and search for that literal.
   */
  public static int abc_action_bar_item_background_material = 0x7f080093;
  
  public static int abc_btn_borderless_material = 0x7f080094;
  
  public static int abc_btn_check_material = 0x7f080095;
  
  public static int abc_btn_check_material_anim = 0x7f080096;
  
  /**
   * The _000 and _015 entries are two unrelated IDs, 0x7f080097 and 0x7f080098. The class does not
   * group them, so code that uses them together must name each field itself.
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
   * The values increase but are not contiguous across the file: abc_vector_test is 0x7f0800e0, and
   * the next field is 0x7f0800f3. An ID must never be computed by adding an offset to another
   * field's value.
   */
  public static int abc_vector_test = 0x7f0800e0;
  
  public static int avd_hide_password = 0x7f0800f3;
  
  public static int avd_show_password = 0x7f0800f4;
  
  /**
   * The btn_checkbox_* and btn_radio_* values run from 0x7f08018f to 0x7f080199 but skip
   * 0x7f080193 through 0x7f080195. This is another case where the only dependable way to get an ID
   * is to use the field by name.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f08018f;
  
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080190;
  
  public static int btn_checkbox_unchecked_mtrl = 0x7f080191;
  
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080192;
  
  public static int btn_radio_off_mtrl = 0x7f080196;
  
  public static int btn_radio_off_to_on_mtrl_animation = 0x7f080197;
  
  public static int btn_radio_on_mtrl = 0x7f080198;
  
  public static int btn_radio_on_to_off_mtrl_animation = 0x7f080199;
  
  public static int common_full_open_on_phone = 0x7f080270;
  
  /**
   * The *_dark, *_light and *_disabled variants below each have their own ID. This class offers no
   * lookup keyed by theme or enabled state, so any choice among them has to be made where the
   * field is read.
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
   * These five design_* values, 0x7f0802f5 to 0x7f0802f9, are contiguous because no other name in
   * the table sorts between them.
   */
  public static int design_fab_background = 0x7f0802f5;
  
  public static int design_ic_visibility = 0x7f0802f6;
  
  public static int design_ic_visibility_off = 0x7f0802f7;
  
  public static int design_password_eye = 0x7f0802f8;
  
  public static int design_snackbar_background = 0x7f0802f9;
  
  /**
   * The two googleg_* fields differ only in the disabled or standard segment of the name, and they
   * sit one apart, 0x7f0805b3 and 0x7f0805b4.
   */
  public static int googleg_disabled_color_18 = 0x7f0805b3;
  
  public static int googleg_standard_color_18 = 0x7f0805b4;
  
  public static int ic_clock_black_24dp = 0x7f0805fa;
  
  public static int ic_keyboard_black_24dp = 0x7f08064c;
  
  public static int ic_launcher_background = 0x7f08064f;
  
  public static int ic_launcher_foreground = 0x7f080650;
  
  public static int ic_mtrl_checked_circle = 0x7f0806e9;
  
  public static int ic_mtrl_chip_checked_black = 0x7f0806ea;
  
  public static int ic_mtrl_chip_checked_circle = 0x7f0806eb;
  
  public static int ic_mtrl_chip_close_circle = 0x7f0806ec;
  
  /**
   * Each _night field sits directly after its day counterpart because the longer name sorts later:
   * map_nav_prompt_red_point is 0x7f0809f2 and map_nav_prompt_red_point_night is 0x7f0809f3. No
   * field links the two, so code that switches between day and night must pick the matching field
   * itself.
   */
  public static int map_nav_item_recommend_bg = 0x7f0809f1;
  
  public static int map_nav_prompt_red_point = 0x7f0809f2;
  
  public static int map_nav_prompt_red_point_night = 0x7f0809f3;
  
  /**
   * From here the map_setting_* entries often come as an _ic_normal and _ic_not_install pair with
   * adjacent values, such as 0x7f0809ff and 0x7f080a00. Each member of a pair is an independent
   * ID.
   */
  public static int map_setting_2gis_ic_normal = 0x7f0809ff;
  
  public static int map_setting_2gis_ic_not_install = 0x7f080a00;
  
  public static int map_setting_arrow_right = 0x7f080a01;
  
  public static int map_setting_arrow_right_night = 0x7f080a02;
  
  /**
   * The selector fields and the normal fields are separate IDs. Passing one where the other is
   * meant still resolves, because the class performs no type or role check on these ints.
   */
  public static int map_setting_arrow_selector_new = 0x7f080a03;
  
  public static int map_setting_arrow_selector_night_new = 0x7f080a04;
  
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
  
  /**
   * The pairs below follow the same normal and not_install pattern, at 0x7f080a13 and 0x7f080a14.
   * Keep the two fields of a pair together when changing code that uses them.
   */
  public static int map_setting_huawei_ic_normal = 0x7f080a13;
  
  public static int map_setting_huawei_ic_not_install = 0x7f080a14;
  
  public static int map_setting_inner_nav_ic_new = 0x7f080a15;
  
  public static int map_setting_keep_tips_dialog_bg_new = 0x7f080a16;
  
  public static int map_setting_keep_tips_dialog_bg_night_new = 0x7f080a17;
  
  public static int map_setting_nav_item_selector_v1 = 0x7f080a18;
  
  public static int map_setting_nav_item_selector_v2_new = 0x7f080a19;
  
  public static int map_setting_nav_item_selector_v2_night_new = 0x7f080a1a;
  
  public static int map_setting_nav_textitem_selector_new = 0x7f080a1b;
  
  public static int map_setting_nav_textitem_selector_night_new = 0x7f080a1c;
  
  public static int map_setting_on_off_selected_new = 0x7f080a1d;
  
  public static int map_setting_on_off_selected_night_new = 0x7f080a1e;
  
  /**
   * The four over_speed fields form a two-by-two set of flashing or no_flashing by day or night,
   * valued 0x7f080a1f, 0x7f080a20, 0x7f080a21 and 0x7f080a22. Because "flashing" sorts before
   * "no_flashing", the two flashing IDs come first.
   */
  public static int map_setting_over_speed_flashing = 0x7f080a1f;
  
  public static int map_setting_over_speed_flashing_night = 0x7f080a20;
  
  public static int map_setting_over_speed_no_flashing = 0x7f080a21;
  
  public static int map_setting_over_speed_no_flashing_night = 0x7f080a22;
  
  /**
   * The radio fields carry both _v1 and _v2_new suffixes. Both sets exist side by side as
   * independent IDs, and reading one never implies the other.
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
  
  public static int map_setting_switch_off_new = 0x7f080a2e;
  
  public static int map_setting_switch_off_night_new = 0x7f080a2f;
  
  public static int map_setting_switch_on_new = 0x7f080a30;
  
  public static int map_setting_switch_on_night_new = 0x7f080a31;
  
  public static int map_setting_waze_ic_normal_new = 0x7f080a32;
  
  public static int map_setting_waze_ic_not_install_new = 0x7f080a33;
  
  /**
   * The normal and selected window icons are 0x7f080a34 and 0x7f080a35. The class does not model
   * selection state, so nothing here switches between them.
   */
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
   * The map_st_* fields come after every map_setting_* field because 'e' sorts before 't' in the
   * third segment, so their values continue from 0x7f080a3e.
   */
  public static int map_st_keep_dialog_bt_bg_day_new = 0x7f080a3e;
  
  public static int map_st_keep_dialog_bt_bg_night_new = 0x7f080a3f;
  
  public static int map_st_keep_dialog_stroke_btn_bg = 0x7f080a40;
  
  public static int map_st_mr_tips_btn_bg = 0x7f080a41;
  
  public static int map_st_mr_tips_stroke_btn_bg = 0x7f080a42;
  
  public static int map_st_mr_tips_stroke_btn_bg_new = 0x7f080a43;
  
  public static int map_st_mr_tips_stroke_btn_bg_night_new = 0x7f080a44;
  
  /**
   * The material_* values, 0x7f080b9d to 0x7f080ba6, form one contiguous run of ten IDs.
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
   * The mtrl_* values are not contiguous: mtrl_popupmenu_background is 0x7f080c8c and
   * mtrl_tabs_default_indicator is 0x7f080c8e.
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
  
  public static int navigation_empty_icon = 0x7f080c98;
  
  /**
   * The notification_* fields are separate drawables for different states. Which one is shown for
   * a given notification is decided where the field is passed, not in this class.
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
   * Fields whose names begin with test_ are ordinary resource IDs, 0x7f081000 and 0x7f081001, and
   * they resolve like any other field here.
   */
  public static int test_custom_background = 0x7f081000;
  
  public static int test_level_drawable = 0x7f081001;
  
  /**
   * The tooltip_frame_* fields are the last two and hold the largest values. 0x7f081068 is
   * 2131234920 in decimal, so any printed ID from this class lies between 2131230866 and that
   * number.
   */
  public static int tooltip_frame_dark = 0x7f081067;
  
  public static int tooltip_frame_light = 0x7f081068;
  
  /**
   * This is the only constructor, and it is private, so new R$drawable() does not compile outside
   * the class. There is no instance state an object could carry anyway.
   */
  private R$drawable() {}
}
