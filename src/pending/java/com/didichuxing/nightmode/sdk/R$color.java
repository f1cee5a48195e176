/*
 * Holds the int ids of color resources, one public static field per name, all assigned by the
 * static block the first time the class initializes. The ids follow the character order of the
 * names and start at 2131099648. That base is 65536 above the first bool id, so color ids occupy
 * their own block apart from the other holders. Gaps between neighbouring ids are frequent, so no
 * id can be derived from another by arithmetic. The fields are not final: callers read whatever
 * value a field holds at run time and cannot use them as switch labels.
 */
package com.didichuxing.nightmode.sdk;

/**
 * The class is final and its constructor is private, so it is never subclassed or instantiated;
 * every use goes through the static fields.
 */
public final class R$color
{
    /**
     * A dark and a light variant that share a name prefix sit next to each other, with dark
     * sorting before light, so the pair gets consecutive ids. This pair, for instance, gets
     * 2131099648 and 2131099649.
     */
    public static int abc_background_cache_hint_selector_material_dark;
    public static int abc_background_cache_hint_selector_material_light;
    public static int abc_btn_colored_borderless_text_material;
    public static int abc_btn_colored_text_material;
    public static int abc_color_highlight_material;
    public static int abc_decor_view_status_guard;
    public static int abc_decor_view_status_guard_light;
    public static int abc_hint_foreground_material_dark;
    public static int abc_hint_foreground_material_light;
    public static int abc_primary_text_disable_only_material_dark;
    public static int abc_primary_text_disable_only_material_light;
    public static int abc_primary_text_material_dark;
    public static int abc_primary_text_material_light;
    public static int abc_search_url_text;
    public static int abc_search_url_text_normal;
    public static int abc_search_url_text_pressed;
    public static int abc_search_url_text_selected;
    public static int abc_secondary_text_material_dark;
    public static int abc_secondary_text_material_light;
    public static int abc_tint_btn_checkable;
    public static int abc_tint_default;
    public static int abc_tint_edittext;
    public static int abc_tint_seek_thumb;
    public static int abc_tint_spinner;
    public static int abc_tint_switch_track;
    /**
     * These two get 2131099673 and 2131099674, continuing the run that started with the first abc_
     * entry without a break.
     */
    public static int accent_material_dark;
    public static int accent_material_light;
    public static int androidx_core_ripple_material_light;
    public static int androidx_core_secondary_text_default_material_light;
    public static int background_floating_material_dark;
    public static int background_floating_material_light;
    public static int background_material_dark;
    public static int background_material_light;
    public static int bg_half_transparent;
    public static int bright_foreground_disabled_material_dark;
    public static int bright_foreground_disabled_material_light;
    public static int bright_foreground_inverse_material_dark;
    public static int bright_foreground_inverse_material_light;
    public static int bright_foreground_material_dark;
    public static int bright_foreground_material_light;
    public static int button_material_dark;
    public static int button_material_light;
    public static int cardview_dark_background;
    public static int cardview_light_background;
    public static int cardview_shadow_end_color;
    public static int cardview_shadow_start_color;
    public static int checkbox_themeable_attribute_color;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark keep their mixed-case names. Because ordering
     * is by character, they fall after checkbox_themeable_attribute_color ('h' before 'o') and
     * before the design_ entries.
     */
    public static int colorAccent;
    public static int colorPrimary;
    public static int colorPrimaryDark;
    public static int design_bottom_navigation_shadow_color;
    public static int design_box_stroke_color;
    public static int design_dark_default_color_background;
    public static int design_dark_default_color_error;
    public static int design_dark_default_color_on_background;
    public static int design_dark_default_color_on_error;
    public static int design_dark_default_color_on_primary;
    public static int design_dark_default_color_on_secondary;
    public static int design_dark_default_color_on_surface;
    public static int design_dark_default_color_primary;
    public static int design_dark_default_color_primary_dark;
    public static int design_dark_default_color_primary_variant;
    public static int design_dark_default_color_secondary;
    public static int design_dark_default_color_secondary_variant;
    public static int design_dark_default_color_surface;
    public static int design_default_color_background;
    public static int design_default_color_error;
    public static int design_default_color_on_background;
    public static int design_default_color_on_error;
    public static int design_default_color_on_primary;
    public static int design_default_color_on_secondary;
    public static int design_default_color_on_surface;
    public static int design_default_color_primary;
    public static int design_default_color_primary_dark;
    public static int design_default_color_primary_variant;
    public static int design_default_color_secondary;
    public static int design_default_color_secondary_variant;
    public static int design_default_color_surface;
    public static int design_error;
    public static int design_fab_shadow_end_color;
    public static int design_fab_shadow_mid_color;
    public static int design_fab_shadow_start_color;
    public static int design_fab_stroke_end_inner_color;
    public static int design_fab_stroke_end_outer_color;
    public static int design_fab_stroke_top_inner_color;
    public static int design_fab_stroke_top_outer_color;
    public static int design_icon_tint;
    public static int design_snackbar_background_color;
    /**
     * Assigned 2131100145. This is the only field between the design_ group and the dim_ group,
     * and no other field takes an id close to it.
     */
    public static int didi_nav_line_color_night;
    public static int dim_foreground_disabled_material_dark;
    public static int dim_foreground_disabled_material_light;
    public static int dim_foreground_material_dark;
    public static int dim_foreground_material_light;
    public static int error_color_material_dark;
    public static int error_color_material_light;
    public static int foreground_material_dark;
    public static int foreground_material_light;
    public static int highlighted_text_material_dark;
    public static int highlighted_text_material_light;
    /**
     * These fields hold resource ids. Nothing in this class links the digits in the names to the
     * values they are assigned.
     */
    public static int map_color_333333;
    public static int map_color_666666;
    public static int map_setting_bg;
    /**
     * The normal and selected variants get 2131101250 and 2131101251; they are adjacent because
     * 'n' sorts before 's' and no other name falls between them.
     */
    public static int map_setting_day_night_color_normal;
    public static int map_setting_day_night_color_selected;
    public static int map_setting_item_gray;
    public static int map_setting_item_line_bg;
    public static int map_setting_item_line_bg_opacity8;
    public static int map_setting_item_press;
    public static int map_setting_item_select_text;
    public static int map_setting_item_tail_text;
    public static int map_setting_item_text;
    public static int map_setting_limit_times_color;
    public static int map_setting_recommend_flag_color;
    public static int map_setting_title_bar_bg;
    public static int map_setting_whilte_bg;
    public static int material_blue_grey_800;
    public static int material_blue_grey_900;
    public static int material_blue_grey_950;
    public static int material_cursor_color;
    public static int material_deep_teal_200;
    public static int material_deep_teal_500;
    /**
     * Names sort by character, not by number, so material_grey_50 comes after material_grey_300
     * and gets the larger id: 2131101377 against 2131101376. The id order does not follow the
     * numeric part of these names.
     */
    public static int material_grey_100;
    public static int material_grey_300;
    public static int material_grey_50;
    public static int material_grey_600;
    public static int material_grey_800;
    public static int material_grey_850;
    public static int material_grey_900;
    public static int material_on_background_disabled;
    public static int material_on_background_emphasis_high_type;
    public static int material_on_background_emphasis_medium;
    public static int material_on_primary_disabled;
    public static int material_on_primary_emphasis_high_type;
    public static int material_on_primary_emphasis_medium;
    public static int material_on_surface_disabled;
    public static int material_on_surface_emphasis_high_type;
    public static int material_on_surface_emphasis_medium;
    public static int material_on_surface_stroke;
    public static int material_slider_active_tick_marks_color;
    public static int material_slider_active_track_color;
    public static int material_slider_halo_color;
    public static int material_slider_inactive_tick_marks_color;
    public static int material_slider_inactive_track_color;
    public static int material_slider_thumb_color;
    public static int material_timepicker_button_background;
    public static int material_timepicker_button_stroke;
    public static int material_timepicker_clock_text_color;
    public static int material_timepicker_clockface;
    public static int material_timepicker_modebutton_tint;
    public static int mtrl_btn_bg_color_selector;
    public static int mtrl_btn_ripple_color;
    public static int mtrl_btn_stroke_color_selector;
    public static int mtrl_btn_text_btn_bg_color_selector;
    public static int mtrl_btn_text_btn_ripple_color;
    public static int mtrl_btn_text_color_disabled;
    public static int mtrl_btn_text_color_selector;
    public static int mtrl_btn_transparent_bg_color;
    public static int mtrl_calendar_item_stroke_color;
    public static int mtrl_calendar_selected_range;
    public static int mtrl_card_view_foreground;
    public static int mtrl_card_view_ripple;
    public static int mtrl_chip_background_color;
    public static int mtrl_chip_close_icon_tint;
    public static int mtrl_chip_surface_color;
    public static int mtrl_chip_text_color;
    public static int mtrl_choice_chip_background_color;
    public static int mtrl_choice_chip_ripple_color;
    public static int mtrl_choice_chip_text_color;
    public static int mtrl_error;
    public static int mtrl_fab_bg_color_selector;
    public static int mtrl_fab_icon_text_color_selector;
    public static int mtrl_fab_ripple_color;
    public static int mtrl_filled_background_color;
    public static int mtrl_filled_icon_tint;
    public static int mtrl_filled_stroke_color;
    public static int mtrl_indicator_text_color;
    public static int mtrl_navigation_bar_colored_item_tint;
    public static int mtrl_navigation_bar_colored_ripple_color;
    public static int mtrl_navigation_bar_item_tint;
    public static int mtrl_navigation_bar_ripple_color;
    public static int mtrl_navigation_item_background_color;
    public static int mtrl_navigation_item_icon_tint;
    public static int mtrl_navigation_item_text_color;
    public static int mtrl_on_primary_text_btn_text_color_selector;
    public static int mtrl_on_surface_ripple_color;
    public static int mtrl_outlined_icon_tint;
    public static int mtrl_outlined_stroke_color;
    public static int mtrl_popupmenu_overlay_color;
    public static int mtrl_scrim_color;
    public static int mtrl_tabs_colored_ripple_color;
    public static int mtrl_tabs_icon_color_selector;
    public static int mtrl_tabs_icon_color_selector_colored;
    public static int mtrl_tabs_legacy_text_color_selector;
    public static int mtrl_tabs_ripple_color;
    public static int mtrl_text_btn_text_color_selector;
    public static int mtrl_textinput_default_box_stroke_color;
    public static int mtrl_textinput_disabled_color;
    public static int mtrl_textinput_filled_box_default_background_color;
    public static int mtrl_textinput_focused_box_stroke_color;
    public static int mtrl_textinput_hovered_box_stroke_color;
    /**
     * The three notification_ fields take 2131101534 to 2131101536, a run of three with no gaps.
     */
    public static int notification_action_color_filter;
    public static int notification_icon_bg_color;
    public static int notification_material_background_media_default_color;
    public static int primary_dark_material_dark;
    public static int primary_dark_material_light;
    public static int primary_material_dark;
    public static int primary_material_light;
    public static int primary_text_default_material_dark;
    public static int primary_text_default_material_light;
    public static int primary_text_disabled_material_dark;
    public static int primary_text_disabled_material_light;
    public static int radiobutton_themeable_attribute_color;
    public static int ripple_material_dark;
    public static int ripple_material_light;
    public static int secondary_text_default_material_dark;
    public static int secondary_text_default_material_light;
    public static int secondary_text_disabled_material_dark;
    public static int secondary_text_disabled_material_light;
    /**
     * Six switch_thumb fields, paired dark then light within each name, take six consecutive ids
     * from 2131101978.
     */
    public static int switch_thumb_disabled_material_dark;
    public static int switch_thumb_disabled_material_light;
    public static int switch_thumb_material_dark;
    public static int switch_thumb_material_light;
    public static int switch_thumb_normal_material_dark;
    public static int switch_thumb_normal_material_light;
    public static int test_mtrl_calendar_day;
    public static int test_mtrl_calendar_day_selected;
    public static int tooltip_background_dark;
    public static int tooltip_background_light;
    /**
     * white sorts last of all the names, so it receives the highest id in the class.
     */
    public static int white;
    
    static {
        // This first assignment fixes the base at 2131099648. Each later value is the base plus an
        // offset; abc_tint_switch_track at 2131099672, for example, is offset 24. Every assignment
        // from here down to that one is consecutive.
        R$color.abc_background_cache_hint_selector_material_dark = 2131099648;
        R$color.abc_background_cache_hint_selector_material_light = 2131099649;
        R$color.abc_btn_colored_borderless_text_material = 2131099650;
        R$color.abc_btn_colored_text_material = 2131099651;
        R$color.abc_color_highlight_material = 2131099652;
        R$color.abc_decor_view_status_guard = 2131099653;
        R$color.abc_decor_view_status_guard_light = 2131099654;
        R$color.abc_hint_foreground_material_dark = 2131099655;
        R$color.abc_hint_foreground_material_light = 2131099656;
        R$color.abc_primary_text_disable_only_material_dark = 2131099657;
        R$color.abc_primary_text_disable_only_material_light = 2131099658;
        R$color.abc_primary_text_material_dark = 2131099659;
        R$color.abc_primary_text_material_light = 2131099660;
        R$color.abc_search_url_text = 2131099661;
        R$color.abc_search_url_text_normal = 2131099662;
        R$color.abc_search_url_text_pressed = 2131099663;
        R$color.abc_search_url_text_selected = 2131099664;
        R$color.abc_secondary_text_material_dark = 2131099665;
        R$color.abc_secondary_text_material_light = 2131099666;
        R$color.abc_tint_btn_checkable = 2131099667;
        R$color.abc_tint_default = 2131099668;
        R$color.abc_tint_edittext = 2131099669;
        R$color.abc_tint_seek_thumb = 2131099670;
        R$color.abc_tint_spinner = 2131099671;
        R$color.abc_tint_switch_track = 2131099672;
        R$color.accent_material_dark = 2131099673;
        R$color.accent_material_light = 2131099674;
        // Two ids, 2131099675 and 2131099676, are skipped between accent_material_light and
        // androidx_core_ripple_material_light. Even names that sit next to each other
        // alphabetically need not have adjacent ids.
        R$color.androidx_core_ripple_material_light = 2131099677;
        R$color.androidx_core_secondary_text_default_material_light = 2131099678;
        // The jump from 2131099678 to 2131099691 leaves twelve ids, 2131099679 through 2131099690,
        // that no field here holds.
        R$color.background_floating_material_dark = 2131099691;
        R$color.background_floating_material_light = 2131099692;
        R$color.background_material_dark = 2131099693;
        R$color.background_material_light = 2131099694;
        // bg_half_transparent takes 2131099696, skipping 2131099695 right after
        // background_material_light at 2131099694.
        R$color.bg_half_transparent = 2131099696;
        // A larger gap follows: the forty-four ids from 2131099697 through 2131099740 belong to no
        // field in this class. The bright_foreground run then goes on without gaps to 2131099746.
        R$color.bright_foreground_disabled_material_dark = 2131099741;
        R$color.bright_foreground_disabled_material_light = 2131099742;
        R$color.bright_foreground_inverse_material_dark = 2131099743;
        R$color.bright_foreground_inverse_material_light = 2131099744;
        R$color.bright_foreground_material_dark = 2131099745;
        R$color.bright_foreground_material_light = 2131099746;
        R$color.button_material_dark = 2131099766;
        R$color.button_material_light = 2131099767;
        R$color.cardview_dark_background = 2131099789;
        R$color.cardview_light_background = 2131099790;
        R$color.cardview_shadow_end_color = 2131099791;
        R$color.cardview_shadow_start_color = 2131099792;
        R$color.checkbox_themeable_attribute_color = 2131099812;
        // One id, 2131099814, is skipped between colorAccent at 2131099813 and colorPrimary at
        // 2131099815. colorPrimaryDark then follows directly at 2131099816.
        R$color.colorAccent = 2131099813;
        R$color.colorPrimary = 2131099815;
        R$color.colorPrimaryDark = 2131099816;
        // This is the widest jump in the early part of the list: 219 ids, from 2131099817 to
        // 2131100035, are not used here. The design_ entries that follow then run consecutively
        // for thirty-eight ids, up to 2131100073 on design_snackbar_background_color.
        R$color.design_bottom_navigation_shadow_color = 2131100036;
        R$color.design_box_stroke_color = 2131100037;
        // The thirteen design_dark_default entries come before the thirteen design_default entries
        // because "design_da" sorts before "design_de". The dark set ends at 2131100050 and the
        // plain set starts at 2131100051.
        R$color.design_dark_default_color_background = 2131100038;
        R$color.design_dark_default_color_error = 2131100039;
        R$color.design_dark_default_color_on_background = 2131100040;
        R$color.design_dark_default_color_on_error = 2131100041;
        R$color.design_dark_default_color_on_primary = 2131100042;
        R$color.design_dark_default_color_on_secondary = 2131100043;
        R$color.design_dark_default_color_on_surface = 2131100044;
        R$color.design_dark_default_color_primary = 2131100045;
        R$color.design_dark_default_color_primary_dark = 2131100046;
        R$color.design_dark_default_color_primary_variant = 2131100047;
        R$color.design_dark_default_color_secondary = 2131100048;
        R$color.design_dark_default_color_secondary_variant = 2131100049;
        R$color.design_dark_default_color_surface = 2131100050;
        R$color.design_default_color_background = 2131100051;
        R$color.design_default_color_error = 2131100052;
        R$color.design_default_color_on_background = 2131100053;
        R$color.design_default_color_on_error = 2131100054;
        R$color.design_default_color_on_primary = 2131100055;
        R$color.design_default_color_on_secondary = 2131100056;
        R$color.design_default_color_on_surface = 2131100057;
        R$color.design_default_color_primary = 2131100058;
        R$color.design_default_color_primary_dark = 2131100059;
        R$color.design_default_color_primary_variant = 2131100060;
        R$color.design_default_color_secondary = 2131100061;
        R$color.design_default_color_secondary_variant = 2131100062;
        R$color.design_default_color_surface = 2131100063;
        R$color.design_error = 2131100064;
        R$color.design_fab_shadow_end_color = 2131100065;
        R$color.design_fab_shadow_mid_color = 2131100066;
        R$color.design_fab_shadow_start_color = 2131100067;
        R$color.design_fab_stroke_end_inner_color = 2131100068;
        R$color.design_fab_stroke_end_outer_color = 2131100069;
        R$color.design_fab_stroke_top_inner_color = 2131100070;
        R$color.design_fab_stroke_top_outer_color = 2131100071;
        R$color.design_icon_tint = 2131100072;
        R$color.design_snackbar_background_color = 2131100073;
        // This id is 72 above design_snackbar_background_color at 2131100073, and the
        // dim_foreground entries start 12 ids later.
        R$color.didi_nav_line_color_night = 2131100145;
        R$color.dim_foreground_disabled_material_dark = 2131100157;
        R$color.dim_foreground_disabled_material_light = 2131100158;
        R$color.dim_foreground_material_dark = 2131100159;
        R$color.dim_foreground_material_light = 2131100160;
        // The error_color pair sits 91 ids above dim_foreground_material_light at 2131100160, and
        // the foreground pair sits 8 ids above that.
        R$color.error_color_material_dark = 2131100251;
        R$color.error_color_material_light = 2131100252;
        R$color.foreground_material_dark = 2131100259;
        R$color.foreground_material_light = 2131100260;
        // highlighted_text_material_dark jumps to 2131100621, which is 361 past
        // foreground_material_light at 2131100260.
        R$color.highlighted_text_material_dark = 2131100621;
        R$color.highlighted_text_material_light = 2131100622;
        // The two map_color ids are 2131101200 and 2131101202, two apart; the id between them
        // belongs to no field here.
        R$color.map_color_333333 = 2131101200;
        R$color.map_color_666666 = 2131101202;
        // The map_setting entries span 2131101249 to 2131101270 but skip several ids along the
        // way. For example, 2131101253 is skipped between item_gray and item_line_bg, and
        // 2131101255 between item_line_bg and item_line_bg_opacity8.
        R$color.map_setting_bg = 2131101249;
        R$color.map_setting_day_night_color_normal = 2131101250;
        R$color.map_setting_day_night_color_selected = 2131101251;
        R$color.map_setting_item_gray = 2131101252;
        R$color.map_setting_item_line_bg = 2131101254;
        R$color.map_setting_item_line_bg_opacity8 = 2131101256;
        R$color.map_setting_item_press = 2131101257;
        R$color.map_setting_item_select_text = 2131101258;
        R$color.map_setting_item_tail_text = 2131101259;
        R$color.map_setting_item_text = 2131101260;
        R$color.map_setting_limit_times_color = 2131101263;
        R$color.map_setting_recommend_flag_color = 2131101266;
        R$color.map_setting_title_bar_bg = 2131101269;
        R$color.map_setting_whilte_bg = 2131101270;
        // The material_ entries pick up at 2131101303, thirty-three above map_setting_whilte_bg at
        // 2131101270.
        R$color.material_blue_grey_800 = 2131101303;
        R$color.material_blue_grey_900 = 2131101304;
        R$color.material_blue_grey_950 = 2131101305;
        R$color.material_cursor_color = 2131101306;
        R$color.material_deep_teal_200 = 2131101307;
        R$color.material_deep_teal_500 = 2131101308;
        R$color.material_grey_100 = 2131101375;
        R$color.material_grey_300 = 2131101376;
        R$color.material_grey_50 = 2131101377;
        R$color.material_grey_600 = 2131101378;
        R$color.material_grey_800 = 2131101379;
        R$color.material_grey_850 = 2131101380;
        R$color.material_grey_900 = 2131101381;
        // Four ids, 2131101382 through 2131101385, are skipped between material_grey_900 and
        // material_on_background_disabled. The on_ and slider entries that follow are then
        // consecutive.
        R$color.material_on_background_disabled = 2131101386;
        R$color.material_on_background_emphasis_high_type = 2131101387;
        R$color.material_on_background_emphasis_medium = 2131101388;
        R$color.material_on_primary_disabled = 2131101389;
        R$color.material_on_primary_emphasis_high_type = 2131101390;
        R$color.material_on_primary_emphasis_medium = 2131101391;
        R$color.material_on_surface_disabled = 2131101392;
        R$color.material_on_surface_emphasis_high_type = 2131101393;
        R$color.material_on_surface_emphasis_medium = 2131101394;
        R$color.material_on_surface_stroke = 2131101395;
        R$color.material_slider_active_tick_marks_color = 2131101396;
        R$color.material_slider_active_track_color = 2131101397;
        R$color.material_slider_halo_color = 2131101398;
        R$color.material_slider_inactive_tick_marks_color = 2131101399;
        R$color.material_slider_inactive_track_color = 2131101400;
        R$color.material_slider_thumb_color = 2131101401;
        R$color.material_timepicker_button_background = 2131101402;
        R$color.material_timepicker_button_stroke = 2131101403;
        R$color.material_timepicker_clock_text_color = 2131101404;
        R$color.material_timepicker_clockface = 2131101405;
        R$color.material_timepicker_modebutton_tint = 2131101406;
        // The mtrl_ block starts at 2131101472 and has no gaps through 2131101522, fifty-one names
        // in a row, ending on mtrl_textinput_hovered_box_stroke_color.
        R$color.mtrl_btn_bg_color_selector = 2131101472;
        R$color.mtrl_btn_ripple_color = 2131101473;
        R$color.mtrl_btn_stroke_color_selector = 2131101474;
        R$color.mtrl_btn_text_btn_bg_color_selector = 2131101475;
        R$color.mtrl_btn_text_btn_ripple_color = 2131101476;
        R$color.mtrl_btn_text_color_disabled = 2131101477;
        R$color.mtrl_btn_text_color_selector = 2131101478;
        R$color.mtrl_btn_transparent_bg_color = 2131101479;
        R$color.mtrl_calendar_item_stroke_color = 2131101480;
        R$color.mtrl_calendar_selected_range = 2131101481;
        R$color.mtrl_card_view_foreground = 2131101482;
        R$color.mtrl_card_view_ripple = 2131101483;
        R$color.mtrl_chip_background_color = 2131101484;
        R$color.mtrl_chip_close_icon_tint = 2131101485;
        R$color.mtrl_chip_surface_color = 2131101486;
        R$color.mtrl_chip_text_color = 2131101487;
        R$color.mtrl_choice_chip_background_color = 2131101488;
        R$color.mtrl_choice_chip_ripple_color = 2131101489;
        R$color.mtrl_choice_chip_text_color = 2131101490;
        R$color.mtrl_error = 2131101491;
        R$color.mtrl_fab_bg_color_selector = 2131101492;
        R$color.mtrl_fab_icon_text_color_selector = 2131101493;
        R$color.mtrl_fab_ripple_color = 2131101494;
        R$color.mtrl_filled_background_color = 2131101495;
        R$color.mtrl_filled_icon_tint = 2131101496;
        R$color.mtrl_filled_stroke_color = 2131101497;
        R$color.mtrl_indicator_text_color = 2131101498;
        R$color.mtrl_navigation_bar_colored_item_tint = 2131101499;
        R$color.mtrl_navigation_bar_colored_ripple_color = 2131101500;
        R$color.mtrl_navigation_bar_item_tint = 2131101501;
        R$color.mtrl_navigation_bar_ripple_color = 2131101502;
        R$color.mtrl_navigation_item_background_color = 2131101503;
        R$color.mtrl_navigation_item_icon_tint = 2131101504;
        R$color.mtrl_navigation_item_text_color = 2131101505;
        R$color.mtrl_on_primary_text_btn_text_color_selector = 2131101506;
        R$color.mtrl_on_surface_ripple_color = 2131101507;
        R$color.mtrl_outlined_icon_tint = 2131101508;
        R$color.mtrl_outlined_stroke_color = 2131101509;
        R$color.mtrl_popupmenu_overlay_color = 2131101510;
        R$color.mtrl_scrim_color = 2131101511;
        R$color.mtrl_tabs_colored_ripple_color = 2131101512;
        R$color.mtrl_tabs_icon_color_selector = 2131101513;
        R$color.mtrl_tabs_icon_color_selector_colored = 2131101514;
        R$color.mtrl_tabs_legacy_text_color_selector = 2131101515;
        R$color.mtrl_tabs_ripple_color = 2131101516;
        R$color.mtrl_text_btn_text_color_selector = 2131101517;
        R$color.mtrl_textinput_default_box_stroke_color = 2131101518;
        R$color.mtrl_textinput_disabled_color = 2131101519;
        R$color.mtrl_textinput_filled_box_default_background_color = 2131101520;
        R$color.mtrl_textinput_focused_box_stroke_color = 2131101521;
        R$color.mtrl_textinput_hovered_box_stroke_color = 2131101522;
        // The notification_ entries resume at 2131101534, after eleven unused ids that follow
        // 2131101522.
        R$color.notification_action_color_filter = 2131101534;
        R$color.notification_icon_bg_color = 2131101535;
        R$color.notification_material_background_media_default_color = 2131101536;
        // The primary_ entries jump 335 ids past 2131101536 to 2131101871. They then run eight in
        // a row, up to 2131101878.
        R$color.primary_dark_material_dark = 2131101871;
        R$color.primary_dark_material_light = 2131101872;
        R$color.primary_material_dark = 2131101873;
        R$color.primary_material_light = 2131101874;
        R$color.primary_text_default_material_dark = 2131101875;
        R$color.primary_text_default_material_light = 2131101876;
        R$color.primary_text_disabled_material_dark = 2131101877;
        R$color.primary_text_disabled_material_light = 2131101878;
        // radiobutton_themeable_attribute_color takes 2131101917 and the ripple pair takes
        // 2131101919 and 2131101920, so 2131101918 is left unused between them.
        R$color.radiobutton_themeable_attribute_color = 2131101917;
        R$color.ripple_material_dark = 2131101919;
        R$color.ripple_material_light = 2131101920;
        R$color.secondary_text_default_material_dark = 2131101937;
        R$color.secondary_text_default_material_light = 2131101938;
        R$color.secondary_text_disabled_material_dark = 2131101939;
        R$color.secondary_text_disabled_material_light = 2131101940;
        // These six ids run from 2131101978 to 2131101983 with dark before light inside each name.
        // Consecutive ids here still come only from the sort order, not from any rule a caller can
        // rely on.
        R$color.switch_thumb_disabled_material_dark = 2131101978;
        R$color.switch_thumb_disabled_material_light = 2131101979;
        R$color.switch_thumb_material_dark = 2131101980;
        R$color.switch_thumb_material_light = 2131101981;
        R$color.switch_thumb_normal_material_dark = 2131101982;
        R$color.switch_thumb_normal_material_light = 2131101983;
        // The test_mtrl_calendar_day pair takes 2131101987 and 2131101988. The tooltip_background
        // pair follows twenty-one ids later.
        R$color.test_mtrl_calendar_day = 2131101987;
        R$color.test_mtrl_calendar_day_selected = 2131101988;
        R$color.tooltip_background_dark = 2131102009;
        R$color.tooltip_background_light = 2131102010;
        // white is last in name order and gets the highest id, 2131102213. That is offset 2565
        // from the base 2131099648 and 203 above tooltip_background_light.
        R$color.white = 2131102213;
    }
    
    /**
     * Private, and never called in this class, so no instance of this holder ever exists.
     */
    private R$color() {
    }
}
