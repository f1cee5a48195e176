/*
 * Holds int identifiers for string resources, one public static field per string, which other code
 * passes to Android resource lookups such as getString or setText to fetch the text. The class has
 * no logic and no state beyond these fields. Each value must match its entry in the compiled
 * resource table, or a lookup returns a different string or throws Resources.NotFoundException.
 */
package com.didi.map.sdk.landscape;

/**
 * Declared final with a private constructor, so it works only as a namespace of identifiers and
 * can be neither subclassed nor instantiated.
 */
public final class R$string {
    /**
     * The fields are static but not final, so they are not compile-time constants. Every use reads
     * the current value at runtime, and none can serve as a switch case label. Any code may also
     * reassign one, which would redirect every later lookup through that field.
     */
    public static int abc_action_bar_home_description = 2131953668;
    public static int abc_action_bar_up_description = 2131953669;
    public static int abc_action_menu_overflow_description = 2131953670;
    public static int abc_action_mode_done = 2131953671;
    public static int abc_activity_chooser_view_see_all = 2131953672;
    public static int abc_activitychooserview_choose_application = 2131953673;
    public static int abc_capital_off = 2131953674;
    public static int abc_capital_on = 2131953675;
    public static int abc_menu_alt_shortcut_label = 2131953676;
    public static int abc_menu_ctrl_shortcut_label = 2131953677;
    public static int abc_menu_delete_shortcut_label = 2131953678;
    public static int abc_menu_enter_shortcut_label = 2131953679;
    public static int abc_menu_function_shortcut_label = 2131953680;
    public static int abc_menu_meta_shortcut_label = 2131953681;
    public static int abc_menu_shift_shortcut_label = 2131953682;
    public static int abc_menu_space_shortcut_label = 2131953683;
    public static int abc_menu_sym_shortcut_label = 2131953684;
    public static int abc_prepend_shortcut_label = 2131953685;
    public static int abc_search_hint = 2131953686;
    public static int abc_searchview_description_clear = 2131953687;
    public static int abc_searchview_description_query = 2131953688;
    public static int abc_searchview_description_search = 2131953689;
    public static int abc_searchview_description_submit = 2131953690;
    public static int abc_searchview_description_voice = 2131953691;
    public static int abc_shareactionprovider_share_with = 2131953692;
    public static int abc_shareactionprovider_share_with_application = 2131953693;
    public static int abc_toolbar_collapse_description = 2131953694;
    public static int airport = 2131953716;
    public static int alert_cancel = 2131953717;
    public static int alert_checkbox_text = 2131953718;
    public static int alert_gps_text = 2131953719;
    public static int alert_gps_title = 2131953720;
    /**
     * Within a run of names the values rise in step with the alphabet, but not always by one.
     * alert_gps_title is 2131953720 and alert_open is 2131953722, so no field here holds
     * 2131953721. Never derive an identifier by adding one to a neighbor.
     */
    public static int alert_open = 2131953722;
    public static int alert_setting = 2131953723;
    public static int alert_wifi_and_gps_unopened_text = 2131953724;
    public static int alert_wifi_unopened_text = 2131953725;
    public static int app_name = 2131953731;
    public static int ata = 2131953741;
    public static int back = 2131953766;
    public static int base_one_address_from = 2131953768;
    public static int base_one_address_input_company = 2131953769;
    public static int base_one_address_input_home = 2131953770;
    public static int base_one_address_search_hot_group_name = 2131953771;
    public static int base_one_address_search_hot_group_name_without_star = 2131953772;
    public static int base_one_address_to = 2131953773;
    public static int cancel = 2131953847;
    public static int china_mobile = 2131953894;
    public static int china_telecom = 2131953895;
    public static int china_unicom = 2131953896;
    public static int city_group_hot = 2131953899;
    public static int confirm = 2131953958;
    public static int content_description_close = 2131953971;
    public static int denied_permission_toast = 2131954069;
    public static int dialog_btn_good_comment = 2131954240;
    public static int dialog_btn_next_time_comment = 2131954241;
    public static int dialog_btn_reject = 2131954242;
    public static int dialog_remember_select = 2131954253;
    /**
     * The drop_down_list_ entries hold seven adjacent values, 2131954399 through 2131954405.
     * Callers should still name each field directly, since nothing in this class guarantees that
     * spacing.
     */
    public static int drop_down_list_footer_default_text = 2131954399;
    public static int drop_down_list_footer_loading_text = 2131954400;
    public static int drop_down_list_footer_no_more_text = 2131954401;
    public static int drop_down_list_header_default_text = 2131954402;
    public static int drop_down_list_header_loading_text = 2131954403;
    public static int drop_down_list_header_pull_text = 2131954404;
    public static int drop_down_list_header_release_text = 2131954405;
    public static int exit_tip = 2131954432;
    public static int guide_i_know = 2131954600;
    public static int guide_page_two_title = 2131954602;
    public static int link_word = 2131954953;
    public static int locate_how_to_open = 2131954961;
    public static int locate_net_error_txt = 2131954962;
    public static int locate_net_failed_txt = 2131954963;
    public static int locate_pem_instruct = 2131954964;
    public static int locate_pem_txt = 2131954965;
    public static int movistart = 2131955447;
    public static int now = 2131955557;
    public static int permission_camera = 2131956622;
    public static int permission_microphone = 2131956633;
    public static int search_menu_title = 2131956907;
    public static int setting = 2131956919;
    public static int star = 2131957069;
    public static int status_bar_notification_info_overflow = 2131957081;
    /**
     * The string_ fields sort after the named ones yet hold the lowest values in the class, from
     * 2131951616 up to 2131953661. All of these are below abc_action_bar_home_description at
     * 2131953668, so ordering by name says nothing about ordering by value.
     */
    public static int string_7f130000 = 2131951616;
    public static int string_7f130013 = 2131951635;
    public static int string_7f13001f = 2131951647;
    public static int string_7f130039 = 2131951673;
    public static int string_7f130091 = 2131951761;
    public static int string_7f13009a = 2131951770;
    public static int string_7f130326 = 2131952422;
    public static int string_7f1306dc = 2131953372;
    public static int string_7f1306e5 = 2131953381;
    public static int string_7f1306ed = 2131953389;
    public static int string_7f1306ef = 2131953391;
    public static int string_7f1306f0 = 2131953392;
    public static int string_7f1306ff = 2131953407;
    public static int string_7f130719 = 2131953433;
    public static int string_7f130732 = 2131953458;
    public static int string_7f130746 = 2131953478;
    public static int string_7f130759 = 2131953497;
    public static int string_7f13075b = 2131953499;
    public static int string_7f130791 = 2131953553;
    public static int string_7f13079a = 2131953562;
    public static int string_7f1307bf = 2131953599;
    public static int string_7f1307ca = 2131953610;
    public static int string_7f1307ce = 2131953614;
    public static int string_7f1307f5 = 2131953653;
    public static int string_7f1307f6 = 2131953654;
    public static int string_7f1307fd = 2131953661;
    public static int telcel = 2131957117;
    /**
     * The time_picker_ entries run from 2131957136 to 2131957142, consecutive and in name order.
     * Reference each one by its field rather than offsetting from time_picker_cancel, because a
     * change in the resource set could shift any single value.
     */
    public static int time_picker_cancel = 2131957136;
    public static int time_picker_date_format = 2131957137;
    public static int time_picker_hour = 2131957138;
    public static int time_picker_leave_day = 2131957139;
    public static int time_picker_min = 2131957140;
    public static int time_picker_now = 2131957141;
    public static int time_picker_yes = 2131957142;
    public static int title_activity_main = 2131957163;
    public static int title_activity_sctx_demo = 2131957164;
    public static int today = 2131957189;

    /**
     * This empty constructor is the only one declared, so no instance can be created from outside
     * and all access goes through the static fields.
     */
    private R$string() {
    }
}
