/*
 * Gives each color resource name a unique int id that Android resource calls accept, using only
 * public static fields. Every value begins 0x7f06: the package byte is 0x7f, the type byte 0x06
 * marks a color id, and the low 16 bits are the entry index. The fields are not final, so they
 * cannot be switch case labels, and any assignment to one changes it for every reader. The private
 * constructor keeps the class from being instantiated.
 */
package com.didi.map.nav;

public final class R$color {
  /**
   * Worked split of the first value: 0x7f060000 is package 0x7f, type 0x06 and entry 0x0000. The
   * ids rise from there as the names rise in order.
   */
  public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;

  /**
   * Dark and light twins such as these two sit one apart only because their names sort next to
   * each other. No fixed offset between theme variants is kept, so choose the field itself rather
   * than adding one to the other.
   */
  public static int abc_background_cache_hint_selector_material_light = 0x7f060001;

  public static int abc_btn_colored_borderless_text_material = 0x7f060002;

  public static int abc_btn_colored_text_material = 0x7f060003;

  public static int abc_color_highlight_material = 0x7f060004;

  public static int abc_decor_view_status_guard = 0x7f060005;

  public static int abc_decor_view_status_guard_light = 0x7f060006;

  public static int abc_hint_foreground_material_dark = 0x7f060007;

  public static int abc_hint_foreground_material_light = 0x7f060008;

  public static int abc_primary_text_disable_only_material_dark = 0x7f060009;

  public static int abc_primary_text_disable_only_material_light = 0x7f06000a;

  public static int abc_primary_text_material_dark = 0x7f06000b;

  public static int abc_primary_text_material_light = 0x7f06000c;

  /**
   * abc_search_url_text and its three suffixed forms take 0x00d through 0x010. The bare name sorts
   * first because a prefix orders ahead of its extensions.
   */
  public static int abc_search_url_text = 0x7f06000d;

  public static int abc_search_url_text_normal = 0x7f06000e;

  public static int abc_search_url_text_pressed = 0x7f06000f;

  public static int abc_search_url_text_selected = 0x7f060010;

  public static int abc_secondary_text_material_dark = 0x7f060011;

  public static int abc_secondary_text_material_light = 0x7f060012;

  public static int abc_tint_btn_checkable = 0x7f060013;

  public static int abc_tint_default = 0x7f060014;

  public static int abc_tint_edittext = 0x7f060015;

  public static int abc_tint_seek_thumb = 0x7f060016;

  public static int abc_tint_spinner = 0x7f060017;

  public static int abc_tint_switch_track = 0x7f060018;

  public static int accent_material_dark = 0x7f060019;

  public static int accent_material_light = 0x7f06001a;

  /**
   * The index skips from 0x01a to 0x01d here, the first of many gaps, so the ids form an ordered
   * but sparse set rather than a dense range.
   */
  public static int androidx_core_ripple_material_light = 0x7f06001d;

  public static int androidx_core_secondary_text_default_material_light = 0x7f06001e;

  /**
   * Here is another jump, from entry 0x01e (30) to 0x02b (43). Counting a field's position in this
   * class does not give its entry index.
   */
  public static int background_floating_material_dark = 0x7f06002b;

  public static int background_floating_material_light = 0x7f06002c;

  public static int background_material_dark = 0x7f06002d;

  public static int background_material_light = 0x7f06002e;

  public static int bg_half_transparent = 0x7f060030;

  /**
   * The bright_foreground_ group fills 0x05d through 0x062, six entries in a row that alternate
   * dark and light.
   */
  public static int bright_foreground_disabled_material_dark = 0x7f06005d;

  public static int bright_foreground_disabled_material_light = 0x7f06005e;

  public static int bright_foreground_inverse_material_dark = 0x7f06005f;

  public static int bright_foreground_inverse_material_light = 0x7f060060;

  public static int bright_foreground_material_dark = 0x7f060061;

  public static int bright_foreground_material_light = 0x7f060062;

  public static int button_material_dark = 0x7f060076;

  public static int button_material_light = 0x7f060077;

  /**
   * The four cardview_ ids run in a row from 0x08d to 0x090.
   */
  public static int cardview_dark_background = 0x7f06008d;

  public static int cardview_light_background = 0x7f06008e;

  public static int cardview_shadow_end_color = 0x7f06008f;

  public static int cardview_shadow_start_color = 0x7f060090;

  public static int checkbox_themeable_attribute_color = 0x7f0600a4;

  /**
   * colorAccent is 0x7f0600a5 and colorPrimary is 0x7f0600a7, so even names listed one apart can
   * leave an index between them; no field here has 0x0a6.
   */
  public static int colorAccent = 0x7f0600a5;

  public static int colorPrimary = 0x7f0600a7;

  public static int colorPrimaryDark = 0x7f0600a8;

  /**
   * The index leaps from 0x0a8 (168) to 0x140 (320), the largest gap so far. The eleven common_
   * ids then run without a break up to 0x14a.
   */
  public static int common_google_signin_btn_text_dark = 0x7f060140;

  public static int common_google_signin_btn_text_dark_default = 0x7f060141;

  public static int common_google_signin_btn_text_dark_disabled = 0x7f060142;

  public static int common_google_signin_btn_text_dark_focused = 0x7f060143;

  public static int common_google_signin_btn_text_dark_pressed = 0x7f060144;

  public static int common_google_signin_btn_text_light = 0x7f060145;

  public static int common_google_signin_btn_text_light_default = 0x7f060146;

  public static int common_google_signin_btn_text_light_disabled = 0x7f060147;

  public static int common_google_signin_btn_text_light_focused = 0x7f060148;

  public static int common_google_signin_btn_text_light_pressed = 0x7f060149;

  public static int common_google_signin_btn_tint = 0x7f06014a;

  /**
   * From 0x14a (330) the index jumps to 0x184 (388) before the design_ entries begin.
   */
  public static int design_bottom_navigation_shadow_color = 0x7f060184;

  public static int design_box_stroke_color = 0x7f060185;

  /**
   * The thirteen design_dark_default_color_ ids (0x186 to 0x192) and the thirteen
   * design_default_color_ ids (0x193 to 0x19f) line up member by member, 13 apart. For example,
   * error is at 0x187 in the first group and 0x194 in the second. That offset comes from the sort
   * order, not from any rule kept here.
   */
  public static int design_dark_default_color_background = 0x7f060186;

  public static int design_dark_default_color_error = 0x7f060187;

  public static int design_dark_default_color_on_background = 0x7f060188;

  public static int design_dark_default_color_on_error = 0x7f060189;

  public static int design_dark_default_color_on_primary = 0x7f06018a;

  public static int design_dark_default_color_on_secondary = 0x7f06018b;

  public static int design_dark_default_color_on_surface = 0x7f06018c;

  public static int design_dark_default_color_primary = 0x7f06018d;

  public static int design_dark_default_color_primary_dark = 0x7f06018e;

  public static int design_dark_default_color_primary_variant = 0x7f06018f;

  public static int design_dark_default_color_secondary = 0x7f060190;

  public static int design_dark_default_color_secondary_variant = 0x7f060191;

  public static int design_dark_default_color_surface = 0x7f060192;

  public static int design_default_color_background = 0x7f060193;

  public static int design_default_color_error = 0x7f060194;

  public static int design_default_color_on_background = 0x7f060195;

  public static int design_default_color_on_error = 0x7f060196;

  public static int design_default_color_on_primary = 0x7f060197;

  public static int design_default_color_on_secondary = 0x7f060198;

  public static int design_default_color_on_surface = 0x7f060199;

  public static int design_default_color_primary = 0x7f06019a;

  public static int design_default_color_primary_dark = 0x7f06019b;

  public static int design_default_color_primary_variant = 0x7f06019c;

  public static int design_default_color_secondary = 0x7f06019d;

  public static int design_default_color_secondary_variant = 0x7f06019e;

  public static int design_default_color_surface = 0x7f06019f;

  /**
   * design_error at 0x1a0 closes the default-color run. The seven design_fab_ ids follow at 0x1a1
   * to 0x1a7.
   */
  public static int design_error = 0x7f0601a0;

  public static int design_fab_shadow_end_color = 0x7f0601a1;

  public static int design_fab_shadow_mid_color = 0x7f0601a2;

  public static int design_fab_shadow_start_color = 0x7f0601a3;

  public static int design_fab_stroke_end_inner_color = 0x7f0601a4;

  public static int design_fab_stroke_end_outer_color = 0x7f0601a5;

  public static int design_fab_stroke_top_inner_color = 0x7f0601a6;

  public static int design_fab_stroke_top_outer_color = 0x7f0601a7;

  public static int design_icon_tint = 0x7f0601a8;

  public static int design_snackbar_background_color = 0x7f0601a9;

  /**
   * This entry, 0x1f1, stands alone with gaps on both sides: the previous id is 0x1a9 and the next
   * is 0x1fd.
   */
  public static int didi_nav_line_color_night = 0x7f0601f1;

  public static int dim_foreground_disabled_material_dark = 0x7f0601fd;

  public static int dim_foreground_disabled_material_light = 0x7f0601fe;

  public static int dim_foreground_material_dark = 0x7f0601ff;

  public static int dim_foreground_material_light = 0x7f060200;

  /**
   * error_color_ starts at 0x25b, after a gap from 0x200.
   */
  public static int error_color_material_dark = 0x7f06025b;

  public static int error_color_material_light = 0x7f06025c;

  public static int foreground_material_dark = 0x7f060263;

  public static int foreground_material_light = 0x7f060264;

  /**
   * The index jumps from 0x264 (612) to 0x3cd (973), so an entry value gives no guide to how many
   * names come before it.
   */
  public static int highlighted_text_material_dark = 0x7f0603cd;

  public static int highlighted_text_material_light = 0x7f0603ce;

  /**
   * From 0x60c to 0x623 the ids run without a gap across twenty-four map_color_ fields. Their
   * names must be used exactly as written, letter case included, because Java field names are
   * case-sensitive.
   */
  public static int map_color_0B0B0D = 0x7f06060c;

  public static int map_color_0f00000 = 0x7f06060d;

  public static int map_color_141414 = 0x7f06060e;

  public static int map_color_1aff7226 = 0x7f06060f;

  public static int map_color_333333 = 0x7f060610;

  public static int map_color_555555 = 0x7f060611;

  public static int map_color_666666 = 0x7f060612;

  public static int map_color_CACACC = 0x7f060613;

  public static int map_color_DB6233 = 0x7f060614;

  public static int map_color_E1BBA9 = 0x7f060615;

  public static int map_color_E3E3EA = 0x7f060616;

  public static int map_color_FF5F14 = 0x7f060617;

  public static int map_color_FFE5D9 = 0x7f060618;

  /**
   * The order here follows character codes. FFE5D9 at 0x618 comes before b8ff7226 at 0x619 because
   * uppercase letters have lower codes than lowercase ones.
   */
  public static int map_color_b8ff7226 = 0x7f060619;

  /**
   * The keep_dialog group holds eight bt ids, 0x61a to 0x621, one for each combination of normal
   * or press, day or night, and plain or _new. Each combination is its own field, never an offset
   * from another.
   */
  public static int map_color_keep_dialog_bt_normal = 0x7f06061a;

  public static int map_color_keep_dialog_bt_normal_new = 0x7f06061b;

  public static int map_color_keep_dialog_bt_normal_night = 0x7f06061c;

  public static int map_color_keep_dialog_bt_normal_night_new = 0x7f06061d;

  public static int map_color_keep_dialog_bt_press = 0x7f06061e;

  public static int map_color_keep_dialog_bt_press_new = 0x7f06061f;

  public static int map_color_keep_dialog_bt_press_night = 0x7f060620;

  public static int map_color_keep_dialog_bt_press_night_new = 0x7f060621;

  public static int map_color_keep_dialog_config_color = 0x7f060622;

  public static int map_color_keep_dialog_config_color_new = 0x7f060623;

  /**
   * The index jumps from 0x623 to 0x641, and then twenty-two map_setting_ ids run without a break
   * up to 0x656.
   */
  public static int map_setting_bg = 0x7f060641;

  public static int map_setting_day_night_color_normal = 0x7f060642;

  public static int map_setting_day_night_color_selected = 0x7f060643;

  public static int map_setting_item_gray = 0x7f060644;

  public static int map_setting_item_gray_night = 0x7f060645;

  public static int map_setting_item_line_bg = 0x7f060646;

  public static int map_setting_item_line_bg_night = 0x7f060647;

  public static int map_setting_item_line_bg_opacity8 = 0x7f060648;

  public static int map_setting_item_press = 0x7f060649;

  public static int map_setting_item_select_text = 0x7f06064a;

  public static int map_setting_item_tail_text = 0x7f06064b;

  public static int map_setting_item_text = 0x7f06064c;

  public static int map_setting_item_text_desc = 0x7f06064d;

  public static int map_setting_item_text_night = 0x7f06064e;

  public static int map_setting_limit_times_color = 0x7f06064f;

  public static int map_setting_nav_textcolor_selector_new = 0x7f060650;

  public static int map_setting_nav_textcolor_selector_night_new = 0x7f060651;

  public static int map_setting_recommend_flag_color = 0x7f060652;

  public static int map_setting_switch_common_thumb = 0x7f060653;

  public static int map_setting_switch_common_track = 0x7f060654;

  public static int map_setting_title_bar_bg = 0x7f060655;

  public static int map_setting_whilte_bg = 0x7f060656;

  /**
   * The material_ entries start at 0x677, after another gap from 0x656.
   */
  public static int material_blue_grey_800 = 0x7f060677;

  public static int material_blue_grey_900 = 0x7f060678;

  public static int material_blue_grey_950 = 0x7f060679;

  public static int material_cursor_color = 0x7f06067a;

  public static int material_deep_teal_200 = 0x7f06067b;

  public static int material_deep_teal_500 = 0x7f06067c;

  public static int material_grey_100 = 0x7f0606bf;

  public static int material_grey_300 = 0x7f0606c0;

  /**
   * material_grey_50 (0x6c1) comes after material_grey_300 (0x6c0) because names are compared
   * character by character, with '5' after '3', not by numeric value.
   */
  public static int material_grey_50 = 0x7f0606c1;

  public static int material_grey_600 = 0x7f0606c2;

  public static int material_grey_800 = 0x7f0606c3;

  public static int material_grey_850 = 0x7f0606c4;

  public static int material_grey_900 = 0x7f0606c5;

  /**
   * Going from 0x6c5 to 0x6ca skips four index values between the grey group and the on_background
   * group.
   */
  public static int material_on_background_disabled = 0x7f0606ca;

  public static int material_on_background_emphasis_high_type = 0x7f0606cb;

  public static int material_on_background_emphasis_medium = 0x7f0606cc;

  public static int material_on_primary_disabled = 0x7f0606cd;

  public static int material_on_primary_emphasis_high_type = 0x7f0606ce;

  public static int material_on_primary_emphasis_medium = 0x7f0606cf;

  public static int material_on_surface_disabled = 0x7f0606d0;

  public static int material_on_surface_emphasis_high_type = 0x7f0606d1;

  public static int material_on_surface_emphasis_medium = 0x7f0606d2;

  public static int material_on_surface_stroke = 0x7f0606d3;

  public static int material_slider_active_tick_marks_color = 0x7f0606d4;

  public static int material_slider_active_track_color = 0x7f0606d5;

  public static int material_slider_halo_color = 0x7f0606d6;

  public static int material_slider_inactive_tick_marks_color = 0x7f0606d7;

  public static int material_slider_inactive_track_color = 0x7f0606d8;

  public static int material_slider_thumb_color = 0x7f0606d9;

  public static int material_timepicker_button_background = 0x7f0606da;

  public static int material_timepicker_button_stroke = 0x7f0606db;

  public static int material_timepicker_clock_text_color = 0x7f0606dc;

  public static int material_timepicker_clockface = 0x7f0606dd;

  public static int material_timepicker_modebutton_tint = 0x7f0606de;

  /**
   * Fifty-one mtrl_ ids run without a break from 0x720 to 0x752.
   */
  public static int mtrl_btn_bg_color_selector = 0x7f060720;

  public static int mtrl_btn_ripple_color = 0x7f060721;

  public static int mtrl_btn_stroke_color_selector = 0x7f060722;

  public static int mtrl_btn_text_btn_bg_color_selector = 0x7f060723;

  public static int mtrl_btn_text_btn_ripple_color = 0x7f060724;

  public static int mtrl_btn_text_color_disabled = 0x7f060725;

  public static int mtrl_btn_text_color_selector = 0x7f060726;

  public static int mtrl_btn_transparent_bg_color = 0x7f060727;

  public static int mtrl_calendar_item_stroke_color = 0x7f060728;

  public static int mtrl_calendar_selected_range = 0x7f060729;

  public static int mtrl_card_view_foreground = 0x7f06072a;

  public static int mtrl_card_view_ripple = 0x7f06072b;

  public static int mtrl_chip_background_color = 0x7f06072c;

  public static int mtrl_chip_close_icon_tint = 0x7f06072d;

  public static int mtrl_chip_surface_color = 0x7f06072e;

  public static int mtrl_chip_text_color = 0x7f06072f;

  public static int mtrl_choice_chip_background_color = 0x7f060730;

  public static int mtrl_choice_chip_ripple_color = 0x7f060731;

  public static int mtrl_choice_chip_text_color = 0x7f060732;

  public static int mtrl_error = 0x7f060733;

  public static int mtrl_fab_bg_color_selector = 0x7f060734;

  public static int mtrl_fab_icon_text_color_selector = 0x7f060735;

  public static int mtrl_fab_ripple_color = 0x7f060736;

  public static int mtrl_filled_background_color = 0x7f060737;

  public static int mtrl_filled_icon_tint = 0x7f060738;

  public static int mtrl_filled_stroke_color = 0x7f060739;

  public static int mtrl_indicator_text_color = 0x7f06073a;

  public static int mtrl_navigation_bar_colored_item_tint = 0x7f06073b;

  public static int mtrl_navigation_bar_colored_ripple_color = 0x7f06073c;

  public static int mtrl_navigation_bar_item_tint = 0x7f06073d;

  public static int mtrl_navigation_bar_ripple_color = 0x7f06073e;

  public static int mtrl_navigation_item_background_color = 0x7f06073f;

  public static int mtrl_navigation_item_icon_tint = 0x7f060740;

  public static int mtrl_navigation_item_text_color = 0x7f060741;

  public static int mtrl_on_primary_text_btn_text_color_selector = 0x7f060742;

  public static int mtrl_on_surface_ripple_color = 0x7f060743;

  public static int mtrl_outlined_icon_tint = 0x7f060744;

  public static int mtrl_outlined_stroke_color = 0x7f060745;

  public static int mtrl_popupmenu_overlay_color = 0x7f060746;

  public static int mtrl_scrim_color = 0x7f060747;

  public static int mtrl_tabs_colored_ripple_color = 0x7f060748;

  public static int mtrl_tabs_icon_color_selector = 0x7f060749;

  public static int mtrl_tabs_icon_color_selector_colored = 0x7f06074a;

  public static int mtrl_tabs_legacy_text_color_selector = 0x7f06074b;

  public static int mtrl_tabs_ripple_color = 0x7f06074c;

  public static int mtrl_text_btn_text_color_selector = 0x7f06074d;

  public static int mtrl_textinput_default_box_stroke_color = 0x7f06074e;

  public static int mtrl_textinput_disabled_color = 0x7f06074f;

  public static int mtrl_textinput_filled_box_default_background_color = 0x7f060750;

  public static int mtrl_textinput_focused_box_stroke_color = 0x7f060751;

  public static int mtrl_textinput_hovered_box_stroke_color = 0x7f060752;

  /**
   * The notification_ ids take 0x75e to 0x760, after eleven unused values that follow 0x752.
   */
  public static int notification_action_color_filter = 0x7f06075e;

  public static int notification_icon_bg_color = 0x7f06075f;

  public static int notification_material_background_media_default_color = 0x7f060760;

  /**
   * The index leaps from 0x760 (1888) to 0x8af (2223), so the dense material runs above do not
   * continue into this group.
   */
  public static int primary_dark_material_dark = 0x7f0608af;

  public static int primary_dark_material_light = 0x7f0608b0;

  public static int primary_material_dark = 0x7f0608b1;

  public static int primary_material_light = 0x7f0608b2;

  public static int primary_text_default_material_dark = 0x7f0608b3;

  public static int primary_text_default_material_light = 0x7f0608b4;

  public static int primary_text_disabled_material_dark = 0x7f0608b5;

  public static int primary_text_disabled_material_light = 0x7f0608b6;

  /**
   * radiobutton_themeable_attribute_color at 0x8dd sits by itself, with gaps from 0x8b6 before it
   * and to 0x8df after it.
   */
  public static int radiobutton_themeable_attribute_color = 0x7f0608dd;

  public static int ripple_material_dark = 0x7f0608df;

  public static int ripple_material_light = 0x7f0608e0;

  public static int secondary_text_default_material_dark = 0x7f0608f1;

  public static int secondary_text_default_material_light = 0x7f0608f2;

  public static int secondary_text_disabled_material_dark = 0x7f0608f3;

  public static int secondary_text_disabled_material_light = 0x7f0608f4;

  /**
   * The six switch_thumb_ ids fill 0x91a to 0x91f in dark and light pairs.
   */
  public static int switch_thumb_disabled_material_dark = 0x7f06091a;

  public static int switch_thumb_disabled_material_light = 0x7f06091b;

  public static int switch_thumb_material_dark = 0x7f06091c;

  public static int switch_thumb_material_light = 0x7f06091d;

  public static int switch_thumb_normal_material_dark = 0x7f06091e;

  public static int switch_thumb_normal_material_light = 0x7f06091f;

  /**
   * The two test_ ids, 0x923 and 0x924, are ordinary fields like the rest and are resolved the
   * same way.
   */
  public static int test_mtrl_calendar_day = 0x7f060923;

  public static int test_mtrl_calendar_day_selected = 0x7f060924;

  /**
   * The tooltip_ pair takes 0x939 and 0x93a.
   */
  public static int tooltip_background_dark = 0x7f060939;

  public static int tooltip_background_light = 0x7f06093a;

  /**
   * white, 0x7f060a05, is the largest id here, with entry index 0xa05 (2565). Because the top byte
   * 0x7f is below 0x80, every id in this class is a positive int.
   */
  public static int white = 0x7f060a05;

  /**
   * The private constructor stops instantiation, so the class only groups these ids.
   */
  private R$color() {}
}
