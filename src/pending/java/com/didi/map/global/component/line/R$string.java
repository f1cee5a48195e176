/*
 * Holds integer identifiers for Android string resources as public static fields of a holder class
 * that is never instantiated. Each value is meant to be used where Android expects a string
 * resource id, so the field name is the only link between calling code and the text. The fields
 * are not final, so they are shared mutable state: any reassignment is seen by every later reader.
 * Because they are not constant variables, the Java compiler cannot inline them into callers.
 * Values rise strictly in declaration order and none repeats.
 */
package com.didi.map.global.component.line;

/**
 * The class is final and has only a private constructor, so it cannot be subclassed or created.
 * Its fields are reached statically, as R$string.app_name.
 */
public final class R$string {
    /**
     * The first block uses names made of a prefix and a hex-like suffix, and they must be kept
     * exactly as they are, since renaming one breaks every reference to it by name. Their ids are
     * sparse: 2131951616 is followed by 2131951635, a step of 19.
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
    /**
     * From here the abc_ ids run without gaps from 2131953668 through 2131953694, one per field,
     * so the order of these lines matches the order of their values.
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
    /**
     * The names continue alphabetically with their ids still ascending. Skipped numbers, such as
     * the step from 2131953694 to 2131953716, have no field here.
     */
    public static int airport = 2131953716;
    public static int alert_cancel = 2131953717;
    public static int alert_checkbox_text = 2131953718;
    public static int alert_gps_text = 2131953719;
    public static int alert_gps_title = 2131953720;
    /**
     * 2131953721 is skipped between alert_gps_title and alert_open, so ids cannot be worked out by
     * counting fields.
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
    /**
     * The three operator names share consecutive ids, 2131953894 to 2131953896.
     */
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
     * The drop_down_list header and footer texts take seven consecutive ids, 2131954399 to
     * 2131954405, with the footers first as sorted by name.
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
    /**
     * The two permission labels sit apart at 2131956622 and 2131956633, a gap of 11.
     */
    public static int permission_camera = 2131956622;
    public static int permission_microphone = 2131956633;
    public static int search_menu_title = 2131956907;
    public static int setting = 2131956919;
    public static int star = 2131957069;
    public static int status_bar_notification_info_overflow = 2131957081;
    public static int telcel = 2131957117;
    /**
     * The seven time_picker labels occupy 2131957136 to 2131957142 in name order, with cancel
     * lowest and yes highest.
     */
    public static int time_picker_cancel = 2131957136;
    public static int time_picker_date_format = 2131957137;
    public static int time_picker_hour = 2131957138;
    public static int time_picker_leave_day = 2131957139;
    public static int time_picker_min = 2131957140;
    public static int time_picker_now = 2131957141;
    public static int time_picker_yes = 2131957142;
    /**
     * today holds the largest id, 2131957189, well inside the int range, whose maximum is
     * 2147483647.
     */
    public static int today = 2131957189;

    /**
     * The constructor is private and empty, so no instance ever exists and the only state lives in
     * the static fields above.
     */
    private R$string() {
    }
}
