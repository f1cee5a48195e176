package com.didi.map.sdk.trafficreport;

public final class R {

	public static final class layout {

		public static int abc_action_bar_title_item = 2131558413;

		public static int abc_action_bar_up_container = 2131558414;

		public static int abc_action_menu_item_layout = 2131558415;

		public static int abc_action_menu_layout = 2131558416;

		public static int abc_action_mode_bar = 2131558417;

		public static int abc_action_mode_close_item_material = 2131558418;

		public static int abc_activity_chooser_view = 2131558419;

		public static int abc_activity_chooser_view_list_item = 2131558420;

		public static int abc_alert_dialog_button_bar_material = 2131558421;

		public static int abc_alert_dialog_material = 2131558422;

		public static int abc_alert_dialog_title_material = 2131558423;

		public static int abc_cascading_menu_item_layout = 2131558424;

		public static int abc_dialog_title_material = 2131558425;

		public static int abc_expanded_menu_layout = 2131558426;

		public static int abc_list_menu_item_checkbox = 2131558427;

		public static int abc_list_menu_item_icon = 2131558428;

		public static int abc_list_menu_item_layout = 2131558429;

		public static int abc_list_menu_item_radio = 2131558430;

		public static int abc_popup_menu_header_item_layout = 2131558431;

		public static int abc_popup_menu_item_layout = 2131558432;

		public static int abc_screen_content_include = 2131558433;

		public static int abc_screen_simple = 2131558434;

		public static int abc_screen_simple_overlay_action_mode = 2131558435;

		public static int abc_screen_toolbar = 2131558436;

		public static int abc_search_dropdown_item_icons_2line = 2131558437;

		public static int abc_search_view = 2131558438;

		public static int abc_select_dialog_material = 2131558439;

		public static int abc_tooltip = 2131558440;

		public static int base_one_address_pinned_header = 2131558550;

		public static int base_one_address_search_city_item = 2131558551;

		public static int btn_common_free_dialog = 2131558559;

		public static int common_loading = 2131558626;

		public static int common_toast = 2131558628;

		public static int custom_dialog = 2131558665;

		public static int design_bottom_navigation_item = 2131558667;

		public static int design_bottom_sheet_dialog = 2131558668;

		public static int design_layout_snackbar = 2131558669;

		public static int design_layout_snackbar_include = 2131558670;

		public static int design_layout_tab_icon = 2131558671;

		public static int design_layout_tab_text = 2131558672;

		public static int design_menu_item_action_area = 2131558673;

		public static int design_navigation_item = 2131558674;

		public static int design_navigation_item_header = 2131558675;

		public static int design_navigation_item_separator = 2131558676;

		public static int design_navigation_item_subheader = 2131558677;

		public static int design_navigation_menu = 2131558678;

		public static int design_navigation_menu_item = 2131558679;

		public static int design_text_input_end_icon = 2131558680;

		public static int design_text_input_start_icon = 2131558681;

		public static int double_wheel_popup = 2131558732;

		public static int expand_button = 2131558761;

		public static int global_timepicker_popup = 2131558955;

		public static int image_frame = 2131559092;

		public static int layout_bottom_button_report = 2131559169;

		public static int layout_common_free_dialog = 2131559174;

		public static int layout_contribution_count_item = 2131559175;

		public static int layout_contribution_count_total = 2131559176;

		public static int layout_hawkeye_detail_view = 2131559187;

		public static int layout_my_contribution = 2131559198;

		public static int layout_my_custom_bottom_dialog = 2131559199;

		public static int layout_new_report_center_item = 2131559200;

		public static int layout_progress_button = 2131559203;

		public static int layout_remark_view = 2131559205;

		public static int layout_report_center_homepage = 2131559206;

		public static int layout_report_center_subpage = 2131559207;

		public static int layout_report_detail_activity = 2131559208;

		public static int layout_report_detail_fragment = 2131559209;

		public static int layout_report_detail_group_title = 2131559210;

		public static int layout_report_detail_item = 2131559211;

		public static int layout_report_detail_item_first = 2131559212;

		public static int layout_report_detail_item_last = 2131559213;

		public static int layout_report_detail_item_sole = 2131559214;

		public static int layout_report_detail_mapentry = 2131559215;

		public static int layout_report_detail_remark = 2131559216;

		public static int layout_report_detail_title = 2131559217;

		public static int layout_report_feedback_base = 2131559218;

		public static int layout_report_feedback_button = 2131559219;

		public static int layout_toast_view = 2131559221;

		public static int layout_traffic_contribution_view = 2131559223;

		public static int layout_traffic_history_data_item = 2131559224;

		public static int layout_traffic_loading_item = 2131559225;

		public static int layout_traffic_report_progress_dialog = 2131559226;

		public static int material_chip_input_combo = 2131559371;

		public static int material_clock_display = 2131559372;

		public static int material_clock_display_divider = 2131559373;

		public static int material_clock_period_toggle = 2131559374;

		public static int material_clock_period_toggle_land = 2131559375;

		public static int material_clockface_textview = 2131559376;

		public static int material_clockface_view = 2131559377;

		public static int material_radial_view_group = 2131559378;

		public static int material_textinput_timepicker = 2131559379;

		public static int material_time_chip = 2131559380;

		public static int material_time_input = 2131559381;

		public static int material_timepicker = 2131559382;

		public static int material_timepicker_dialog = 2131559383;

		public static int material_timepicker_textinput_display = 2131559384;

		public static int mtrl_alert_dialog = 2131559434;

		public static int mtrl_alert_dialog_actions = 2131559435;

		public static int mtrl_alert_dialog_title = 2131559436;

		public static int mtrl_alert_select_dialog_item = 2131559437;

		public static int mtrl_alert_select_dialog_multichoice = 2131559438;

		public static int mtrl_alert_select_dialog_singlechoice = 2131559439;

		public static int mtrl_calendar_day = 2131559441;

		public static int mtrl_calendar_day_of_week = 2131559442;

		public static int mtrl_calendar_days_of_week = 2131559443;

		public static int mtrl_calendar_horizontal = 2131559444;

		public static int mtrl_calendar_month = 2131559445;

		public static int mtrl_calendar_month_labeled = 2131559446;

		public static int mtrl_calendar_month_navigation = 2131559447;

		public static int mtrl_calendar_months = 2131559448;

		public static int mtrl_calendar_vertical = 2131559449;

		public static int mtrl_calendar_year = 2131559450;

		public static int mtrl_layout_snackbar = 2131559451;

		public static int mtrl_layout_snackbar_include = 2131559452;

		public static int mtrl_navigation_rail_item = 2131559453;

		public static int mtrl_picker_actions = 2131559454;

		public static int mtrl_picker_dialog = 2131559455;

		public static int mtrl_picker_fullscreen = 2131559456;

		public static int mtrl_picker_header_dialog = 2131559457;

		public static int mtrl_picker_header_fullscreen = 2131559458;

		public static int mtrl_picker_header_selection_text = 2131559459;

		public static int mtrl_picker_header_title_text = 2131559460;

		public static int mtrl_picker_header_toggle = 2131559461;

		public static int mtrl_picker_text_input_date = 2131559462;

		public static int mtrl_picker_text_input_date_range = 2131559463;

		public static int notification_action = 2131559488;

		public static int notification_action_tombstone = 2131559489;

		public static int notification_media_action = 2131559490;

		public static int notification_media_cancel_action = 2131559491;

		public static int notification_template_big_media = 2131559492;

		public static int notification_template_big_media_custom = 2131559493;

		public static int notification_template_big_media_narrow = 2131559494;

		public static int notification_template_big_media_narrow_custom = 2131559495;

		public static int notification_template_custom_big = 2131559496;

		public static int notification_template_icon_group = 2131559497;

		public static int notification_template_lines_media = 2131559498;

		public static int notification_template_media = 2131559499;

		public static int notification_template_media_custom = 2131559500;

		public static int notification_template_part_chronometer = 2131559501;

		public static int notification_template_part_time = 2131559502;

		public static int picker_free = 2131559695;

		public static int picker_local_global = 2131559696;

		public static int picker_wheel = 2131559697;

		public static int preference = 2131559705;

		public static int preference_category = 2131559706;

		public static int preference_category_material = 2131559707;

		public static int preference_dialog_edittext = 2131559708;

		public static int preference_dropdown = 2131559709;

		public static int preference_dropdown_material = 2131559710;

		public static int preference_information = 2131559711;

		public static int preference_information_material = 2131559712;

		public static int preference_list_fragment = 2131559713;

		public static int preference_material = 2131559714;

		public static int preference_recyclerview = 2131559715;

		public static int preference_widget_checkbox = 2131559716;

		public static int preference_widget_seekbar = 2131559717;

		public static int preference_widget_seekbar_material = 2131559718;

		public static int preference_widget_switch = 2131559719;

		public static int preference_widget_switch_compat = 2131559720;

		public static int select_dialog_item_material = 2131559742;

		public static int select_dialog_multichoice_material = 2131559743;

		public static int select_dialog_singlechoice_material = 2131559744;

		public static int simple_picker_pop = 2131559752;

		public static int simple_wheel_popup = 2131559754;

		public static int support_simple_spinner_dropdown_item = 2131559767;

		public static int test_action_chip = 2131559771;

		public static int test_chip_zero_corner_radius = 2131559772;

		public static int test_design_checkbox = 2131559773;

		public static int test_design_radiobutton = 2131559774;

		public static int test_navigation_bar_item_layout = 2131559776;

		public static int test_pirkcer_free_head = 2131559777;

		public static int test_reflow_chipgroup = 2131559778;

		public static int test_toolbar = 2131559779;

		public static int test_toolbar_custom_background = 2131559780;

		public static int test_toolbar_elevation = 2131559781;

		public static int test_toolbar_surface = 2131559782;

		public static int text_view_with_line_height_from_appearance = 2131559785;

		public static int text_view_with_line_height_from_layout = 2131559786;

		public static int text_view_with_line_height_from_style = 2131559787;

		public static int text_view_with_theme_line_height = 2131559788;

		public static int text_view_without_line_height = 2131559789;

		public static int time_picker_data_str = 2131559791;

		public static int time_picker_three = 2131559792;

		public static int timepicker_popup = 2131559793;

		public static int triple_wheel_popup = 2131559831;

		public static int v_common_dialog = 2131559833;

		public static int v_common_pop_list_item = 2131559834;

		public static int v_common_popup_title_bar = 2131559835;

		public static int v_common_single_choice_popup = 2131559836;

		public static int v_common_title_bar = 2131559838;

		public static int v_drop_down_list_footer = 2131559839;

		public static int v_drop_down_list_header = 2131559840;

		public static int v_search_city_index = 2131559842;

		public static int v_unified_popup_bottom = 2131559846;

		public static int v_unified_popup_titlebar = 2131559847;

		public static int view_alert_dialog = 2131559848;

		public static int view_long_press_dialog_btn = 2131559881;

		private layout() {}

	}

	public static final class integer {

		public static int abc_config_activityDefaultDur = 2131427328;

		public static int abc_config_activityShortDur = 2131427329;

		public static int app_bar_elevation_anim_duration = 2131427337;

		public static int bottom_sheet_slide_duration = 2131427339;

		public static int cancel_button_image_alpha = 2131427340;

		public static int config_tooltipAnimTime = 2131427343;

		public static int design_snackbar_text_max_lines = 2131427346;

		public static int design_tab_indicator_anim_duration_ms = 2131427347;

		public static int hide_password_duration = 2131427354;

		public static int material_motion_duration_long_1 = 2131427380;

		public static int material_motion_duration_long_2 = 2131427381;

		public static int material_motion_duration_medium_1 = 2131427382;

		public static int material_motion_duration_medium_2 = 2131427383;

		public static int material_motion_duration_short_1 = 2131427384;

		public static int material_motion_duration_short_2 = 2131427385;

		public static int material_motion_path = 2131427386;

		public static int mtrl_badge_max_character_count = 2131427392;

		public static int mtrl_btn_anim_delay_ms = 2131427393;

		public static int mtrl_btn_anim_duration_ms = 2131427394;

		public static int mtrl_calendar_header_orientation = 2131427395;

		public static int mtrl_calendar_selection_text_lines = 2131427396;

		public static int mtrl_calendar_year_selector_span = 2131427397;

		public static int mtrl_card_anim_delay_ms = 2131427398;

		public static int mtrl_card_anim_duration_ms = 2131427399;

		public static int mtrl_chip_anim_duration = 2131427400;

		public static int mtrl_tab_indicator_anim_duration_ms = 2131427401;

		public static int show_password_duration = 2131427424;

		public static int status_bar_notification_info_maxnum = 2131427426;

		public static int tips_anim_in_duration_1 = 2131427427;

		public static int tips_anim_in_duration_2 = 2131427428;

		public static int tips_anim_out_duration_1 = 2131427429;

		public static int tips_anim_out_duration_2 = 2131427430;

		private integer() {}

	}

	public static final class interpolator {

		public static int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131492864;

		public static int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131492865;

		public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131492866;

		public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131492867;

		public static int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131492868;

		public static int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131492869;

		public static int fast_out_slow_in = 2131492870;

		public static int mtrl_fast_out_linear_in = 2131492873;

		public static int mtrl_fast_out_slow_in = 2131492874;

		public static int mtrl_linear = 2131492875;

		public static int mtrl_linear_out_slow_in = 2131492876;

		private interpolator() {}

	}

	public static final class plurals {

		public static int mtrl_badge_content_description = 2131820587;

		private plurals() {}

	}

}
