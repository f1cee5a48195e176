/*
 * Maps drawable resource names to the int ids that Android drawable lookups take, in name order
 * with rising ids. Several other prefixes come first with widely spaced ids. Then comes a run of
 * login_ entries that rises by one, then two more spaced entries. Fields are static and not final,
 * so they are read at runtime and cannot be switch case labels.
 */
package com.didi.unifylogin.network;

public final class R$drawable {
    /**
     * The three bottom_sheet_dialog ids are consecutive, 2131231099 to 2131231101, but the next
     * entry jumps to 2131231341, so ids cannot be derived by offset.
     */
    public static int bottom_sheet_dialog_bg = 2131231099;
    public static int bottom_sheet_dialog_btn_neg = 2131231100;
    public static int bottom_sheet_dialog_btn_pos = 2131231101;
    public static int common_dialog_negative_btn_bg = 2131231341;
    public static int common_dialog_positive_btn_bg = 2131231342;
    public static int confirm_change_phone_img = 2131231399;
    public static int diy_login_unify_icon_pre_phone = 2131231589;
    public static int driver_sdk_ic_bottom_dialog_close = 2131231632;
    public static int driver_sdk_shape_bg_common_dialog = 2131231667;
    public static int global_compass_no_bg = 2131231947;
    /**
     * login_unifiy sorts before login_unify since 'i' is below 'y'. Keep the spelling as it
     * stands, because callers reference the field by this exact name.
     */
    public static int login_unifiy_icon_third_party_99 = 2131233100;
    public static int login_unify_bg_delete_account_failed_item_shadow = 2131233101;
    public static int login_unify_bg_delete_account_shadow = 2131233102;
    public static int login_unify_bg_login_alert_dialog = 2131233103;
    public static int login_unify_bg_login_alert_dialog_passenger_style = 2131233104;
    public static int login_unify_bg_login_pre_phone = 2131233105;
    public static int login_unify_bottom_bg_login_pre_phone = 2131233106;
    public static int login_unify_icon_delete_account_failed = 2131233107;
    public static int login_unify_icon_new_graphical_number = 2131233108;
    public static int login_unify_icon_pre_face = 2131233109;
    public static int login_unify_icon_pre_face_law = 2131233110;
    public static int login_unify_icon_right = 2131233111;
    public static int login_unify_icon_right_arrow = 2131233112;
    public static int login_unify_icon_switch_country = 2131233113;
    public static int login_unify_img_avatar = 2131233114;
    public static int login_unify_img_back_normal = 2131233115;
    public static int login_unify_img_captcha_default = 2131233116;
    /**
     * reason_brazil_normal and _selected come before reason_normal and reason_selected since 'b'
     * is below 'n' and 's', taking 2131233117 and 2131233118.
     */
    public static int login_unify_img_checkbox_delete_account_reason_brazil_normal = 2131233117;
    public static int login_unify_img_checkbox_delete_account_reason_brazil_selected = 2131233118;
    public static int login_unify_img_checkbox_delete_account_reason_normal = 2131233119;
    public static int login_unify_img_checkbox_delete_account_reason_selected = 2131233120;
    /**
     * img_checkbox_normal follows the delete_account_reason checkboxes because 'n' sorts after
     * 'd'.
     */
    public static int login_unify_img_checkbox_normal = 2131233121;
    public static int login_unify_img_checkbox_pressed = 2131233122;
    public static int login_unify_img_country_search_clear = 2131233123;
    public static int login_unify_img_pwd_hide = 2131233124;
    public static int login_unify_img_pwd_show = 2131233125;
    public static int login_unify_loading_progress_bar = 2131233126;
    public static int login_unify_login_arrorw_blue = 2131233127;
    public static int login_unify_pacific_choice_pressed = 2131233128;
    public static int login_unify_selector_checkbox = 2131233129;
    public static int login_unify_selector_checkbox_delete_account_reason = 2131233130;
    public static int login_unify_selector_checkbox_delete_account_reason_brazil = 2131233131;
    public static int login_unify_selector_code_edit_bg = 2131233132;
    public static int login_unify_selector_edit_bg = 2131233133;
    /**
     * gradual_orange comes before plain orange since 'g' is below 'o'. Both btn selectors come
     * before the next_button ones because 't' in btn is below 'u' in button.
     */
    public static int login_unify_selector_next_btn_gradual_orange = 2131233134;
    public static int login_unify_selector_next_btn_orange = 2131233135;
    public static int login_unify_selector_next_button = 2131233136;
    public static int login_unify_selector_next_button_color = 2131233137;
    public static int login_unify_shape_bg_delete_account_reason_edittext_passenger_style = 2131233138;
    /**
     * Within shape_btn, gradual_orange_nor again comes first, then orange_disable, orange_nor and
     * orange_press, in the letter order of their last word.
     */
    public static int login_unify_shape_btn_gradual_orange_nor = 2131233139;
    public static int login_unify_shape_btn_orange_disable = 2131233140;
    public static int login_unify_shape_btn_orange_nor = 2131233141;
    public static int login_unify_shape_btn_orange_press = 2131233142;
    /**
     * shape_bts_ follows shape_btn_ because 's' is above 'n'; the gray and orange box variants
     * keep that letter order.
     */
    public static int login_unify_shape_bts_btn_gray_box_nor = 2131233143;
    public static int login_unify_shape_bts_btn_orange_box_nor = 2131233144;
    public static int login_unify_shape_delete_account_fail_item_point = 2131233145;
    public static int login_unify_shape_delete_account_item_point = 2131233146;
    public static int login_unify_shape_delete_account_item_point_passenger_style = 2131233147;
    public static int login_unify_shape_edit_bg_focused = 2131233148;
    public static int login_unify_shape_edit_bg_normal = 2131233149;
    public static int login_unify_shape_edit_text_cursor = 2131233150;
    public static int login_unify_shape_next_button_disable = 2131233151;
    public static int login_unify_shape_next_button_normal = 2131233152;
    public static int login_unify_shape_next_button_press = 2131233153;
    public static int login_unify_shape_retry_get_code_btn = 2131233154;
    /**
     * The login_ run ends at 2131233154. one_login_unify_icon_pre_phone jumps to 2131234235 and
     * sorts after all login_ names since 'o' is above 'l'.
     */
    public static int one_login_unify_icon_pre_phone = 2131234235;
    public static int radius_border_shape = 2131234540;

    private R$drawable() {
    }
}
