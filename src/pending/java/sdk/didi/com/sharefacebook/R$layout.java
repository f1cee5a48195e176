/*
 * Holds the integer ids of the Android layout resources this package can reach, one public static
 * field per layout, so code can pass a named id to LayoutInflater.inflate or
 * Activity.setContentView instead of a bare number. The values are only handles that Android's
 * Resources maps to the packaged layout XML when the layout is inflated. Nothing here runs logic.
 * Fields are read by name wherever a layout is needed, and their values rise as the names run in
 * alphabetical order.
 */
package sdk.didi.com.sharefacebook;

/**
 * The class is final and its fields are not final. Because of that, javac does not copy these
 * values into calling classes as compile-time constants, and every reader loads the field when it
 * runs. Any assignment to one of these fields changes what all later readers get.
 */
public final class R$layout {
	/**
	 * The private constructor means no instance can be made, so the class serves only as a holder
	 * of static ids.
	 */
	private R$layout() {}
	/**
	 * Values grow by one along this alphabetical run: abc_action_bar_title_item is 2131558413 and
	 * abc_action_bar_up_container is 2131558414. Even so, always read an id through its field name
	 * rather than working it out from a neighbour.
	 */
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
	/**
	 * The run breaks here: abc_tooltip is 2131558440 but this field is 2131558473, a jump of 33.
	 * Code must never get one layout id from another by adding or subtracting.
	 */
	public static int activity_facebook_share_entry = 2131558473;
	public static int activity_safe_mode = 2131558526;
	public static int browser_actions_context_menu_page = 2131558557;
	public static int browser_actions_context_menu_row = 2131558558;
	public static int btn_common_free_dialog = 2131558559;
	/**
	 * If an id is inflated and the running APK has no layout with that id, Android's Resources
	 * throws Resources.NotFoundException. A caller that cannot be sure the id exists has to catch
	 * that exception.
	 */
	public static int com_facebook_activity_layout = 2131558620;
	public static int com_facebook_device_auth_dialog_fragment = 2131558621;
	public static int com_facebook_login_fragment = 2131558622;
	public static int com_facebook_smart_device_dialog_fragment = 2131558623;
	public static int com_facebook_tooltip_bubble = 2131558624;
	public static int common_loading = 2131558626;
	public static int common_toast = 2131558628;
	public static int custom_dialog = 2131558665;
	public static int dialog_fragment_download = 2131558697;
	public static int double_wheel_popup = 2131558732;
	public static int f_share_dialog = 2131558762;
	public static int fragment_share = 2131558813;
	public static int fragment_share_item = 2131558814;
	public static int global_f_share_dialog = 2131558933;
	public static int global_timepicker_popup = 2131558955;
	public static int layout_common_free_dialog = 2131559174;
	/**
	 * The six messenger_button_send fields hold six separate consecutive ids, 2131559393 to
	 * 2131559398. Choosing a variant means choosing a field by name, since the order of the values
	 * follows the names and not any size or colour ranking.
	 */
	public static int messenger_button_send_blue_large = 2131559393;
	public static int messenger_button_send_blue_round = 2131559394;
	public static int messenger_button_send_blue_small = 2131559395;
	public static int messenger_button_send_white_large = 2131559396;
	public static int messenger_button_send_white_round = 2131559397;
	public static int messenger_button_send_white_small = 2131559398;
	/**
	 * The notification_ fields run from 2131559488 to 2131559502 with no gaps across these fifteen
	 * names. Reassigning one of them would redirect every reader to another layout, because the
	 * fields are mutable.
	 */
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
	public static int select_dialog_item_material = 2131559742;
	public static int select_dialog_multichoice_material = 2131559743;
	public static int select_dialog_singlechoice_material = 2131559744;
	public static int share_instruct_item = 2131559747;
	public static int share_instruct_layout = 2131559748;
	public static int simple_picker_pop = 2131559752;
	public static int simple_wheel_popup = 2131559754;
	public static int support_simple_spinner_dropdown_item = 2131559767;
	/**
	 * The name is written exactly as declared. Any code or XML that refers to this field must use
	 * the same spelling.
	 */
	public static int test_pirkcer_free_head = 2131559777;
	public static int time_picker_data_str = 2131559791;
	public static int time_picker_three = 2131559792;
	public static int timepicker_popup = 2131559793;
	public static int tone_share = 2131559803;
	public static int tone_share_item = 2131559804;
	public static int triple_wheel_popup = 2131559831;
	public static int v_common_dialog = 2131559833;
	public static int v_common_pop_list_item = 2131559834;
	public static int v_common_popup_title_bar = 2131559835;
	public static int v_common_single_choice_popup = 2131559836;
	public static int v_common_title_bar = 2131559838;
	public static int v_drop_down_list_footer = 2131559839;
	public static int v_drop_down_list_header = 2131559840;
	public static int v_search_city_index = 2131559842;
	public static int v_share = 2131559843;
	public static int v_share_edit_dialog = 2131559844;
	public static int v_share_item = 2131559845;
	public static int view_alert_dialog = 2131559848;
	/**
	 * 2131559881 is the largest id in this class, which fits its place at the end of the
	 * alphabetical order.
	 */
	public static int view_long_press_dialog_btn = 2131559881;
}
