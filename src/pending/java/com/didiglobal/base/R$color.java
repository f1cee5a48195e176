/*
 * Holds integer identifiers for color resources, one public static int field per named color, in a
 * final class that cannot be instantiated. Nothing here computes anything: other code reads a
 * field and hands the int to whatever resolves color resources, and these static values are the
 * only state. Every value shares the upper bits 0x7f06 and differs only in its low 16 bits. In
 * this listing the ids rise in the same order as the field names sorted character by character, so
 * related names sit together on neighbouring ids.
 */
package com.didiglobal.base;

/**
 * The class is final and has only static members, so it acts purely as a namespace of ids and no
 * subclass can add to it. The fields are not final, so Java does not treat them as compile-time
 * constants. Callers load the field value when they run instead of having the number copied into
 * their own code. A reference such as R$color.black also cannot be a case label in a switch
 * statement, which needs a constant expression, so branching on these ids needs an if-else chain.
 */
public final class R$color {
  /**
   * Each field holds a resource identifier, not a packed color value, so the int has to go through
   * a resource lookup before it can paint anything. Passing 0x7f060000 to an API that expects a
   * color value would make that API treat the number itself as the color. The abc_ prefix sorts
   * before every other prefix here, so this block takes the lowest ids, 0x7f060000 through
   * 0x7f060018.
   */
  public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;

  /**
   * When two names differ only in a final dark or light word, they land on consecutive ids because
   * dark sorts before light. Here the dark name holds 0x7f060000 and this one holds 0x7f060001.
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
   * A name sorts before every name that extends it, so abc_search_url_text takes 0x7f06000d and
   * its three longer variants follow at 0x7f06000e, 0x7f06000f and 0x7f060010. Among those
   * variants, normal, pressed and selected come in alphabetical order.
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
   * The ids jump from 0x7f06001a to 0x7f06001c here, so the low parts are not a dense count of the
   * fields in this class. Never compute one id from another by adding an offset; read each field
   * by its name.
   */
  public static int alpha_index_controller_press_color = 0x7f06001c;

  public static int androidx_core_ripple_material_light = 0x7f06001d;

  public static int androidx_core_secondary_text_default_material_light = 0x7f06001e;

  /**
   * The five auxiliary_*_color names share their colour words with the gradient_*_color_start and
   * _end entries further down: location blue, pick up green, remind yellow, safety blue and
   * warning red. Only the names connect them; nothing in this class ties their values together.
   */
  public static int auxiliary_location_blue_color = 0x7f060022;

  public static int auxiliary_pick_up_green_color = 0x7f060023;

  public static int auxiliary_remind_yellow_color = 0x7f060024;

  public static int auxiliary_safety_blue_color = 0x7f060025;

  public static int auxiliary_warning_red_color = 0x7f060026;

  public static int background_floating_material_dark = 0x7f06002b;

  public static int background_floating_material_light = 0x7f06002c;

  public static int background_material_dark = 0x7f06002d;

  public static int background_material_light = 0x7f06002e;

  public static int bg_half_transparent = 0x7f060030;

  public static int black = 0x7f06003a;

  /**
   * Digits sort before letters, so brand_99_* at 0x7f060058 and 0x7f060059 precede brand_global_*
   * from 0x7f06005a. Inside each pair, _end comes before _start only because of alphabetical
   * order.
   */
  public static int brand_99_gradient_color_end = 0x7f060058;

  public static int brand_99_gradient_color_start = 0x7f060059;

  public static int brand_global_gradient_color_end = 0x7f06005a;

  public static int brand_global_gradient_color_start = 0x7f06005b;

  public static int brand_global_orange_color = 0x7f06005c;

  public static int bright_foreground_disabled_material_dark = 0x7f06005d;

  public static int bright_foreground_disabled_material_light = 0x7f06005e;

  public static int bright_foreground_inverse_material_dark = 0x7f06005f;

  public static int bright_foreground_inverse_material_light = 0x7f060060;

  public static int bright_foreground_material_dark = 0x7f060061;

  public static int bright_foreground_material_light = 0x7f060062;

  /**
   * The bts_im_* group runs without gaps from 0x7f06006b to 0x7f060074, ten entries. Like every
   * field here it stores only an id, so the colour a name seems to describe is settled by the
   * resource the id points to, not by the field name.
   */
  public static int bts_im_color_audio_text = 0x7f06006b;

  public static int bts_im_color_dark_gray = 0x7f06006c;

  public static int bts_im_color_dde0ea = 0x7f06006d;

  public static int bts_im_color_gray = 0x7f06006e;

  public static int bts_im_color_light_gray = 0x7f06006f;

  public static int bts_im_color_light_gray_s = 0x7f060070;

  public static int bts_im_color_link_gray = 0x7f060071;

  public static int bts_im_color_text_phone = 0x7f060072;

  public static int bts_im_editview_able = 0x7f060073;

  public static int bts_im_editview_disable = 0x7f060074;

  public static int business_name_tv_color = 0x7f060075;

  public static int button_material_dark = 0x7f060076;

  public static int button_material_light = 0x7f060077;

  public static int button_orange_box_press = 0x7f060078;

  public static int cardview_dark_background = 0x7f06008d;

  public static int cardview_light_background = 0x7f06008e;

  public static int cardview_shadow_end_color = 0x7f06008f;

  public static int cardview_shadow_start_color = 0x7f060090;

  public static int checkbox_themeable_attribute_color = 0x7f0600a4;

  /**
   * Uppercase letters sort before the underscore, and the underscore sorts before lowercase
   * letters. That is why colorAccent (0x7f0600a5), colorPrimary (0x7f0600a7) and colorPrimaryDark
   * (0x7f0600a8) all come ahead of color_333333 (0x7f0600ae). colorPrimary precedes
   * colorPrimaryDark because the shorter name is a prefix of the longer one.
   */
  public static int colorAccent = 0x7f0600a5;

  public static int colorPrimary = 0x7f0600a7;

  public static int colorPrimaryDark = 0x7f0600a8;

  public static int color_333333 = 0x7f0600ae;

  public static int color_666666 = 0x7f0600b1;

  /**
   * The common_* entries span 0x7f060138 to 0x7f06014c with no gaps. Java names are case-sensitive
   * and many names here differ by one word, so a reference must match the full field name exactly
   * or it will not compile.
   */
  public static int common_bg_gray = 0x7f060138;

  public static int common_bg_light_gray = 0x7f060139;

  public static int common_dialog_non_recommend_option_bg_color_pressed = 0x7f06013b;

  public static int common_dialog_recommend_option_bg_color_pressed = 0x7f06013c;

  public static int common_dialog_recommend_option_txt_color = 0x7f06013d;

  public static int common_disabled_location = 0x7f06013e;

  public static int common_disabled_network = 0x7f06013f;

  /**
   * Each sign-in button text family lists its base name first, then _default, _disabled, _focused
   * and _pressed. That order is alphabetical and says nothing about which state takes priority.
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

  public static int common_timepop_confirm_button = 0x7f06014b;

  public static int common_title_bar_right_tv_color_selector = 0x7f06014c;

  /**
   * Numeric suffixes sort as text, not as numbers. dark_alpha_10 gets 0x7f060173, ahead of
   * dark_alpha_4 (0x7f060174) and dark_alpha_8 (0x7f060175), because the character 1 sorts before
   * 4. Code that walks these ids upward would meet the 10 variant first.
   */
  public static int dark_alpha_10 = 0x7f060173;

  public static int dark_alpha_4 = 0x7f060174;

  public static int dark_alpha_8 = 0x7f060175;

  public static int dark_gray = 0x7f060176;

  /**
   * With single-digit suffixes only, text order matches numeric order, so _1 through _6 take six
   * consecutive ids from 0x7f060177 to 0x7f06017c.
   */
  public static int dark_opacity_color_1 = 0x7f060177;

  public static int dark_opacity_color_2 = 0x7f060178;

  public static int dark_opacity_color_3 = 0x7f060179;

  public static int dark_opacity_color_4 = 0x7f06017a;

  public static int dark_opacity_color_5 = 0x7f06017b;

  public static int dark_opacity_color_6 = 0x7f06017c;

  public static int darker_gray_font = 0x7f060180;

  public static int deep_gray = 0x7f060181;

  public static int deep_s_gray = 0x7f060182;

  public static int deep_ss_gray = 0x7f060183;

  public static int design_bottom_navigation_shadow_color = 0x7f060184;

  public static int design_box_stroke_color = 0x7f060185;

  /**
   * design_dark_default_* (0x7f060186 to 0x7f060192) comes before design_default_* (0x7f060193 to
   * 0x7f06019f) because da sorts before de. Both runs hold the same thirteen roles in the same
   * order: background, error, four on_* roles, primary, primary_dark, primary_variant, secondary,
   * secondary_variant and surface. A role therefore sits at the same position in each run.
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

  public static int didi_nav_line_color_night = 0x7f0601f1;

  public static int dim_foreground_disabled_material_dark = 0x7f0601fd;

  public static int dim_foreground_disabled_material_light = 0x7f0601fe;

  public static int dim_foreground_material_dark = 0x7f0601ff;

  public static int dim_foreground_material_light = 0x7f060200;

  /**
   * The driver_color_common_* run skips 0x7f060212 and 0x7f060228, so it is consecutive in name
   * order but not in value. Each _dark variant sits right after its base name, for example
   * secondary_green at 0x7f06021f and secondary_green_dark at 0x7f060220.
   */
  public static int driver_color_common_background = 0x7f06020d;

  public static int driver_color_common_bg = 0x7f06020e;

  public static int driver_color_common_black = 0x7f06020f;

  public static int driver_color_common_bold_black = 0x7f060210;

  public static int driver_color_common_button_press_mask = 0x7f060211;

  public static int driver_color_common_float_window_bg = 0x7f060213;

  public static int driver_color_common_float_window_bg_dark = 0x7f060214;

  public static int driver_color_common_gray_black = 0x7f060215;

  public static int driver_color_common_light_divider = 0x7f060216;

  public static int driver_color_common_light_gray = 0x7f060217;

  /**
   * main_first, main_fourth, main_seventh and main_third take 0x7f060218 to 0x7f06021b in
   * alphabetical order, not ordinal order. Code that picks one of them by its position in the
   * listing would get third last.
   */
  public static int driver_color_common_main_first = 0x7f060218;

  public static int driver_color_common_main_fourth = 0x7f060219;

  public static int driver_color_common_main_seventh = 0x7f06021a;

  public static int driver_color_common_main_third = 0x7f06021b;

  public static int driver_color_common_mask = 0x7f06021c;

  public static int driver_color_common_medium_black = 0x7f06021d;

  public static int driver_color_common_medium_gray = 0x7f06021e;

  public static int driver_color_common_secondary_green = 0x7f06021f;

  public static int driver_color_common_secondary_green_dark = 0x7f060220;

  public static int driver_color_common_secondary_navy = 0x7f060221;

  public static int driver_color_common_secondary_neutral_gray = 0x7f060222;

  public static int driver_color_common_secondary_neutral_gray_dark = 0x7f060223;

  public static int driver_color_common_secondary_safety = 0x7f060224;

  public static int driver_color_common_secondary_safety_dark = 0x7f060225;

  public static int driver_color_common_secondary_warning = 0x7f060226;

  public static int driver_color_common_secondary_warning_dark = 0x7f060227;

  public static int driver_color_common_white = 0x7f060229;

  /**
   * driver_color_underline, its _alpha_50 variant and its _dark variant take 0x7f06022b,
   * 0x7f06022c and 0x7f06022d, because alpha sorts before dark.
   */
  public static int driver_color_underline = 0x7f06022b;

  public static int driver_color_underline_alpha_50 = 0x7f06022c;

  public static int driver_color_underline_dark = 0x7f06022d;

  public static int driver_qr_finder_rect_color = 0x7f060233;

  public static int driver_sdk_title_bar_background_normal = 0x7f060246;

  public static int driver_sdk_title_bar_background_pressed = 0x7f060247;

  public static int driver_sdk_title_bar_dark_elements = 0x7f060248;

  public static int driver_sdk_title_bar_light_background_normal = 0x7f060249;

  public static int driver_sdk_title_bar_light_background_pressed = 0x7f06024a;

  public static int driver_sdk_title_bar_light_bottom_line = 0x7f06024b;

  public static int driver_sdk_title_bar_light_elements = 0x7f06024c;

  public static int drop_down_list_footer_font_color = 0x7f06024d;

  public static int drop_down_list_header_font_color = 0x7f06024e;

  public static int drop_down_list_header_second_font_color = 0x7f06024f;

  public static int error_color_material_dark = 0x7f06025b;

  public static int error_color_material_light = 0x7f06025c;

  public static int foreground_material_dark = 0x7f060263;

  public static int foreground_material_light = 0x7f060264;

  public static int free_dialog_btn_high_light = 0x7f060265;

  public static int free_dialog_text = 0x7f060266;

  public static int global_blue = 0x7f06027c;

  /**
   * Every global_driver button text colour here is a base id with a _dark id exactly one higher:
   * main at 0x7f06027d and 0x7f06027e, sub at 0x7f060283 and 0x7f060284, warning_solid at
   * 0x7f060285 and 0x7f060286, warning_stroke at 0x7f060287 and 0x7f060288. Ids 0x7f06027f to
   * 0x7f060282 have no field in this class.
   */
  public static int global_driver_main_button_text_color = 0x7f06027d;

  public static int global_driver_main_button_text_color_dark = 0x7f06027e;

  public static int global_driver_sub_button_text_color = 0x7f060283;

  public static int global_driver_sub_button_text_color_dark = 0x7f060284;

  public static int global_driver_warning_solid_button_text_color = 0x7f060285;

  public static int global_driver_warning_solid_button_text_color_dark = 0x7f060286;

  public static int global_driver_warning_stroke_button_text_color = 0x7f060287;

  public static int global_driver_warning_stroke_button_text_color_dark = 0x7f060288;

  public static int global_home_titlebar_bg = 0x7f060289;

  public static int global_red = 0x7f060290;

  public static int global_stylecolor = 0x7f060291;

  /**
   * For each of the five gradient colours, the _end id is one below the _start id because end
   * sorts before start. A caller that wants the start colour must name _start explicitly rather
   * than assume the lower id comes first.
   */
  public static int gradient_location_blue_color_end = 0x7f0603a7;

  public static int gradient_location_blue_color_start = 0x7f0603a8;

  public static int gradient_pick_up_green_color_end = 0x7f0603a9;

  public static int gradient_pick_up_green_color_start = 0x7f0603aa;

  public static int gradient_remind_yellow_color_end = 0x7f0603ab;

  public static int gradient_remind_yellow_color_start = 0x7f0603ac;

  public static int gradient_safety_blue_color_end = 0x7f0603ad;

  public static int gradient_safety_blue_color_start = 0x7f0603ae;

  public static int gradient_warning_red_color_end = 0x7f0603af;

  public static int gradient_warning_red_color_start = 0x7f0603b0;

  public static int gray = 0x7f0603b1;

  /**
   * grayscale_color_1 through _8 have single-digit suffixes, so they keep numeric order on
   * consecutive ids from 0x7f0603ba to 0x7f0603c1.
   */
  public static int grayscale_color_1 = 0x7f0603ba;

  public static int grayscale_color_2 = 0x7f0603bb;

  public static int grayscale_color_3 = 0x7f0603bc;

  public static int grayscale_color_4 = 0x7f0603bd;

  public static int grayscale_color_5 = 0x7f0603be;

  public static int grayscale_color_6 = 0x7f0603bf;

  public static int grayscale_color_7 = 0x7f0603c0;

  public static int grayscale_color_8 = 0x7f0603c1;

  public static int green = 0x7f0603c2;

  public static int guarana_drawer_shadow = 0x7f0603c7;

  public static int guarana_statusbarcolor = 0x7f0603c8;

  public static int guide_line_color = 0x7f0603c9;

  public static int highlighted_text_material_dark = 0x7f0603cd;

  public static int highlighted_text_material_light = 0x7f0603ce;

  public static int history_record_bg = 0x7f0603d0;

  public static int history_unfinish_color = 0x7f0603d2;

  /**
   * The im_* names form the largest block in this listing, from 0x7f0603ed to 0x7f060453. It has
   * one break, after im_gray_line at 0x7f060432, with the next id at im_no_msg_color, 0x7f060436.
   */
  public static int im_add_common_word_enable_tv_color = 0x7f0603ed;

  public static int im_add_common_word_no_enable_tv_color = 0x7f0603ee;

  public static int im_add_word_count_color = 0x7f0603ef;

  public static int im_add_word_gloabl_psg_confrim_txt = 0x7f0603f0;

  public static int im_add_word_gloabl_psg_count = 0x7f0603f1;

  /**
   * The capitals in im_bg_DADADD do not affect where it sorts, because the comparison with its
   * neighbour is settled earlier, at bg against btm. Java names are case-sensitive, so references
   * must use exactly this capitalisation.
   */
  public static int im_bg_DADADD = 0x7f0603f2;

  public static int im_btm_tab_txt_color_nor = 0x7f0603f3;

  public static int im_btm_tab_txt_selector = 0x7f0603f4;

  public static int im_card_pressed_back = 0x7f0603f5;

  public static int im_card_title_color = 0x7f0603f6;

  /**
   * Names with hex-like suffixes sort among the word-based ones purely by character, digits before
   * letters. im_color_333 (0x7f0603f7), im_color_5d5d61, im_color_666666 and im_color_999 come
   * first, then im_color_a6a6a9 and im_color_activity_bg (0x7f0603fc). a6 sorts before ac because
   * 6 sorts before c.
   */
  public static int im_color_333 = 0x7f0603f7;

  public static int im_color_5d5d61 = 0x7f0603f8;

  public static int im_color_666666 = 0x7f0603f9;

  public static int im_color_999 = 0x7f0603fa;

  public static int im_color_a6a6a9 = 0x7f0603fb;

  public static int im_color_activity_bg = 0x7f0603fc;

  public static int im_color_audio_item_tv_gray = 0x7f0603fd;

  public static int im_color_audio_item_tv_white = 0x7f0603fe;

  public static int im_color_common_word_bg = 0x7f0603ff;

  public static int im_color_d5d5d5 = 0x7f060400;

  /**
   * dot_end (0x7f060401) is followed by dot_end_no_size and then by dot_start, because a name
   * precedes its own extensions and end precedes start.
   */
  public static int im_color_dot_end = 0x7f060401;

  public static int im_color_dot_end_no_size = 0x7f060402;

  public static int im_color_dot_start = 0x7f060403;

  public static int im_color_dot_start_no_size = 0x7f060404;

  public static int im_color_e4e4e4 = 0x7f060405;

  public static int im_color_ededee = 0x7f060406;

  public static int im_color_f0f0f3 = 0x7f060407;

  public static int im_color_f3f4f5 = 0x7f060408;

  public static int im_color_f5f5f5 = 0x7f060409;

  public static int im_color_gray_btn_bg = 0x7f06040a;

  public static int im_color_guide_view_bg = 0x7f06040b;

  public static int im_color_guide_view_black_bg = 0x7f06040c;

  public static int im_color_image_load_failed = 0x7f06040d;

  public static int im_color_line_white = 0x7f06040e;

  public static int im_color_message_window_bg = 0x7f06040f;

  /**
   * has_read, read_global_psg and un_read sort as h, r and u, so the read-state colours take
   * 0x7f060410, 0x7f060411 and 0x7f060412 in that order, not in any order of message state.
   */
  public static int im_color_msg_has_read = 0x7f060410;

  public static int im_color_msg_read_global_psg = 0x7f060411;

  public static int im_color_msg_un_read = 0x7f060412;

  public static int im_color_nomix_orange = 0x7f060413;

  public static int im_color_orange_btn_bg = 0x7f060414;

  public static int im_color_plugin_robot_orange = 0x7f060415;

  public static int im_color_plugin_robot_text_major = 0x7f060416;

  public static int im_color_plugin_robot_text_minor = 0x7f060417;

  public static int im_color_plugin_street_orange = 0x7f060418;

  public static int im_color_popup_normal = 0x7f060419;

  public static int im_color_popup_pressed = 0x7f06041a;

  public static int im_color_recyclerview_back = 0x7f06041b;

  public static int im_color_red_dots = 0x7f06041c;

  public static int im_color_reply_title = 0x7f06041d;

  public static int im_color_sys_msg_sub_title = 0x7f06041e;

  public static int im_color_sys_msg_title = 0x7f06041f;

  public static int im_color_text_gray = 0x7f060420;

  public static int im_color_toast_back = 0x7f060421;

  public static int im_color_water_mark_color = 0x7f060422;

  public static int im_complain_button = 0x7f060423;

  public static int im_complain_red = 0x7f060424;

  public static int im_complain_remind = 0x7f060425;

  public static int im_complain_tag_normal = 0x7f060426;

  public static int im_complain_tag_select = 0x7f060427;

  public static int im_driver_word_content_color = 0x7f060428;

  public static int im_driver_word_tilte_color = 0x7f060429;

  public static int im_extend_item_pressed_color = 0x7f06042a;

  public static int im_feed_btm_txt_selector = 0x7f06042b;

  public static int im_float_cover_color = 0x7f06042c;

  public static int im_float_white_cover_color = 0x7f06042d;

  public static int im_float_window_list_color_selector = 0x7f06042e;

  public static int im_float_window_reply_other = 0x7f06042f;

  public static int im_gray_89888e = 0x7f060430;

  public static int im_gray_dddddd = 0x7f060431;

  public static int im_gray_line = 0x7f060432;

  public static int im_no_msg_color = 0x7f060436;

  public static int im_nomix_activity_bg_color = 0x7f060437;

  public static int im_nomix_color_float_window_back = 0x7f060438;

  public static int im_nomix_color_titlebar_text = 0x7f060439;

  public static int im_nomix_detail_btn_color = 0x7f06043a;

  public static int im_nomix_orange = 0x7f06043b;

  public static int im_op_black_deep = 0x7f06043c;

  public static int im_op_gray_deep = 0x7f06043d;

  public static int im_op_gray_light = 0x7f06043e;

  public static int im_op_gray_line = 0x7f06043f;

  public static int im_orange_d66e36 = 0x7f060440;

  public static int im_orange_ff7226 = 0x7f060441;

  public static int im_palette_first = 0x7f060442;

  public static int im_picture_bg_album_nor = 0x7f060443;

  public static int im_picture_bg_album_sel = 0x7f060444;

  public static int im_picture_gallery_bottom_nor = 0x7f060445;

  public static int im_picture_gallery_bottom_sel = 0x7f060446;

  public static int im_picture_gallery_preview_bottom_bg = 0x7f060447;

  public static int im_picture_gallery_title_bar_bg = 0x7f060448;

  public static int im_picture_image_selected_overlay = 0x7f060449;

  public static int im_push_btn_color = 0x7f06044a;

  public static int im_send_global_tv_color = 0x7f06044b;

  public static int im_system_action_color_select = 0x7f06044c;

  public static int im_translate_divider_color = 0x7f06044d;

  public static int im_translate_text_color_global_psg = 0x7f06044e;

  public static int im_translunt_light_ss_gray = 0x7f06044f;

  public static int im_tv_gray_deep = 0x7f060450;

  public static int im_tv_gray_light = 0x7f060451;

  public static int im_tv_gray_line = 0x7f060452;

  public static int im_widget_tips_toast_back = 0x7f060453;

  /**
   * light_gray, light_gray_s, light_gray_ss, light_gray_sss and light_gray_ssss take 0x7f060475 to
   * 0x7f060479 because each name extends the one before it. light_s_gray lands much later, at
   * 0x7f060482 after light_red, because the comparison is decided at the character after light_,
   * where s follows g and r.
   */
  public static int light_gray = 0x7f060475;

  public static int light_gray_s = 0x7f060476;

  public static int light_gray_ss = 0x7f060477;

  public static int light_gray_sss = 0x7f060478;

  public static int light_gray_ssss = 0x7f060479;

  /**
   * light_grey_ss_l differs from the light_gray_* names by one letter and sorts right after them,
   * since e follows a. The two spellings are separate resources with separate ids, and one cannot
   * stand in for the other.
   */
  public static int light_grey_ss_l = 0x7f06047a;

  public static int light_opacity_color_1 = 0x7f06047b;

  public static int light_opacity_color_2 = 0x7f06047c;

  public static int light_opacity_color_3 = 0x7f06047d;

  public static int light_opacity_color_4 = 0x7f06047e;

  public static int light_opacity_color_5 = 0x7f06047f;

  public static int light_orange = 0x7f060480;

  public static int light_red = 0x7f060481;

  public static int light_s_gray = 0x7f060482;

  /**
   * light_s_orange (0x7f060483) comes before light_ss_gray (0x7f060484) because the underscore
   * sorts before s. light_ss_gray, light_sss_gray and light_ssss_gray then take the next three
   * ids.
   */
  public static int light_s_orange = 0x7f060483;

  public static int light_ss_gray = 0x7f060484;

  public static int light_sss_gray = 0x7f060485;

  public static int light_ssss_gray = 0x7f060486;

  public static int line_dark_gray = 0x7f060489;

  public static int link_gray = 0x7f06048b;

  /**
   * The m3_* block starts at 0x7f0604c9, well above link_gray at 0x7f06048b; the jump only means
   * the ids in between have no field in this class. Names for one widget stay together because
   * they share its prefix, so the five m3_button_* entries take 0x7f0604cc to 0x7f0604d0.
   */
  public static int m3_appbar_overlay_color = 0x7f0604c9;

  public static int m3_assist_chip_icon_tint_color = 0x7f0604ca;

  public static int m3_assist_chip_stroke_color = 0x7f0604cb;

  public static int m3_button_background_color_selector = 0x7f0604cc;

  public static int m3_button_foreground_color_selector = 0x7f0604cd;

  public static int m3_button_outline_color_selector = 0x7f0604ce;

  public static int m3_button_ripple_color = 0x7f0604cf;

  public static int m3_button_ripple_color_selector = 0x7f0604d0;

  public static int m3_calendar_item_disabled_text = 0x7f0604d1;

  public static int m3_calendar_item_stroke_color = 0x7f0604d2;

  public static int m3_card_foreground_color = 0x7f0604d3;

  public static int m3_card_ripple_color = 0x7f0604d4;

  public static int m3_card_stroke_color = 0x7f0604d5;

  public static int m3_chip_assist_text_color = 0x7f0604d6;

  public static int m3_chip_background_color = 0x7f0604d7;

  public static int m3_chip_ripple_color = 0x7f0604d8;

  public static int m3_chip_stroke_color = 0x7f0604d9;

  public static int m3_chip_text_color = 0x7f0604da;

  public static int m3_dark_default_color_primary_text = 0x7f0604db;

  public static int m3_dark_default_color_secondary_text = 0x7f0604dc;

  public static int m3_dark_highlighted_text = 0x7f0604dd;

  public static int m3_dark_hint_foreground = 0x7f0604de;

  public static int m3_dark_primary_text_disable_only = 0x7f0604df;

  /**
   * The plain text-colour roles are scattered by the sort. m3_default_color_primary_text is
   * 0x7f0604e0, but m3_primary_text_disable_only lands at 0x7f0604f7, far from its m3_dark_
   * counterpart at 0x7f0604df. Find each one by name, not by its distance from a related id.
   */
  public static int m3_default_color_primary_text = 0x7f0604e0;

  public static int m3_default_color_secondary_text = 0x7f0604e1;

  /**
   * m3_dynamic_dark_* (0x7f0604e2 to 0x7f0604e6) and m3_dynamic_* (0x7f0604e7 to 0x7f0604eb) each
   * repeat the same five roles as m3_dark_*, in the same order: default primary text, default
   * secondary text, highlighted text, hint foreground and primary text disable only.
   */
  public static int m3_dynamic_dark_default_color_primary_text = 0x7f0604e2;

  public static int m3_dynamic_dark_default_color_secondary_text = 0x7f0604e3;

  public static int m3_dynamic_dark_highlighted_text = 0x7f0604e4;

  public static int m3_dynamic_dark_hint_foreground = 0x7f0604e5;

  public static int m3_dynamic_dark_primary_text_disable_only = 0x7f0604e6;

  public static int m3_dynamic_default_color_primary_text = 0x7f0604e7;

  public static int m3_dynamic_default_color_secondary_text = 0x7f0604e8;

  public static int m3_dynamic_highlighted_text = 0x7f0604e9;

  public static int m3_dynamic_hint_foreground = 0x7f0604ea;

  public static int m3_dynamic_primary_text_disable_only = 0x7f0604eb;

  public static int m3_elevated_chip_background_color = 0x7f0604ec;

  public static int m3_highlighted_text = 0x7f0604ed;

  public static int m3_hint_foreground = 0x7f0604ee;

  public static int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f0604ef;

  public static int m3_navigation_bar_item_with_indicator_label_tint = 0x7f0604f0;

  public static int m3_navigation_bar_ripple_color_selector = 0x7f0604f1;

  public static int m3_navigation_item_background_color = 0x7f0604f2;

  public static int m3_navigation_item_icon_tint = 0x7f0604f3;

  public static int m3_navigation_item_ripple_color = 0x7f0604f4;

  public static int m3_navigation_item_text_color = 0x7f0604f5;

  public static int m3_popupmenu_overlay_color = 0x7f0604f6;

  public static int m3_primary_text_disable_only = 0x7f0604f7;

  public static int m3_radiobutton_ripple_tint = 0x7f0604f8;

  /**
   * Tone suffixes sort as text, so each thirteen-entry palette runs 0, 10, 100, 20, 30, 40, 50,
   * 60, 70, 80, 90, 95, 99. For dynamic_neutral that is 0x7f0604fa for tone 0, 0x7f0604fb for 10,
   * 0x7f0604fc for 100 and 0x7f0604fd for 20. Code that picks a tone by index has to follow this
   * order, not the numeric tone.
   */
  public static int m3_ref_palette_black = 0x7f0604f9;

  public static int m3_ref_palette_dynamic_neutral0 = 0x7f0604fa;

  public static int m3_ref_palette_dynamic_neutral10 = 0x7f0604fb;

  public static int m3_ref_palette_dynamic_neutral100 = 0x7f0604fc;

  public static int m3_ref_palette_dynamic_neutral20 = 0x7f0604fd;

  public static int m3_ref_palette_dynamic_neutral30 = 0x7f0604fe;

  public static int m3_ref_palette_dynamic_neutral40 = 0x7f0604ff;

  public static int m3_ref_palette_dynamic_neutral50 = 0x7f060500;

  public static int m3_ref_palette_dynamic_neutral60 = 0x7f060501;

  public static int m3_ref_palette_dynamic_neutral70 = 0x7f060502;

  public static int m3_ref_palette_dynamic_neutral80 = 0x7f060503;

  public static int m3_ref_palette_dynamic_neutral90 = 0x7f060504;

  public static int m3_ref_palette_dynamic_neutral95 = 0x7f060505;

  public static int m3_ref_palette_dynamic_neutral99 = 0x7f060506;

  /**
   * neutral_variant directly follows neutral because the 9 in neutral99 sorts before the
   * underscore in neutral_variant. Both palettes use the same thirteen-tone order.
   */
  public static int m3_ref_palette_dynamic_neutral_variant0 = 0x7f060507;

  public static int m3_ref_palette_dynamic_neutral_variant10 = 0x7f060508;

  public static int m3_ref_palette_dynamic_neutral_variant100 = 0x7f060509;

  public static int m3_ref_palette_dynamic_neutral_variant20 = 0x7f06050a;

  public static int m3_ref_palette_dynamic_neutral_variant30 = 0x7f06050b;

  public static int m3_ref_palette_dynamic_neutral_variant40 = 0x7f06050c;

  public static int m3_ref_palette_dynamic_neutral_variant50 = 0x7f06050d;

  public static int m3_ref_palette_dynamic_neutral_variant60 = 0x7f06050e;

  public static int m3_ref_palette_dynamic_neutral_variant70 = 0x7f06050f;

  public static int m3_ref_palette_dynamic_neutral_variant80 = 0x7f060510;

  public static int m3_ref_palette_dynamic_neutral_variant90 = 0x7f060511;

  public static int m3_ref_palette_dynamic_neutral_variant95 = 0x7f060512;

  public static int m3_ref_palette_dynamic_neutral_variant99 = 0x7f060513;

  public static int m3_ref_palette_dynamic_primary0 = 0x7f060514;

  public static int m3_ref_palette_dynamic_primary10 = 0x7f060515;

  public static int m3_ref_palette_dynamic_primary100 = 0x7f060516;

  public static int m3_ref_palette_dynamic_primary20 = 0x7f060517;

  public static int m3_ref_palette_dynamic_primary30 = 0x7f060518;

  public static int m3_ref_palette_dynamic_primary40 = 0x7f060519;

  public static int m3_ref_palette_dynamic_primary50 = 0x7f06051a;

  public static int m3_ref_palette_dynamic_primary60 = 0x7f06051b;

  public static int m3_ref_palette_dynamic_primary70 = 0x7f06051c;

  public static int m3_ref_palette_dynamic_primary80 = 0x7f06051d;

  public static int m3_ref_palette_dynamic_primary90 = 0x7f06051e;

  public static int m3_ref_palette_dynamic_primary95 = 0x7f06051f;

  public static int m3_ref_palette_dynamic_primary99 = 0x7f060520;

  public static int m3_ref_palette_dynamic_secondary0 = 0x7f060521;

  public static int m3_ref_palette_dynamic_secondary10 = 0x7f060522;

  public static int m3_ref_palette_dynamic_secondary100 = 0x7f060523;

  public static int m3_ref_palette_dynamic_secondary20 = 0x7f060524;

  public static int m3_ref_palette_dynamic_secondary30 = 0x7f060525;

  public static int m3_ref_palette_dynamic_secondary40 = 0x7f060526;

  public static int m3_ref_palette_dynamic_secondary50 = 0x7f060527;

  public static int m3_ref_palette_dynamic_secondary60 = 0x7f060528;

  public static int m3_ref_palette_dynamic_secondary70 = 0x7f060529;

  public static int m3_ref_palette_dynamic_secondary80 = 0x7f06052a;

  public static int m3_ref_palette_dynamic_secondary90 = 0x7f06052b;

  public static int m3_ref_palette_dynamic_secondary95 = 0x7f06052c;

  public static int m3_ref_palette_dynamic_secondary99 = 0x7f06052d;

  public static int m3_ref_palette_dynamic_tertiary0 = 0x7f06052e;

  public static int m3_ref_palette_dynamic_tertiary10 = 0x7f06052f;

  public static int m3_ref_palette_dynamic_tertiary100 = 0x7f060530;

  public static int m3_ref_palette_dynamic_tertiary20 = 0x7f060531;

  public static int m3_ref_palette_dynamic_tertiary30 = 0x7f060532;

  public static int m3_ref_palette_dynamic_tertiary40 = 0x7f060533;

  public static int m3_ref_palette_dynamic_tertiary50 = 0x7f060534;

  public static int m3_ref_palette_dynamic_tertiary60 = 0x7f060535;

  public static int m3_ref_palette_dynamic_tertiary70 = 0x7f060536;

  public static int m3_ref_palette_dynamic_tertiary80 = 0x7f060537;

  public static int m3_ref_palette_dynamic_tertiary90 = 0x7f060538;

  public static int m3_ref_palette_dynamic_tertiary95 = 0x7f060539;

  public static int m3_ref_palette_dynamic_tertiary99 = 0x7f06053a;

  /**
   * The non-dynamic palettes start at error0 (0x7f06053b), right after the last dynamic entry,
   * tertiary99 at 0x7f06053a. The static set has an error palette that the dynamic set here lacks,
   * so the two groups do not line up entry for entry.
   */
  public static int m3_ref_palette_error0 = 0x7f06053b;

  public static int m3_ref_palette_error10 = 0x7f06053c;

  public static int m3_ref_palette_error100 = 0x7f06053d;

  public static int m3_ref_palette_error20 = 0x7f06053e;

  public static int m3_ref_palette_error30 = 0x7f06053f;

  public static int m3_ref_palette_error40 = 0x7f060540;

  public static int m3_ref_palette_error50 = 0x7f060541;

  public static int m3_ref_palette_error60 = 0x7f060542;

  public static int m3_ref_palette_error70 = 0x7f060543;

  public static int m3_ref_palette_error80 = 0x7f060544;

  public static int m3_ref_palette_error90 = 0x7f060545;

  public static int m3_ref_palette_error95 = 0x7f060546;

  public static int m3_ref_palette_error99 = 0x7f060547;

  public static int m3_ref_palette_neutral0 = 0x7f060548;

  public static int m3_ref_palette_neutral10 = 0x7f060549;

  public static int m3_ref_palette_neutral100 = 0x7f06054a;

  public static int m3_ref_palette_neutral20 = 0x7f06054b;

  public static int m3_ref_palette_neutral30 = 0x7f06054c;

  public static int m3_ref_palette_neutral40 = 0x7f06054d;

  public static int m3_ref_palette_neutral50 = 0x7f06054e;

  public static int m3_ref_palette_neutral60 = 0x7f06054f;

  public static int m3_ref_palette_neutral70 = 0x7f060550;

  public static int m3_ref_palette_neutral80 = 0x7f060551;

  public static int m3_ref_palette_neutral90 = 0x7f060552;

  public static int m3_ref_palette_neutral95 = 0x7f060553;

  public static int m3_ref_palette_neutral99 = 0x7f060554;

  public static int m3_ref_palette_neutral_variant0 = 0x7f060555;

  public static int m3_ref_palette_neutral_variant10 = 0x7f060556;

  public static int m3_ref_palette_neutral_variant100 = 0x7f060557;

  public static int m3_ref_palette_neutral_variant20 = 0x7f060558;

  public static int m3_ref_palette_neutral_variant30 = 0x7f060559;

  public static int m3_ref_palette_neutral_variant40 = 0x7f06055a;

  public static int m3_ref_palette_neutral_variant50 = 0x7f06055b;

  public static int m3_ref_palette_neutral_variant60 = 0x7f06055c;

  public static int m3_ref_palette_neutral_variant70 = 0x7f06055d;

  public static int m3_ref_palette_neutral_variant80 = 0x7f06055e;

  public static int m3_ref_palette_neutral_variant90 = 0x7f06055f;

  public static int m3_ref_palette_neutral_variant95 = 0x7f060560;

  public static int m3_ref_palette_neutral_variant99 = 0x7f060561;

  public static int m3_ref_palette_primary0 = 0x7f060562;

  public static int m3_ref_palette_primary10 = 0x7f060563;

  public static int m3_ref_palette_primary100 = 0x7f060564;

  public static int m3_ref_palette_primary20 = 0x7f060565;

  public static int m3_ref_palette_primary30 = 0x7f060566;

  public static int m3_ref_palette_primary40 = 0x7f060567;

  public static int m3_ref_palette_primary50 = 0x7f060568;

  public static int m3_ref_palette_primary60 = 0x7f060569;

  public static int m3_ref_palette_primary70 = 0x7f06056a;

  public static int m3_ref_palette_primary80 = 0x7f06056b;

  public static int m3_ref_palette_primary90 = 0x7f06056c;

  public static int m3_ref_palette_primary95 = 0x7f06056d;

  public static int m3_ref_palette_primary99 = 0x7f06056e;

  public static int m3_ref_palette_secondary0 = 0x7f06056f;

  public static int m3_ref_palette_secondary10 = 0x7f060570;

  public static int m3_ref_palette_secondary100 = 0x7f060571;

  public static int m3_ref_palette_secondary20 = 0x7f060572;

  public static int m3_ref_palette_secondary30 = 0x7f060573;

  public static int m3_ref_palette_secondary40 = 0x7f060574;

  public static int m3_ref_palette_secondary50 = 0x7f060575;

  public static int m3_ref_palette_secondary60 = 0x7f060576;

  public static int m3_ref_palette_secondary70 = 0x7f060577;

  public static int m3_ref_palette_secondary80 = 0x7f060578;

  public static int m3_ref_palette_secondary90 = 0x7f060579;

  public static int m3_ref_palette_secondary95 = 0x7f06057a;

  public static int m3_ref_palette_secondary99 = 0x7f06057b;

  public static int m3_ref_palette_tertiary0 = 0x7f06057c;

  public static int m3_ref_palette_tertiary10 = 0x7f06057d;

  public static int m3_ref_palette_tertiary100 = 0x7f06057e;

  public static int m3_ref_palette_tertiary20 = 0x7f06057f;

  public static int m3_ref_palette_tertiary30 = 0x7f060580;

  public static int m3_ref_palette_tertiary40 = 0x7f060581;

  public static int m3_ref_palette_tertiary50 = 0x7f060582;

  public static int m3_ref_palette_tertiary60 = 0x7f060583;

  public static int m3_ref_palette_tertiary70 = 0x7f060584;

  public static int m3_ref_palette_tertiary80 = 0x7f060585;

  public static int m3_ref_palette_tertiary90 = 0x7f060586;

  public static int m3_ref_palette_tertiary95 = 0x7f060587;

  public static int m3_ref_palette_tertiary99 = 0x7f060588;

  /**
   * black (0x7f0604f9) and white (0x7f060589) bracket the palette block only because of sort
   * order: black sorts before dynamic_ and white after tertiary.
   */
  public static int m3_ref_palette_white = 0x7f060589;

  public static int m3_selection_control_ripple_color_selector = 0x7f06058b;

  public static int m3_slider_active_track_color = 0x7f06058c;

  public static int m3_slider_halo_color = 0x7f06058d;

  public static int m3_slider_inactive_track_color = 0x7f06058e;

  public static int m3_slider_thumb_color = 0x7f06058f;

  public static int m3_switch_thumb_tint = 0x7f060590;

  public static int m3_switch_track_tint = 0x7f060591;

  /**
   * The system colour roles come in four runs: dark (0x7f060592 to 0x7f0605ab), dynamic_dark,
   * dynamic_light, and light (0x7f0605d8 to 0x7f0605f1). Only the dark and light runs include
   * error, error_container, on_error and on_error_container. So those runs hold 26 entries while
   * each dynamic run holds 22, and a role's position differs between the two kinds of run.
   */
  public static int m3_sys_color_dark_background = 0x7f060592;

  public static int m3_sys_color_dark_error = 0x7f060593;

  public static int m3_sys_color_dark_error_container = 0x7f060594;

  public static int m3_sys_color_dark_inverse_on_surface = 0x7f060595;

  public static int m3_sys_color_dark_inverse_primary = 0x7f060596;

  public static int m3_sys_color_dark_inverse_surface = 0x7f060597;

  public static int m3_sys_color_dark_on_background = 0x7f060598;

  public static int m3_sys_color_dark_on_error = 0x7f060599;

  public static int m3_sys_color_dark_on_error_container = 0x7f06059a;

  public static int m3_sys_color_dark_on_primary = 0x7f06059b;

  public static int m3_sys_color_dark_on_primary_container = 0x7f06059c;

  public static int m3_sys_color_dark_on_secondary = 0x7f06059d;

  public static int m3_sys_color_dark_on_secondary_container = 0x7f06059e;

  public static int m3_sys_color_dark_on_surface = 0x7f06059f;

  public static int m3_sys_color_dark_on_surface_variant = 0x7f0605a0;

  public static int m3_sys_color_dark_on_tertiary = 0x7f0605a1;

  public static int m3_sys_color_dark_on_tertiary_container = 0x7f0605a2;

  public static int m3_sys_color_dark_outline = 0x7f0605a3;

  public static int m3_sys_color_dark_primary = 0x7f0605a4;

  public static int m3_sys_color_dark_primary_container = 0x7f0605a5;

  public static int m3_sys_color_dark_secondary = 0x7f0605a6;

  public static int m3_sys_color_dark_secondary_container = 0x7f0605a7;

  public static int m3_sys_color_dark_surface = 0x7f0605a8;

  public static int m3_sys_color_dark_surface_variant = 0x7f0605a9;

  public static int m3_sys_color_dark_tertiary = 0x7f0605aa;

  public static int m3_sys_color_dark_tertiary_container = 0x7f0605ab;

  /**
   * Within each run the roles sort alphabetically, so inverse_on_surface comes before
   * inverse_primary and inverse_surface. Each *_container id sits directly after its base role,
   * for example dynamic_dark_primary at 0x7f0605ba and dynamic_dark_primary_container at
   * 0x7f0605bb.
   */
  public static int m3_sys_color_dynamic_dark_background = 0x7f0605ac;

  public static int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f0605ad;

  public static int m3_sys_color_dynamic_dark_inverse_primary = 0x7f0605ae;

  public static int m3_sys_color_dynamic_dark_inverse_surface = 0x7f0605af;

  public static int m3_sys_color_dynamic_dark_on_background = 0x7f0605b0;

  public static int m3_sys_color_dynamic_dark_on_primary = 0x7f0605b1;

  public static int m3_sys_color_dynamic_dark_on_primary_container = 0x7f0605b2;

  public static int m3_sys_color_dynamic_dark_on_secondary = 0x7f0605b3;

  public static int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f0605b4;

  public static int m3_sys_color_dynamic_dark_on_surface = 0x7f0605b5;

  public static int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f0605b6;

  public static int m3_sys_color_dynamic_dark_on_tertiary = 0x7f0605b7;

  public static int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f0605b8;

  public static int m3_sys_color_dynamic_dark_outline = 0x7f0605b9;

  public static int m3_sys_color_dynamic_dark_primary = 0x7f0605ba;

  public static int m3_sys_color_dynamic_dark_primary_container = 0x7f0605bb;

  public static int m3_sys_color_dynamic_dark_secondary = 0x7f0605bc;

  public static int m3_sys_color_dynamic_dark_secondary_container = 0x7f0605bd;

  public static int m3_sys_color_dynamic_dark_surface = 0x7f0605be;

  public static int m3_sys_color_dynamic_dark_surface_variant = 0x7f0605bf;

  public static int m3_sys_color_dynamic_dark_tertiary = 0x7f0605c0;

  public static int m3_sys_color_dynamic_dark_tertiary_container = 0x7f0605c1;

  public static int m3_sys_color_dynamic_light_background = 0x7f0605c2;

  public static int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f0605c3;

  public static int m3_sys_color_dynamic_light_inverse_primary = 0x7f0605c4;

  public static int m3_sys_color_dynamic_light_inverse_surface = 0x7f0605c5;

  public static int m3_sys_color_dynamic_light_on_background = 0x7f0605c6;

  public static int m3_sys_color_dynamic_light_on_primary = 0x7f0605c7;

  public static int m3_sys_color_dynamic_light_on_primary_container = 0x7f0605c8;

  public static int m3_sys_color_dynamic_light_on_secondary = 0x7f0605c9;

  public static int m3_sys_color_dynamic_light_on_secondary_container = 0x7f0605ca;

  public static int m3_sys_color_dynamic_light_on_surface = 0x7f0605cb;

  public static int m3_sys_color_dynamic_light_on_surface_variant = 0x7f0605cc;

  public static int m3_sys_color_dynamic_light_on_tertiary = 0x7f0605cd;

  public static int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f0605ce;

  public static int m3_sys_color_dynamic_light_outline = 0x7f0605cf;

  public static int m3_sys_color_dynamic_light_primary = 0x7f0605d0;

  public static int m3_sys_color_dynamic_light_primary_container = 0x7f0605d1;

  public static int m3_sys_color_dynamic_light_secondary = 0x7f0605d2;

  public static int m3_sys_color_dynamic_light_secondary_container = 0x7f0605d3;

  public static int m3_sys_color_dynamic_light_surface = 0x7f0605d4;

  public static int m3_sys_color_dynamic_light_surface_variant = 0x7f0605d5;

  public static int m3_sys_color_dynamic_light_tertiary = 0x7f0605d6;

  public static int m3_sys_color_dynamic_light_tertiary_container = 0x7f0605d7;

  public static int m3_sys_color_light_background = 0x7f0605d8;

  public static int m3_sys_color_light_error = 0x7f0605d9;

  public static int m3_sys_color_light_error_container = 0x7f0605da;

  public static int m3_sys_color_light_inverse_on_surface = 0x7f0605db;

  public static int m3_sys_color_light_inverse_primary = 0x7f0605dc;

  public static int m3_sys_color_light_inverse_surface = 0x7f0605dd;

  public static int m3_sys_color_light_on_background = 0x7f0605de;

  public static int m3_sys_color_light_on_error = 0x7f0605df;

  public static int m3_sys_color_light_on_error_container = 0x7f0605e0;

  public static int m3_sys_color_light_on_primary = 0x7f0605e1;

  public static int m3_sys_color_light_on_primary_container = 0x7f0605e2;

  public static int m3_sys_color_light_on_secondary = 0x7f0605e3;

  public static int m3_sys_color_light_on_secondary_container = 0x7f0605e4;

  public static int m3_sys_color_light_on_surface = 0x7f0605e5;

  public static int m3_sys_color_light_on_surface_variant = 0x7f0605e6;

  public static int m3_sys_color_light_on_tertiary = 0x7f0605e7;

  public static int m3_sys_color_light_on_tertiary_container = 0x7f0605e8;

  public static int m3_sys_color_light_outline = 0x7f0605e9;

  public static int m3_sys_color_light_primary = 0x7f0605ea;

  public static int m3_sys_color_light_primary_container = 0x7f0605eb;

  public static int m3_sys_color_light_secondary = 0x7f0605ec;

  public static int m3_sys_color_light_secondary_container = 0x7f0605ed;

  public static int m3_sys_color_light_surface = 0x7f0605ee;

  public static int m3_sys_color_light_surface_variant = 0x7f0605ef;

  public static int m3_sys_color_light_tertiary = 0x7f0605f0;

  public static int m3_sys_color_light_tertiary_container = 0x7f0605f1;

  public static int m3_tabs_icon_color = 0x7f0605f2;

  public static int m3_tabs_ripple_color = 0x7f0605f3;

  public static int m3_text_button_background_color_selector = 0x7f0605f4;

  public static int m3_text_button_foreground_color_selector = 0x7f0605f5;

  public static int m3_text_button_ripple_color_selector = 0x7f0605f6;

  public static int m3_textfield_filled_background_color = 0x7f0605f7;

  public static int m3_textfield_indicator_text_color = 0x7f0605f8;

  public static int m3_textfield_input_text_color = 0x7f0605f9;

  public static int m3_textfield_label_color = 0x7f0605fa;

  public static int m3_textfield_stroke_color = 0x7f0605fb;

  public static int m3_timepicker_button_background_color = 0x7f0605fc;

  public static int m3_timepicker_button_ripple_color = 0x7f0605fd;

  public static int m3_timepicker_button_text_color = 0x7f0605fe;

  public static int m3_timepicker_clock_text_color = 0x7f0605ff;

  public static int m3_timepicker_display_background_color = 0x7f060600;

  public static int m3_timepicker_display_ripple_color = 0x7f060601;

  public static int m3_timepicker_display_stroke_color = 0x7f060602;

  public static int m3_timepicker_display_text_color = 0x7f060603;

  public static int m3_timepicker_secondary_text_button_ripple_color = 0x7f060604;

  public static int m3_timepicker_secondary_text_button_text_color = 0x7f060605;

  public static int m3_tonal_button_ripple_color_selector = 0x7f060606;

  public static int material_blue_grey_800 = 0x7f060677;

  public static int material_blue_grey_900 = 0x7f060678;

  public static int material_blue_grey_950 = 0x7f060679;

  public static int material_cursor_color = 0x7f06067a;

  public static int material_deep_teal_200 = 0x7f06067b;

  public static int material_deep_teal_500 = 0x7f06067c;

  public static int material_divider_color = 0x7f06067d;

  /**
   * The material_dynamic_* palettes use the same thirteen-tone text order as
   * m3_ref_palette_dynamic_*, under a different prefix and with different ids.
   * material_dynamic_neutral0 is 0x7f06067e, while m3_ref_palette_dynamic_neutral0 is 0x7f0604fa.
   * Both fields exist side by side, and choosing one does not select the other.
   */
  public static int material_dynamic_neutral0 = 0x7f06067e;

  public static int material_dynamic_neutral10 = 0x7f06067f;

  public static int material_dynamic_neutral100 = 0x7f060680;

  public static int material_dynamic_neutral20 = 0x7f060681;

  public static int material_dynamic_neutral30 = 0x7f060682;

  public static int material_dynamic_neutral40 = 0x7f060683;

  public static int material_dynamic_neutral50 = 0x7f060684;

  public static int material_dynamic_neutral60 = 0x7f060685;

  public static int material_dynamic_neutral70 = 0x7f060686;

  public static int material_dynamic_neutral80 = 0x7f060687;

  public static int material_dynamic_neutral90 = 0x7f060688;

  public static int material_dynamic_neutral95 = 0x7f060689;

  public static int material_dynamic_neutral99 = 0x7f06068a;

  public static int material_dynamic_neutral_variant0 = 0x7f06068b;

  public static int material_dynamic_neutral_variant10 = 0x7f06068c;

  public static int material_dynamic_neutral_variant100 = 0x7f06068d;

  public static int material_dynamic_neutral_variant20 = 0x7f06068e;

  public static int material_dynamic_neutral_variant30 = 0x7f06068f;

  public static int material_dynamic_neutral_variant40 = 0x7f060690;

  public static int material_dynamic_neutral_variant50 = 0x7f060691;

  public static int material_dynamic_neutral_variant60 = 0x7f060692;

  public static int material_dynamic_neutral_variant70 = 0x7f060693;

  public static int material_dynamic_neutral_variant80 = 0x7f060694;

  public static int material_dynamic_neutral_variant90 = 0x7f060695;

  public static int material_dynamic_neutral_variant95 = 0x7f060696;

  public static int material_dynamic_neutral_variant99 = 0x7f060697;

  public static int material_dynamic_primary0 = 0x7f060698;

  public static int material_dynamic_primary10 = 0x7f060699;

  public static int material_dynamic_primary100 = 0x7f06069a;

  public static int material_dynamic_primary20 = 0x7f06069b;

  public static int material_dynamic_primary30 = 0x7f06069c;

  public static int material_dynamic_primary40 = 0x7f06069d;

  public static int material_dynamic_primary50 = 0x7f06069e;

  public static int material_dynamic_primary60 = 0x7f06069f;

  public static int material_dynamic_primary70 = 0x7f0606a0;

  public static int material_dynamic_primary80 = 0x7f0606a1;

  public static int material_dynamic_primary90 = 0x7f0606a2;

  public static int material_dynamic_primary95 = 0x7f0606a3;

  public static int material_dynamic_primary99 = 0x7f0606a4;

  public static int material_dynamic_secondary0 = 0x7f0606a5;

  public static int material_dynamic_secondary10 = 0x7f0606a6;

  public static int material_dynamic_secondary100 = 0x7f0606a7;

  public static int material_dynamic_secondary20 = 0x7f0606a8;

  public static int material_dynamic_secondary30 = 0x7f0606a9;

  public static int material_dynamic_secondary40 = 0x7f0606aa;

  public static int material_dynamic_secondary50 = 0x7f0606ab;

  public static int material_dynamic_secondary60 = 0x7f0606ac;

  public static int material_dynamic_secondary70 = 0x7f0606ad;

  public static int material_dynamic_secondary80 = 0x7f0606ae;

  public static int material_dynamic_secondary90 = 0x7f0606af;

  public static int material_dynamic_secondary95 = 0x7f0606b0;

  public static int material_dynamic_secondary99 = 0x7f0606b1;

  public static int material_dynamic_tertiary0 = 0x7f0606b2;

  public static int material_dynamic_tertiary10 = 0x7f0606b3;

  public static int material_dynamic_tertiary100 = 0x7f0606b4;

  public static int material_dynamic_tertiary20 = 0x7f0606b5;

  public static int material_dynamic_tertiary30 = 0x7f0606b6;

  public static int material_dynamic_tertiary40 = 0x7f0606b7;

  public static int material_dynamic_tertiary50 = 0x7f0606b8;

  public static int material_dynamic_tertiary60 = 0x7f0606b9;

  public static int material_dynamic_tertiary70 = 0x7f0606ba;

  public static int material_dynamic_tertiary80 = 0x7f0606bb;

  public static int material_dynamic_tertiary90 = 0x7f0606bc;

  public static int material_dynamic_tertiary95 = 0x7f0606bd;

  public static int material_dynamic_tertiary99 = 0x7f0606be;

  /**
   * The fixed grey shades also sort as text, so material_grey_50 (0x7f0606c1) falls between
   * material_grey_300 and material_grey_600 instead of coming first.
   */
  public static int material_grey_100 = 0x7f0606bf;

  public static int material_grey_300 = 0x7f0606c0;

  public static int material_grey_50 = 0x7f0606c1;

  public static int material_grey_600 = 0x7f0606c2;

  public static int material_grey_800 = 0x7f0606c3;

  public static int material_grey_850 = 0x7f0606c4;

  public static int material_grey_900 = 0x7f0606c5;

  public static int material_harmonized_color_error = 0x7f0606c6;

  public static int material_harmonized_color_error_container = 0x7f0606c7;

  public static int material_harmonized_color_on_error = 0x7f0606c8;

  public static int material_harmonized_color_on_error_container = 0x7f0606c9;

  /**
   * The on_background, on_primary and on_surface groups each list disabled, emphasis_high_type and
   * emphasis_medium in that order, three ids apiece from 0x7f0606ca. on_surface adds a fourth
   * entry, stroke, at 0x7f0606d3.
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

  public static int menu_bg_half_transparent = 0x7f0606df;

  public static int menu_item_pressed = 0x7f0606e0;

  public static int more_orange = 0x7f060706;

  public static int ms_push_color_transparent = 0x7f060718;

  /**
   * The mtrl_* block runs without gaps from 0x7f060720 to 0x7f060752. Selector names sit next to
   * plain colour names for the same widget, for example mtrl_btn_bg_color_selector at 0x7f060720
   * and mtrl_btn_ripple_color at 0x7f060721.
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

  public static int notification_action_color_filter = 0x7f06075e;

  public static int notification_icon_bg_color = 0x7f06075f;

  public static int notification_material_background_media_default_color = 0x7f060760;

  /**
   * The on_colorful_*, on_dark_* and on_light_* families each hold nine entries in the same order:
   * body 1 to 3, caption 1 to 3, display, headline and subtitle. They occupy 0x7f0607c2 to
   * 0x7f0607ca, 0x7f0607cb to 0x7f0607d3 and 0x7f0607d4 to 0x7f0607dc. Reading each field by name
   * stays correct whatever spacing the ids have.
   */
  public static int on_colorful_text_body_color_1 = 0x7f0607c2;

  public static int on_colorful_text_body_color_2 = 0x7f0607c3;

  public static int on_colorful_text_body_color_3 = 0x7f0607c4;

  public static int on_colorful_text_caption_color_1 = 0x7f0607c5;

  public static int on_colorful_text_caption_color_2 = 0x7f0607c6;

  public static int on_colorful_text_caption_color_3 = 0x7f0607c7;

  public static int on_colorful_text_display_color = 0x7f0607c8;

  public static int on_colorful_text_headline_color = 0x7f0607c9;

  public static int on_colorful_text_subtitle_color = 0x7f0607ca;

  public static int on_dark_text_body_color_1 = 0x7f0607cb;

  public static int on_dark_text_body_color_2 = 0x7f0607cc;

  public static int on_dark_text_body_color_3 = 0x7f0607cd;

  public static int on_dark_text_caption_color_1 = 0x7f0607ce;

  public static int on_dark_text_caption_color_2 = 0x7f0607cf;

  public static int on_dark_text_caption_color_3 = 0x7f0607d0;

  public static int on_dark_text_display_color = 0x7f0607d1;

  public static int on_dark_text_headline_color = 0x7f0607d2;

  public static int on_dark_text_subtitle_color = 0x7f0607d3;

  public static int on_light_text_body_color_1 = 0x7f0607d4;

  public static int on_light_text_body_color_2 = 0x7f0607d5;

  public static int on_light_text_body_color_3 = 0x7f0607d6;

  public static int on_light_text_caption_color_1 = 0x7f0607d7;

  public static int on_light_text_caption_color_2 = 0x7f0607d8;

  public static int on_light_text_caption_color_3 = 0x7f0607d9;

  public static int on_light_text_display_color = 0x7f0607da;

  public static int on_light_text_headline_color = 0x7f0607db;

  public static int on_light_text_subtitle_color = 0x7f0607dc;

  public static int one_payment_btn_bg = 0x7f06084b;

  public static int orange = 0x7f06086d;

  public static int over_due_info_textcolor = 0x7f060884;

  public static int price_green = 0x7f0608aa;

  /**
   * primary_dark_material_dark and primary_dark_material_light (0x7f0608af, 0x7f0608b0) come
   * before primary_material_* because primary_d sorts before primary_m. Check the middle word as
   * well as the suffix when choosing between these four names.
   */
  public static int primary_dark_material_dark = 0x7f0608af;

  public static int primary_dark_material_light = 0x7f0608b0;

  public static int primary_material_dark = 0x7f0608b1;

  public static int primary_material_light = 0x7f0608b2;

  public static int primary_text_default_material_dark = 0x7f0608b3;

  public static int primary_text_default_material_light = 0x7f0608b4;

  public static int primary_text_disabled_material_dark = 0x7f0608b5;

  public static int primary_text_disabled_material_light = 0x7f0608b6;

  public static int radiobutton_themeable_attribute_color = 0x7f0608dd;

  public static int red = 0x7f0608de;

  public static int ripple_material_dark = 0x7f0608df;

  public static int ripple_material_light = 0x7f0608e0;

  public static int secondary_text_default_material_dark = 0x7f0608f1;

  public static int secondary_text_default_material_light = 0x7f0608f2;

  public static int secondary_text_disabled_material_dark = 0x7f0608f3;

  public static int secondary_text_disabled_material_light = 0x7f0608f4;

  public static int setting_item_divider = 0x7f0608f5;

  public static int setting_item_empty = 0x7f0608f6;

  public static int sidebar_home_bg = 0x7f0608fb;

  /**
   * switch_thumb_* has disabled, plain and normal variants, each as a dark and light pair:
   * disabled at 0x7f06091a and 0x7f06091b, plain at 0x7f06091c and 0x7f06091d, normal at
   * 0x7f06091e and 0x7f06091f. The order follows the letters d, m and n after switch_thumb_.
   */
  public static int switch_thumb_disabled_material_dark = 0x7f06091a;

  public static int switch_thumb_disabled_material_light = 0x7f06091b;

  public static int switch_thumb_material_dark = 0x7f06091c;

  public static int switch_thumb_material_light = 0x7f06091d;

  public static int switch_thumb_normal_material_dark = 0x7f06091e;

  public static int switch_thumb_normal_material_light = 0x7f06091f;

  public static int test_mtrl_calendar_day = 0x7f060923;

  public static int test_mtrl_calendar_day_selected = 0x7f060924;

  public static int time_picker_bar_bg = 0x7f06092b;

  public static int title_bar_bg = 0x7f06092c;

  public static int title_bar_line_bg = 0x7f06092e;

  public static int tooltip_background_dark = 0x7f060939;

  public static int tooltip_background_light = 0x7f06093a;

  /**
   * trans (0x7f060945) and transparent (0x7f060951) are distinct ids despite the shared prefix.
   * The two translunt_* entries fall between them because transl sorts before transp.
   */
  public static int trans = 0x7f060945;

  public static int translunt_light_ss_gray = 0x7f06094f;

  public static int translunt_white = 0x7f060950;

  public static int transparent = 0x7f060951;

  public static int ub_title_bar_bg = 0x7f06096b;

  public static int ub_title_bar_line_bg = 0x7f06096c;

  public static int unified_dialog_line = 0x7f06096d;

  /**
   * The wallet_* ids are not contiguous. After wallet_bright_foreground_holo_light at 0x7f060982
   * the next is 0x7f0609e2, and later 0x7f0609f5 jumps to 0x7f0609f8 and then to 0x7f060a00. Only
   * the listed names are valid references here.
   */
  public static int wallet_bright_foreground_disabled_holo_light = 0x7f060980;

  public static int wallet_bright_foreground_holo_dark = 0x7f060981;

  public static int wallet_bright_foreground_holo_light = 0x7f060982;

  public static int wallet_dim_foreground_disabled_holo_dark = 0x7f0609e2;

  public static int wallet_dim_foreground_holo_dark = 0x7f0609e3;

  public static int wallet_highlighted_text_holo_dark = 0x7f0609f1;

  public static int wallet_highlighted_text_holo_light = 0x7f0609f2;

  public static int wallet_hint_foreground_holo_dark = 0x7f0609f3;

  public static int wallet_hint_foreground_holo_light = 0x7f0609f4;

  public static int wallet_holo_blue_light = 0x7f0609f5;

  public static int wallet_link_text_light = 0x7f0609f8;

  public static int wallet_primary_text_holo_light = 0x7f060a00;

  public static int wallet_secondary_text_holo_dark = 0x7f060a01;

  public static int wheelview_shadow = 0x7f060a04;

  /**
   * wheelview_shadow, white and white_alpha_30 close the listing at 0x7f060a04, 0x7f060a05 and
   * 0x7f060a0a. The last step skips four ids, so white_alpha_30 is not white plus one.
   */
  public static int white = 0x7f060a05;

  public static int white_alpha_30 = 0x7f060a0a;

  /**
   * This private constructor is the only one, so no code outside the class can create an R$color.
   * With the class also final, every access goes through the static fields, and an instance would
   * carry no state anyway.
   */
  private R$color() {}
}
