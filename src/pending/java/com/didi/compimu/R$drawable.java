/*
 * Holds one public static int for each drawable name, giving code a single place to read the
 * integer identifier that Android's resource lookup takes in place of the drawable itself. The
 * class has no behaviour of its own: callers read a field, such as R$drawable.mtrl_ic_error, and
 * pass the number to a resources or context call that returns the drawable. No state is shared
 * beyond these fields, and no call order is needed because every value is set when the class is
 * first initialized.
 */
package com.didi.compimu;

/**
 * The class is declared final and its only constructor is private, so it can be neither subclassed
 * nor created from outside. Its fields are reached only through the class name.
 */
public final class R$drawable
{
    
    /**
     * Being private, this constructor keeps other classes from making instances, which would carry
     * no data since every field is static. The super() call only runs Object's constructor.
     */
    private R$drawable() {
        super();
    }
    
    /**
     * The fields are static but not final, so none of them is a compile-time constant. Each read
     * loads the field's current value at run time instead of being copied into the calling code,
     * and no field can serve as a case label in a switch statement, because Java requires constant
     * expressions there.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230866;
    /**
     * Neighbouring fields here differ by exactly one: 2131230866 above and 2131230867 on this
     * line. That pattern does not hold across the whole class, so code must never derive one
     * identifier by adding an offset to another.
     */
    public static int abc_action_bar_item_background_material = 2131230867;
    public static int abc_btn_borderless_material = 2131230868;
    public static int abc_btn_check_material = 2131230869;
    public static int abc_btn_check_material_anim = 2131230870;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230871;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230872;
    public static int abc_btn_colored_material = 2131230873;
    public static int abc_btn_default_mtrl_shape = 2131230874;
    public static int abc_btn_radio_material = 2131230875;
    public static int abc_btn_radio_material_anim = 2131230876;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230877;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230878;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230879;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230880;
    public static int abc_cab_background_internal_bg = 2131230881;
    public static int abc_cab_background_top_material = 2131230882;
    public static int abc_cab_background_top_mtrl_alpha = 2131230883;
    public static int abc_control_background_material = 2131230884;
    public static int abc_dialog_material_background = 2131230885;
    public static int abc_edit_text_material = 2131230886;
    public static int abc_ic_ab_back_material = 2131230887;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230888;
    public static int abc_ic_clear_material = 2131230889;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230890;
    public static int abc_ic_go_search_api_material = 2131230891;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230892;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230893;
    public static int abc_ic_menu_overflow_material = 2131230894;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230895;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230896;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230897;
    public static int abc_ic_search_api_material = 2131230898;
    public static int abc_ic_voice_search_api_material = 2131230899;
    public static int abc_item_background_holo_dark = 2131230900;
    public static int abc_item_background_holo_light = 2131230901;
    public static int abc_list_divider_material = 2131230902;
    public static int abc_list_divider_mtrl_alpha = 2131230903;
    public static int abc_list_focused_holo = 2131230904;
    public static int abc_list_longpressed_holo = 2131230905;
    public static int abc_list_pressed_holo_dark = 2131230906;
    public static int abc_list_pressed_holo_light = 2131230907;
    public static int abc_list_selector_background_transition_holo_dark = 2131230908;
    public static int abc_list_selector_background_transition_holo_light = 2131230909;
    public static int abc_list_selector_disabled_holo_dark = 2131230910;
    public static int abc_list_selector_disabled_holo_light = 2131230911;
    public static int abc_list_selector_holo_dark = 2131230912;
    public static int abc_list_selector_holo_light = 2131230913;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230914;
    public static int abc_popup_background_mtrl_mult = 2131230915;
    public static int abc_ratingbar_indicator_material = 2131230916;
    public static int abc_ratingbar_material = 2131230917;
    public static int abc_ratingbar_small_material = 2131230918;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230919;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230920;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230921;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230922;
    public static int abc_scrubber_track_mtrl_alpha = 2131230923;
    public static int abc_seekbar_thumb_material = 2131230924;
    public static int abc_seekbar_tick_mark_material = 2131230925;
    public static int abc_seekbar_track_material = 2131230926;
    public static int abc_spinner_mtrl_am_alpha = 2131230927;
    public static int abc_spinner_textfield_background_material = 2131230928;
    /**
     * This is one place where the sequence breaks. abc_spinner_textfield_background_material is
     * 2131230928, while this field is 2131230931, so the two numbers in between belong to no field
     * of this class.
     */
    public static int abc_switch_thumb_material = 2131230931;
    public static int abc_switch_track_mtrl_alpha = 2131230932;
    public static int abc_tab_indicator_material = 2131230933;
    public static int abc_tab_indicator_mtrl_alpha = 2131230934;
    public static int abc_text_cursor_material = 2131230935;
    /**
     * The values skip again here, from 2131230935 on the line above to 2131230939. Any table keyed
     * by these numbers has to use the listed values themselves, not a position counted from the
     * first field.
     */
    public static int abc_textfield_activated_mtrl_alpha = 2131230939;
    public static int abc_textfield_default_mtrl_alpha = 2131230940;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230941;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230942;
    public static int abc_textfield_search_material = 2131230943;
    public static int abc_vector_test = 2131230944;
    /**
     * From here the values jump by larger steps. Names still run in alphabetical order and the
     * values still rise down the list, so sorting by name and sorting by value give the same
     * order.
     */
    public static int avd_hide_password = 2131230963;
    public static int avd_show_password = 2131230964;
    public static int btn_checkbox_checked_mtrl = 2131231119;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231120;
    public static int btn_checkbox_unchecked_mtrl = 2131231121;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231122;
    public static int btn_radio_off_mtrl = 2131231126;
    public static int btn_radio_off_to_on_mtrl_animation = 2131231127;
    public static int btn_radio_on_mtrl = 2131231128;
    public static int btn_radio_on_to_off_mtrl_animation = 2131231129;
    public static int design_fab_background = 2131231477;
    public static int design_ic_visibility = 2131231478;
    public static int design_ic_visibility_off = 2131231479;
    public static int design_password_eye = 2131231480;
    public static int design_snackbar_background = 2131231481;
    /**
     * The step from the field above, 2131231481, to this one, 2131232250, is several hundred. The
     * values are therefore sparse and are not indexes into any array defined in this class.
     */
    public static int ic_clock_black_24dp = 2131232250;
    public static int ic_keyboard_black_24dp = 2131232332;
    public static int ic_mtrl_checked_circle = 2131232489;
    public static int ic_mtrl_chip_checked_black = 2131232490;
    public static int ic_mtrl_chip_checked_circle = 2131232491;
    public static int ic_mtrl_chip_close_circle = 2131232492;
    /**
     * This field opens another large gap: the value moves from 2131232492 on the line above to
     * 2131233693 here.
     */
    public static int material_cursor_drawable = 2131233693;
    public static int material_ic_calendar_black_24dp = 2131233694;
    public static int material_ic_clear_black_24dp = 2131233695;
    public static int material_ic_edit_black_24dp = 2131233696;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131233697;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131233698;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131233699;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131233700;
    public static int material_ic_menu_arrow_down_black_24dp = 2131233701;
    public static int material_ic_menu_arrow_up_black_24dp = 2131233702;
    public static int mtrl_dialog_background = 2131233925;
    public static int mtrl_dropdown_arrow = 2131233926;
    public static int mtrl_ic_arrow_drop_down = 2131233927;
    public static int mtrl_ic_arrow_drop_up = 2131233928;
    public static int mtrl_ic_cancel = 2131233929;
    public static int mtrl_ic_error = 2131233930;
    public static int mtrl_popupmenu_background = 2131233932;
    public static int mtrl_tabs_default_indicator = 2131233934;
    /**
     * Every value in this class is distinct, so testing a drawable identifier for equality against
     * one of these fields matches at most one name.
     */
    public static int navigation_empty_icon = 2131233944;
    public static int notification_action_background = 2131233968;
    public static int notification_bg = 2131233969;
    public static int notification_bg_low = 2131233970;
    public static int notification_bg_low_normal = 2131233971;
    public static int notification_bg_low_pressed = 2131233972;
    public static int notification_bg_normal = 2131233973;
    public static int notification_bg_normal_pressed = 2131233974;
    public static int notification_icon_background = 2131233975;
    public static int notification_template_icon_bg = 2131233977;
    public static int notification_template_icon_low_bg = 2131233978;
    public static int notification_tile_bg = 2131233979;
    public static int notify_panel_notification_icon_bg = 2131233980;
    /**
     * This field is declared and typed like all the others. Nothing in this class sets it apart,
     * whatever its name suggests.
     */
    public static int test_custom_background = 2131234816;
    public static int tooltip_frame_dark = 2131234919;
    /**
     * This is the last and highest value in the class. Because the fields are not final, code that
     * assigns to any of them changes what every later reader sees, and the class offers no reset.
     */
    public static int tooltip_frame_light = 2131234920;
}
