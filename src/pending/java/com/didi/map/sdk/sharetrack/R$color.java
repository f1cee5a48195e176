/*
 * Holds one int resource ID for each named color resource, so other code can refer to a color by
 * field name instead of by a literal number. There is no logic, no instance and no call order to
 * keep: a caller reads a field and passes the ID to the platform's resource lookup, which returns
 * the actual color or color list. All IDs share the 0x7f06 high half. Because the fields are
 * static but not final, every read happens at runtime, and any write to one changes what all later
 * readers see.
 */
package com.didi.map.sdk.sharetrack;

/**
 * Final, and all members are static, so the class only groups names. In this listing the low half
 * of each ID rises with the field names in ASCII order, from 0x7f060000 on the first field to
 * 0x7f060a18 on the last. Because the values strictly rise, no two fields here share an ID.
 */
public final class R$color {
    /**
     * Each field holds a resource ID, not an ARGB color, so it has to be resolved before it is
     * drawn with. Since the field is not final it is not a constant expression: it cannot serve as
     * a switch case label, and each use reads its current value rather than a copy fixed at
     * compile time. This first field is 0x7f060000, and its _light twin on the next line is
     * exactly one higher.
     */
    public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;
    public static int abc_background_cache_hint_selector_material_light = 0x7f060001;
    public static int abc_btn_colored_borderless_text_material = 0x7f060002;
    public static int abc_btn_colored_text_material = 0x7f060003;
    public static int abc_color_highlight_material = 0x7f060004;
    public static int abc_decor_view_status_guard = 0x7f060005;
    public static int abc_decor_view_status_guard_light = 0x7f060006;
    /**
     * The _dark and _light pairs fall on adjacent IDs only because "dark" sorts before "light".
     * Here that gives 0x7f060007, then 0x7f060008. Read the partner by its own field rather than
     * adding 1 to this one, because nothing in the class ties the two values together.
     */
    public static int abc_hint_foreground_material_dark = 0x7f060007;
    public static int abc_hint_foreground_material_light = 0x7f060008;
    public static int abc_primary_text_disable_only_material_dark = 0x7f060009;
    public static int abc_primary_text_disable_only_material_light = 0x7f06000a;
    public static int abc_primary_text_material_dark = 0x7f06000b;
    public static int abc_primary_text_material_light = 0x7f06000c;
    public static int abc_search_url_text = 0x7f06000d;
    public static int abc_search_url_text_normal = 0x7f06000e;
    public static int abc_search_url_text_pressed = 0x7f06000f;
    public static int abc_search_url_text_selected = 0x7f060010;
    public static int abc_secondary_text_material_dark = 0x7f060011;
    public static int abc_secondary_text_material_light = 0x7f060012;
    /**
     * The abc_tint_ fields run without a break from 0x7f060013 to 0x7f060018, in name order:
     * btn_checkable, default, edittext, seek_thumb, spinner, switch_track.
     */
    public static int abc_tint_btn_checkable = 0x7f060013;
    public static int abc_tint_default = 0x7f060014;
    public static int abc_tint_edittext = 0x7f060015;
    public static int abc_tint_seek_thumb = 0x7f060016;
    public static int abc_tint_spinner = 0x7f060017;
    public static int abc_tint_switch_track = 0x7f060018;
    /**
     * Another dark/light pair on consecutive IDs, 0x7f060019 and 0x7f06001a. The same pattern
     * repeats for the background_, bright_foreground_, button_, dim_foreground_ and primary_
     * families further down.
     */
    public static int accent_material_dark = 0x7f060019;
    public static int accent_material_light = 0x7f06001a;
    public static int activity_title_text_color = 0x7f06001b;
    public static int alpha_index_controller_press_color = 0x7f06001c;
    public static int androidx_core_ripple_material_light = 0x7f06001d;
    public static int androidx_core_secondary_text_default_material_light = 0x7f06001e;
    /**
     * background_floating_material_dark (0x7f06002b) sorts before background_material_dark
     * (0x7f06002d) because 'f' comes before 'm'. So the floating pair and the plain pair each stay
     * adjacent, but the two pairs are not interleaved.
     */
    public static int background_floating_material_dark = 0x7f06002b;
    public static int background_floating_material_light = 0x7f06002c;
    public static int background_material_dark = 0x7f06002d;
    public static int background_material_light = 0x7f06002e;
    public static int background_ring = 0x7f06002f;
    public static int bg_half_transparent = 0x7f060030;
    public static int black_text = 0x7f060048;
    /**
     * Three dark/light pairs run back to back from 0x7f06005d to 0x7f060062. The ordering is
     * disabled, then inverse, then plain, which is alphabetical on the part after
     * "bright_foreground_" and not any priority.
     */
    public static int bright_foreground_disabled_material_dark = 0x7f06005d;
    public static int bright_foreground_disabled_material_light = 0x7f06005e;
    public static int bright_foreground_inverse_material_dark = 0x7f06005f;
    public static int bright_foreground_inverse_material_light = 0x7f060060;
    public static int bright_foreground_material_dark = 0x7f060061;
    public static int bright_foreground_material_light = 0x7f060062;
    public static int business_name_tv_color = 0x7f060075;
    public static int button_material_dark = 0x7f060076;
    public static int button_material_light = 0x7f060077;
    public static int button_orange_box_press = 0x7f060078;
    /**
     * In the c_ names, the hex-looking suffix is only part of the name. The field's value is the
     * ID 0x7f060079, which is unrelated to those digits, so editing the suffix changes nothing at
     * runtime. Uppercase suffixes sort before lowercase ones in ASCII, so c_F8F9FA (0x7f060083)
     * precedes c_cc333333 (0x7f060085).
     */
    public static int c_0B0B0D = 0x7f060079;
    public static int c_66ffffff = 0x7f06007c;
    public static int c_89898C = 0x7f06007d;
    public static int c_99ffffff = 0x7f060080;
    public static int c_CACACA = 0x7f060081;
    public static int c_CFCFD1 = 0x7f060082;
    public static int c_F8F9FA = 0x7f060083;
    public static int c_cc333333 = 0x7f060085;
    public static int c_ccffffff = 0x7f060086;
    public static int c_e3e3e3 = 0x7f060087;
    /**
     * callout_nightmode_background stands alone, with no day counterpart among these fields.
     */
    public static int callout_nightmode_background = 0x7f06008a;
    /**
     * The four cardview_ fields run from 0x7f06008d to 0x7f060090. The shadow_end field sorts
     * ahead of shadow_start because 'e' comes before 's'.
     */
    public static int cardview_dark_background = 0x7f06008d;
    public static int cardview_light_background = 0x7f06008e;
    public static int cardview_shadow_end_color = 0x7f06008f;
    public static int cardview_shadow_start_color = 0x7f060090;
    /**
     * The cb_bg_color_ series covers indices 1 through 5 on consecutive IDs, 0x7f060096 to
     * 0x7f06009a, and cb_text_color_1 follows directly at 0x7f06009b. An index computed at runtime
     * outside 1..5 has no field here, so map it to a field explicitly instead of offsetting from
     * cb_bg_color_1.
     */
    public static int cb_bg_color_1 = 0x7f060096;
    public static int cb_bg_color_2 = 0x7f060097;
    public static int cb_bg_color_3 = 0x7f060098;
    public static int cb_bg_color_4 = 0x7f060099;
    public static int cb_bg_color_5 = 0x7f06009a;
    /**
     * The cb_text_color_ series has eight members, 0x7f06009b through 0x7f0600a2 (0x9b + 7 =
     * 0xa2). Its indices are single digits, so string order and numeric order still agree. A tenth
     * member would sort between _1 and _2 and break that.
     */
    public static int cb_text_color_1 = 0x7f06009b;
    public static int cb_text_color_2 = 0x7f06009c;
    public static int cb_text_color_3 = 0x7f06009d;
    public static int cb_text_color_4 = 0x7f06009e;
    public static int cb_text_color_5 = 0x7f06009f;
    public static int cb_text_color_6 = 0x7f0600a0;
    public static int cb_text_color_7 = 0x7f0600a1;
    public static int cb_text_color_8 = 0x7f0600a2;
    public static int center_title_text_color_day = 0x7f0600a3;
    public static int checkbox_themeable_attribute_color = 0x7f0600a4;
    /**
     * Mixed-case names sort before the color_ names because 'A' and 'P' come before '_' in ASCII.
     * That is why colorPrimaryDark gets 0x7f0600a8 while color_191A1B gets the higher 0x7f0600ac.
     */
    public static int colorAccent = 0x7f0600a5;
    public static int colorPrimary = 0x7f0600a7;
    public static int colorPrimaryDark = 0x7f0600a8;
    /**
     * As with the c_ fields, the digits in the color_ names are not the field values. color_333333
     * is the ID 0x7f0600ae, and map_color_333333 further down is a different ID, 0x7f060610, so
     * the two can be changed independently.
     */
    public static int color_191A1B = 0x7f0600ac;
    public static int color_333333 = 0x7f0600ae;
    public static int color_666666 = 0x7f0600b1;
    public static int color_BABABF = 0x7f0600b5;
    public static int color_D8D8D8 = 0x7f0600b6;
    /**
     * The color_white_ fields use letter suffixes, a through c, on consecutive IDs 0x7f060121 to
     * 0x7f060123. color_white_c_bor follows at 0x7f060124 because a longer name with the same
     * prefix sorts after the shorter one.
     */
    public static int color_white_a = 0x7f060121;
    public static int color_white_b = 0x7f060122;
    public static int color_white_c = 0x7f060123;
    public static int color_white_c_bor = 0x7f060124;
    public static int common_bg_gray = 0x7f060138;
    public static int common_bg_light_gray = 0x7f060139;
    /**
     * The two common_dialog_ pressed fields are adjacent (0x7f06013b, 0x7f06013c) because
     * "non_recommend" sorts before "recommend". The _txt_color field follows at 0x7f06013d.
     */
    public static int common_dialog_non_recommend_option_bg_color_pressed = 0x7f06013b;
    public static int common_dialog_recommend_option_bg_color_pressed = 0x7f06013c;
    public static int common_dialog_recommend_option_txt_color = 0x7f06013d;
    public static int common_disabled_location = 0x7f06013e;
    public static int common_disabled_network = 0x7f06013f;
    /**
     * The eleven common_google_signin_btn_ fields occupy 0x7f060140 through 0x7f06014a without a
     * gap. The order is a base name followed by _default, _disabled, _focused and _pressed for
     * dark, the same five for light, and _tint last.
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
     * The dark_alpha_ suffixes sort as strings, not numbers: _10 gets 0x7f060173, ahead of _4
     * (0x7f060174) and _8 (0x7f060175). Any code that picks one of these by a numeric alpha has to
     * map each value to its field by hand.
     */
    public static int dark_alpha_10 = 0x7f060173;
    public static int dark_alpha_4 = 0x7f060174;
    public static int dark_alpha_8 = 0x7f060175;
    public static int dark_gray = 0x7f060176;
    /**
     * dark_text, dark_text_2 and dark_tips_text sit on 0x7f06017d to 0x7f06017f. The suffixed _2
     * sorts between the bare name and _tips_ only because '2' comes before 't'.
     */
    public static int dark_text = 0x7f06017d;
    public static int dark_text_2 = 0x7f06017e;
    public static int dark_tips_text = 0x7f06017f;
    public static int darker_gray_font = 0x7f060180;
    /**
     * The deep_ gray names add letters between "deep" and "gray" rather than after, so deep_gray
     * (0x7f060181), deep_s_gray (0x7f060182) and deep_ss_gray (0x7f060183) still rise in step with
     * the count of s.
     */
    public static int deep_gray = 0x7f060181;
    public static int deep_s_gray = 0x7f060182;
    public static int deep_ss_gray = 0x7f060183;
    public static int design_bottom_navigation_shadow_color = 0x7f060184;
    public static int design_box_stroke_color = 0x7f060185;
    /**
     * The design_dark_default_color_ fields form thirteen consecutive IDs, 0x7f060186 through
     * 0x7f060192. The design_default_color_ fields that follow use the same thirteen suffixes in
     * the same order, 0x7f060193 through 0x7f06019f. As a result, each dark field is exactly 0xd
     * below its counterpart, for example _error at 0x7f060187 against 0x7f060194.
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
    /**
     * The design_fab_ shadow fields order end, mid, start, and the stroke fields order end before
     * top, both purely alphabetical, covering 0x7f0601a1 to 0x7f0601a7.
     */
    public static int design_fab_shadow_end_color = 0x7f0601a1;
    public static int design_fab_shadow_mid_color = 0x7f0601a2;
    public static int design_fab_shadow_start_color = 0x7f0601a3;
    public static int design_fab_stroke_end_inner_color = 0x7f0601a4;
    public static int design_fab_stroke_end_outer_color = 0x7f0601a5;
    public static int design_fab_stroke_top_inner_color = 0x7f0601a6;
    public static int design_fab_stroke_top_outer_color = 0x7f0601a7;
    public static int design_icon_tint = 0x7f0601a8;
    public static int design_snackbar_background_color = 0x7f0601a9;
    public static int didi_hot_orange = 0x7f0601f0;
    public static int didi_nav_line_color_night = 0x7f0601f1;
    public static int dim_foreground_disabled_material_dark = 0x7f0601fd;
    public static int dim_foreground_disabled_material_light = 0x7f0601fe;
    public static int dim_foreground_material_dark = 0x7f0601ff;
    public static int dim_foreground_material_light = 0x7f060200;
    /**
     * For the directions_ traffic fields, the _nightmode_text variant sorts before the plain _text
     * one because 'n' comes before 't'. So each night ID is one below its day partner, for example
     * 0x7f060201 and 0x7f060202 for green.
     */
    public static int directions_greentraffic_nightmode_text = 0x7f060201;
    public static int directions_greentraffic_text = 0x7f060202;
    public static int directions_redtraffic_nightmode_text = 0x7f060203;
    public static int directions_redtraffic_text = 0x7f060204;
    public static int directions_unknowntraffic_nightmode_text = 0x7f060205;
    public static int directions_unknowntraffic_text = 0x7f060206;
    public static int directions_yellowtraffic_nightmode_text = 0x7f060207;
    public static int directions_yellowtraffic_text = 0x7f060208;
    public static int divider_grey = 0x7f060209;
    /**
     * The three drop_down_list_ font color fields run from 0x7f06024d to 0x7f06024f, with footer
     * before header for alphabetical reasons alone.
     */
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
    public static int global_home_titlebar_bg = 0x7f060289;
    public static int global_red = 0x7f060290;
    public static int global_stylecolor = 0x7f060291;
    /**
     * The fourteen gltf_ fields are contiguous, 0x7f060292 to 0x7f06029f (0x292 + 13). They are
     * grouped by the word after "gltf_": chevron, dim, disc, dot. Day and night variants and
     * _v1/_v2 sit inside each group. gltf_disc_day has no _v1/_v2 split while its night entries
     * do.
     */
    public static int gltf_chevron_day_v1 = 0x7f060292;
    public static int gltf_chevron_day_v2 = 0x7f060293;
    public static int gltf_chevron_night_v1 = 0x7f060294;
    public static int gltf_chevron_night_v2 = 0x7f060295;
    public static int gltf_dim_chevron = 0x7f060296;
    public static int gltf_dim_disc = 0x7f060297;
    public static int gltf_dim_dot = 0x7f060298;
    public static int gltf_disc_day = 0x7f060299;
    public static int gltf_disc_night_v1 = 0x7f06029a;
    public static int gltf_disc_night_v2 = 0x7f06029b;
    public static int gltf_dot_day_v1 = 0x7f06029c;
    public static int gltf_dot_day_v2 = 0x7f06029d;
    public static int gltf_dot_night_v1 = 0x7f06029e;
    public static int gltf_dot_night_v2 = 0x7f06029f;
    public static int gmm_blue = 0x7f0602a0;
    public static int gmm_white = 0x7f0602a1;
    public static int gray = 0x7f0603b1;
    public static int gray_text = 0x7f0603b9;
    public static int green = 0x7f0603c2;
    public static int guarana_drawer_shadow = 0x7f0603c7;
    public static int guarana_statusbarcolor = 0x7f0603c8;
    public static int guide_line_color = 0x7f0603c9;
    /**
     * Here the day field comes first, the opposite of the directions_ fields. "_color" sorts
     * before "_night_color", so hawk_eye_pic_bg_color is 0x7f0603cb and the night field is
     * 0x7f0603cc.
     */
    public static int hawk_eye_pic_bg_color = 0x7f0603cb;
    public static int hawk_eye_pic_bg_night_color = 0x7f0603cc;
    public static int highlighted_text_material_dark = 0x7f0603cd;
    public static int highlighted_text_material_light = 0x7f0603ce;
    public static int history_info_text_color = 0x7f0603cf;
    public static int history_record_bg = 0x7f0603d0;
    public static int history_text_color_day = 0x7f0603d1;
    public static int history_unfinish_color = 0x7f0603d2;
    public static int incognito_location_accuracy_fill = 0x7f060454;
    public static int incognito_location_accuracy_line = 0x7f060455;
    /**
     * The light_gray_ suffixes grow one s at a time on consecutive IDs, 0x7f060476 for _s through
     * 0x7f060479 for _ssss. light_grey_ss_l follows at 0x7f06047a because "gray" sorts before
     * "grey". The light_s_gray style names further on form a separate run.
     */
    public static int light_gray = 0x7f060475;
    public static int light_gray_s = 0x7f060476;
    public static int light_gray_ss = 0x7f060477;
    public static int light_gray_sss = 0x7f060478;
    public static int light_gray_ssss = 0x7f060479;
    public static int light_grey_ss_l = 0x7f06047a;
    public static int light_orange = 0x7f060480;
    public static int light_red = 0x7f060481;
    public static int light_s_gray = 0x7f060482;
    public static int light_s_orange = 0x7f060483;
    public static int light_ss_gray = 0x7f060484;
    public static int light_sss_gray = 0x7f060485;
    public static int light_ssss_gray = 0x7f060486;
    public static int line_dark_gray = 0x7f060489;
    public static int link_gray = 0x7f06048b;
    public static int map_button_shadow_day = 0x7f06060b;
    /**
     * map_color_0B0B0D is 0x7f06060c while c_0B0B0D above is 0x7f060079. The same suffix under two
     * names gives two distinct resource IDs.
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
    /**
     * Within the map_color_ hex names, all-uppercase suffixes come before lowercase ones. That is
     * why map_color_FFE5D9 (0x7f060618) precedes map_color_b8ff7226 (0x7f060619) even though 'F'
     * and 'b' are both hex digits.
     */
    public static int map_color_FF5F14 = 0x7f060617;
    public static int map_color_FFE5D9 = 0x7f060618;
    public static int map_color_b8ff7226 = 0x7f060619;
    /**
     * Each keep_dialog button state has four variants in a fixed sorted order: base, _new, _night,
     * _night_new. Normal occupies 0x7f06061a to 0x7f06061d and press occupies 0x7f06061e to
     * 0x7f060621, so a variant sits at the same offset within each block of four.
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
    public static int map_common_b8ffffff = 0x7f060624;
    public static int map_ff13BF86 = 0x7f060625;
    public static int map_ffF53D5C = 0x7f060626;
    /**
     * map_router_nav_full_ fields with _day and _night suffixes pair up on adjacent IDs (anchor_bg
     * at 0x7f06062d/0x7f06062e, setting_bg at 0x7f060632/0x7f060633). Others, such as
     * eta_text_small_day, have only a day field here.
     */
    public static int map_router_nav_full_anchor_bg_day = 0x7f06062d;
    public static int map_router_nav_full_anchor_bg_night = 0x7f06062e;
    public static int map_router_nav_full_de_white = 0x7f06062f;
    public static int map_router_nav_full_eta_text_small_day = 0x7f060630;
    public static int map_router_nav_full_normal_text_day = 0x7f060631;
    public static int map_router_nav_full_setting_bg_day = 0x7f060632;
    public static int map_router_nav_full_setting_bg_night = 0x7f060633;
    public static int map_router_nav_full_setting_confirm = 0x7f060634;
    public static int map_router_nav_full_setting_confirm_day = 0x7f060635;
    /**
     * String order again decides the numbered suffixes: scheme_active_10 (0x7f060636), then _100
     * (0x7f060637), then _72 (0x7f060638). So the IDs do not follow the numbers.
     */
    public static int map_router_nav_full_setting_scheme_active_10 = 0x7f060636;
    public static int map_router_nav_full_setting_scheme_active_100 = 0x7f060637;
    public static int map_router_nav_full_setting_scheme_active_72 = 0x7f060638;
    public static int map_router_nav_full_setting_scheme_disable_bg = 0x7f060639;
    public static int map_router_nav_full_setting_scheme_disable_text = 0x7f06063a;
    public static int map_router_nav_full_white = 0x7f06063b;
    public static int map_router_pad_bottom_bar_bg = 0x7f06063c;
    public static int map_router_pad_close_bar_bg = 0x7f06063d;
    public static int map_router_pad_eta_text_color = 0x7f06063e;
    public static int map_router_pad_setting_divider = 0x7f06063f;
    public static int map_router_pad_setting_text = 0x7f060640;
    public static int map_setting_bg = 0x7f060641;
    /**
     * The day_night color fields pair normal and selected on 0x7f060642 and 0x7f060643. Several
     * map_setting_item_ fields have a _night twin one ID higher, such as item_gray at 0x7f060644
     * and item_gray_night at 0x7f060645.
     */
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
     * maprouter_ names sort after all map_ names because '_' comes before 'r' in ASCII, so this
     * run starts at 0x7f060657, well after map_setting_whilte_bg at 0x7f060656.
     */
    public static int maprouter_common_white = 0x7f060657;
    public static int maprouter_estimated_666666 = 0x7f060658;
    public static int maprouter_estimated_arrive_txt = 0x7f060659;
    public static int maprouter_estimated_cccccc = 0x7f06065a;
    /**
     * Each maprouter_road_status_ level has a plain and a _new field on adjacent IDs. Examples are
     * crowded at 0x7f06065f/0x7f060660, slow at 0x7f060669/0x7f06066a and very_crowded at
     * 0x7f06066f/0x7f060670. error, passed and shadow have no _new twin.
     */
    public static int maprouter_road_status_crowded = 0x7f06065f;
    public static int maprouter_road_status_crowded_new = 0x7f060660;
    public static int maprouter_road_status_error = 0x7f060661;
    public static int maprouter_road_status_intro_bg = 0x7f060662;
    public static int maprouter_road_status_intro_orange = 0x7f060663;
    public static int maprouter_road_status_intro_orange_op = 0x7f060664;
    public static int maprouter_road_status_none = 0x7f060665;
    public static int maprouter_road_status_none_new = 0x7f060666;
    public static int maprouter_road_status_passed = 0x7f060667;
    public static int maprouter_road_status_shadow = 0x7f060668;
    public static int maprouter_road_status_slow = 0x7f060669;
    public static int maprouter_road_status_slow_new = 0x7f06066a;
    public static int maprouter_road_status_smooth = 0x7f06066b;
    public static int maprouter_road_status_smooth_new = 0x7f06066c;
    public static int maprouter_road_status_switch_gray_100 = 0x7f06066d;
    public static int maprouter_road_status_switch_gray_200 = 0x7f06066e;
    public static int maprouter_road_status_very_crowded = 0x7f06066f;
    public static int maprouter_road_status_very_crowded_new = 0x7f060670;
    /**
     * The maps_ fields come after all maprouter_ names because 's' sorts after 'r', and they run
     * from 0x7f060671 to 0x7f060675.
     */
    public static int maps_accuracy_circle_fill_color = 0x7f060671;
    public static int maps_accuracy_circle_line_color = 0x7f060672;
    public static int maps_floorpicker_black = 0x7f060673;
    public static int maps_floorpicker_text = 0x7f060674;
    public static int maps_qu_google_blue_500 = 0x7f060675;
    public static int material_blue_grey_800 = 0x7f060677;
    public static int material_blue_grey_900 = 0x7f060678;
    public static int material_blue_grey_950 = 0x7f060679;
    public static int material_cursor_color = 0x7f06067a;
    public static int material_deep_teal_200 = 0x7f06067b;
    public static int material_deep_teal_500 = 0x7f06067c;
    /**
     * Numeric-looking suffixes sort as strings: material_grey_50 lands at 0x7f0606c1, after _300
     * (0x7f0606c0) and before _600 (0x7f0606c2). Don't assume a lighter shade has a lower ID.
     */
    public static int material_grey_100 = 0x7f0606bf;
    public static int material_grey_300 = 0x7f0606c0;
    public static int material_grey_50 = 0x7f0606c1;
    public static int material_grey_600 = 0x7f0606c2;
    public static int material_grey_800 = 0x7f0606c3;
    public static int material_grey_850 = 0x7f0606c4;
    public static int material_grey_900 = 0x7f0606c5;
    /**
     * The material_on_ fields come in groups of three for background, primary and surface:
     * disabled, emphasis_high_type, emphasis_medium. Each group takes three consecutive IDs from
     * 0x7f0606ca, and on_surface_stroke closes the run at 0x7f0606d3.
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
    /**
     * In the mod_google_ grey run, grey50 sorts after grey400 because "4" comes before "5". It
     * therefore takes 0x7f0606f2, between grey400 (0x7f0606f1) and grey500 (0x7f0606f3).
     */
    public static int mod_blue200_alpha10 = 0x7f0606e5;
    public static int mod_daynight_white = 0x7f0606e6;
    public static int mod_google_black = 0x7f0606e7;
    public static int mod_google_blue600 = 0x7f0606e8;
    public static int mod_google_dark_red600 = 0x7f0606e9;
    public static int mod_google_dark_yellow600 = 0x7f0606ea;
    public static int mod_google_green600 = 0x7f0606eb;
    public static int mod_google_green700 = 0x7f0606ec;
    public static int mod_google_green900 = 0x7f0606ed;
    public static int mod_google_grey100 = 0x7f0606ee;
    public static int mod_google_grey200 = 0x7f0606ef;
    public static int mod_google_grey300 = 0x7f0606f0;
    public static int mod_google_grey400 = 0x7f0606f1;
    public static int mod_google_grey50 = 0x7f0606f2;
    public static int mod_google_grey500 = 0x7f0606f3;
    public static int mod_google_grey600 = 0x7f0606f4;
    public static int mod_google_grey700 = 0x7f0606f5;
    public static int mod_google_grey800 = 0x7f0606f6;
    public static int mod_google_grey900 = 0x7f0606f7;
    public static int mod_google_red400 = 0x7f0606f8;
    public static int mod_google_red500 = 0x7f0606f9;
    public static int mod_google_red600 = 0x7f0606fa;
    public static int mod_google_transparent = 0x7f0606fb;
    public static int mod_google_white = 0x7f0606fc;
    public static int mod_google_yellow900 = 0x7f0606fd;
    /**
     * The mod_grey and mod_night fields follow the mod_google_ block in name order.
     * mod_grey200_alpha10 (0x7f0606fe) precedes mod_grey200_alpha38 (0x7f0606ff) because the
     * two-digit suffixes compare digit by digit.
     */
    public static int mod_grey200_alpha10 = 0x7f0606fe;
    public static int mod_grey200_alpha38 = 0x7f0606ff;
    public static int mod_grey650 = 0x7f060700;
    public static int mod_grey800_alpha10 = 0x7f060701;
    public static int mod_grey900_with_elevation_1 = 0x7f060702;
    public static int mod_night_grey100 = 0x7f060703;
    public static int mod_night_grey50 = 0x7f060704;
    public static int mod_white_alpha10 = 0x7f060705;
    public static int more_orange = 0x7f060706;
    /**
     * The mtrl_ fields form one unbroken run of 51 IDs, from 0x7f060720 to 0x7f060752 (0x720 +
     * 50). Inserting a name mid-list in this order would shift every later value, so references
     * must go through the fields and never through copied numbers.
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
     * The nav_turn_card_ backgrounds sort future_primary, future_secondary, next, rerouting, step,
     * giving 0x7f060754 to 0x7f060758. That order reflects the names alone and says nothing about
     * display sequence.
     */
    public static int nav_status_notification_background = 0x7f060753;
    public static int nav_turn_card_future_primary_step_background = 0x7f060754;
    public static int nav_turn_card_future_secondary_step_background = 0x7f060755;
    public static int nav_turn_card_next_step_background = 0x7f060756;
    public static int nav_turn_card_rerouting_background = 0x7f060757;
    public static int nav_turn_card_step_background = 0x7f060758;
    public static int navigation_primary_text = 0x7f060759;
    public static int navigation_secondary_text = 0x7f06075a;
    /**
     * new_location_accuracy_fill and _line (0x7f06075b, 0x7f06075c) share their suffixes with the
     * incognito_ and maps_accuracy_circle_ pairs above. Each pair is a separate set of IDs.
     */
    public static int new_location_accuracy_fill = 0x7f06075b;
    public static int new_location_accuracy_line = 0x7f06075c;
    public static int no_type_night_grey = 0x7f06075d;
    public static int notification_action_color_filter = 0x7f06075e;
    public static int notification_icon_bg_color = 0x7f06075f;
    public static int notification_material_background_media_default_color = 0x7f060760;
    public static int one_payment_btn_bg = 0x7f06084b;
    public static int orange = 0x7f06086d;
    public static int preference_fallback_accent_color = 0x7f0608a9;
    public static int price_green = 0x7f0608aa;
    public static int primary_dark_material_dark = 0x7f0608af;
    public static int primary_dark_material_light = 0x7f0608b0;
    public static int primary_material_dark = 0x7f0608b1;
    public static int primary_material_light = 0x7f0608b2;
    public static int primary_text_default_material_dark = 0x7f0608b3;
    public static int primary_text_default_material_light = 0x7f0608b4;
    public static int primary_text_disabled_material_dark = 0x7f0608b5;
    public static int primary_text_disabled_material_light = 0x7f0608b6;
    public static int progress_ring = 0x7f0608b7;
    /**
     * qu_black_alpha_06 keeps a leading zero, so string order matches numeric order here: 06, 54
     * and 87 get 0x7f0608c0, 0x7f0608c1 and 0x7f0608c2. The dark_alpha_ fields have no leading
     * zero, and there the two orders disagree.
     */
    public static int qu_black_alpha_06 = 0x7f0608c0;
    public static int qu_black_alpha_54 = 0x7f0608c1;
    public static int qu_black_alpha_87 = 0x7f0608c2;
    public static int qu_google_green_400 = 0x7f0608c3;
    public static int qu_google_green_500 = 0x7f0608c4;
    public static int qu_grey_500 = 0x7f0608c5;
    public static int qu_grey_600 = 0x7f0608c6;
    public static int qu_grey_700 = 0x7f0608c7;
    public static int qu_grey_800 = 0x7f0608c8;
    public static int qu_navigation_night_white = 0x7f0608c9;
    public static int qu_white_alpha_24 = 0x7f0608ca;
    /**
     * The quantum_ fields are contiguous from 0x7f0608cb to 0x7f0608dc, eighteen IDs. A bare name
     * such as quantum_googgreen sorts just ahead of its numbered forms, and quantum_greyblack1000
     * and quantum_greywhite1000 come after the numbered greys because 'b' and 'w' sort after
     * digits.
     */
    public static int quantum_bluegrey50 = 0x7f0608cb;
    public static int quantum_bluegrey500 = 0x7f0608cc;
    public static int quantum_googgreen = 0x7f0608cd;
    public static int quantum_googgreen400 = 0x7f0608ce;
    public static int quantum_googgreen500 = 0x7f0608cf;
    public static int quantum_googred400 = 0x7f0608d0;
    public static int quantum_googred700 = 0x7f0608d1;
    public static int quantum_grey = 0x7f0608d2;
    public static int quantum_grey200 = 0x7f0608d3;
    public static int quantum_grey300 = 0x7f0608d4;
    public static int quantum_grey500 = 0x7f0608d5;
    public static int quantum_grey600 = 0x7f0608d6;
    public static int quantum_grey700 = 0x7f0608d7;
    public static int quantum_grey800 = 0x7f0608d8;
    public static int quantum_grey900 = 0x7f0608d9;
    public static int quantum_greyblack1000 = 0x7f0608da;
    public static int quantum_greywhite1000 = 0x7f0608db;
    public static int quantum_white_100 = 0x7f0608dc;
    public static int radiobutton_themeable_attribute_color = 0x7f0608dd;
    public static int red = 0x7f0608de;
    public static int ripple_material_dark = 0x7f0608df;
    public static int ripple_material_light = 0x7f0608e0;
    /**
     * Both road_name_ pairs put the plain name immediately before its _map_colors2 variant,
     * 0x7f0608e1/0x7f0608e2 for night background and 0x7f0608e3/0x7f0608e4 for day text.
     */
    public static int road_name_background_night = 0x7f0608e1;
    public static int road_name_background_night_map_colors2 = 0x7f0608e2;
    public static int road_name_text_day = 0x7f0608e3;
    public static int road_name_text_day_map_colors2 = 0x7f0608e4;
    public static int secondary_text_default_material_dark = 0x7f0608f1;
    public static int secondary_text_default_material_light = 0x7f0608f2;
    public static int secondary_text_disabled_material_dark = 0x7f0608f3;
    public static int secondary_text_disabled_material_light = 0x7f0608f4;
    public static int setting_item_divider = 0x7f0608f5;
    public static int setting_item_empty = 0x7f0608f6;
    public static int shadow_background_end = 0x7f0608f8;
    public static int shadow_background_start = 0x7f0608f9;
    public static int sidebar_home_bg = 0x7f0608fb;
    /**
     * The six switch_thumb_ fields are three dark/light pairs, disabled, plain and normal, on
     * 0x7f06091a through 0x7f06091f. The plain pair sits between the other two only because
     * "material" sorts between "disabled" and "normal".
     */
    public static int switch_thumb_disabled_material_dark = 0x7f06091a;
    public static int switch_thumb_disabled_material_light = 0x7f06091b;
    public static int switch_thumb_material_dark = 0x7f06091c;
    public static int switch_thumb_material_light = 0x7f06091d;
    public static int switch_thumb_normal_material_dark = 0x7f06091e;
    public static int switch_thumb_normal_material_light = 0x7f06091f;
    public static int test_mtrl_calendar_day = 0x7f060923;
    public static int test_mtrl_calendar_day_selected = 0x7f060924;
    public static int text_color_night = 0x7f060929;
    public static int time_picker_bar_bg = 0x7f06092b;
    public static int title_bar_bg = 0x7f06092c;
    public static int title_bar_line_bg = 0x7f06092e;
    public static int tooltip_background_dark = 0x7f060939;
    public static int tooltip_background_light = 0x7f06093a;
    /**
     * The traffic_detail_ text fields order black, gray, light_gray, pink on 0x7f06093d to
     * 0x7f060940. The traffic_sub_page_report_btn_ trio follows at 0x7f060941 to 0x7f060943, with
     * _bg before _progress_bg before _text.
     */
    public static int traffic_contribution_title_bar_bg = 0x7f06093b;
    public static int traffic_detail_light_gray = 0x7f06093c;
    public static int traffic_detail_text_black = 0x7f06093d;
    public static int traffic_detail_text_gray = 0x7f06093e;
    public static int traffic_detail_text_light_gray = 0x7f06093f;
    public static int traffic_detail_text_pink = 0x7f060940;
    public static int traffic_sub_page_report_btn_bg = 0x7f060941;
    public static int traffic_sub_page_report_btn_progress_bg = 0x7f060942;
    public static int traffic_sub_page_report_btn_text = 0x7f060943;
    public static int traffic_type_text_color_day = 0x7f060944;
    /**
     * trans (0x7f060945), the transit_ fields and transparent (0x7f060951) are separate resources
     * despite the shared prefix. transparent sorts last because 'p' comes after both 'i' and 'l',
     * and translunt_white (0x7f060950) falls just before it.
     */
    public static int trans = 0x7f060945;
    public static int transit_line_span_default_background = 0x7f06094c;
    public static int transit_line_span_default_foreground = 0x7f06094d;
    public static int transit_line_span_default_stroke = 0x7f06094e;
    public static int translunt_light_ss_gray = 0x7f06094f;
    public static int translunt_white = 0x7f060950;
    public static int transparent = 0x7f060951;
    public static int unified_dialog_line = 0x7f06096d;
    /**
     * The wallet_ fields use _holo_dark and _holo_light suffixes, but not every name has both. For
     * example, wallet_bright_foreground_disabled_holo_light at 0x7f060980 has no dark partner
     * here, so check that a field exists before relying on a twin.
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
     * white (0x7f060a05), white_alpha_30 (0x7f060a0a) and white_text (0x7f060a15) are three
     * distinct IDs. Together with the many other names that contain "white", they must each be
     * read by their own field.
     */
    public static int white = 0x7f060a05;
    public static int white_alpha_30 = 0x7f060a0a;
    public static int white_text = 0x7f060a15;
    /**
     * window_bg_night is the highest ID in the class, 0x7f060a18, one above window_bg_day.
     */
    public static int window_bg_day = 0x7f060a17;
    public static int window_bg_night = 0x7f060a18;

    /**
     * A private constructor with an empty body stops other classes from creating instances, so the
     * static fields are the only way in.
     */
    private R$color() {
    }
}
