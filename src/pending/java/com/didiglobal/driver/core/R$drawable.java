/*
 * Integer handles for drawable resources: backgrounds, icons, selector and shape drawables, arrows
 * and dots for dialogs, privacy and permission screens, QR scanning, pop-ups and the status bar.
 * Values are unique and ascend with declaration order, so two fields name the same image only if
 * their ints are equal. The fields are public static but not final, so a reassignment anywhere
 * changes what every later reader gets.
 */
package com.didiglobal.driver.core;

public final class R$drawable {
    public static int avater_stroke = 2131230962;
    public static int bg_driver_info_item_selector = 2131230995;
    public static int bg_launcher_activity = 2131231009;
    public static int bg_msg_box_item = 2131231014;
    public static int bg_pop = 2131231021;
    public static int bg_slide_button = 2131231041;
    public static int bg_start = 2131231042;
    public static int bg_update_dialog_icon = 2131231046;
    public static int contacts_bottom_bar_bg = 2131231400;
    public static int contacts_no_data = 2131231401;
    public static int dialog_button_selector = 2131231560;
    public static int dialog_warning_icon = 2131231567;
    public static int driver_change_titlebar_left_arrow = 2131231600;
    /**
     * The normal and select check box icons are separate handles, so showing a checked or
     * unchecked box means choosing between these two values.
     */
    public static int driver_dialog_icon_check_box_normal = 2131231601;
    public static int driver_dialog_icon_check_box_select = 2131231602;
    public static int driver_no_data_icon = 2131231603;
    public static int driver_privacy_disclosure_99_background = 2131231604;
    public static int driver_privacy_disclosure_global_background = 2131231605;
    public static int driver_privacy_location_icon = 2131231606;
    public static int driver_privacy_notification_icon = 2131231607;
    public static int driver_privacy_page_back = 2131231608;
    public static int driver_privacy_phone_icon = 2131231609;
    public static int driver_sdk_bg_custom_white_btn = 2131231610;
    public static int driver_sdk_button_im_tips = 2131231611;
    /**
     * Disabled, normal and pressed orange button images each have their own handle, apart from
     * driver_sdk_selector_orange_button further down.
     */
    public static int driver_sdk_button_orange_disable = 2131231612;
    public static int driver_sdk_button_orange_normal = 2131231613;
    public static int driver_sdk_button_orange_pressed = 2131231614;
    public static int driver_sdk_checkbox_unselected = 2131231615;
    public static int driver_sdk_dialog_button_cancel_normal = 2131231623;
    public static int driver_sdk_dialog_button_selector = 2131231631;
    public static int driver_sdk_ic_bottom_dialog_close = 2131231632;
    public static int driver_sdk_icon_bg = 2131231633;
    public static int driver_sdk_icon_down = 2131231634;
    public static int driver_sdk_icon_info = 2131231635;
    public static int driver_sdk_icon_light_off = 2131231636;
    public static int driver_sdk_icon_light_on = 2131231637;
    public static int driver_sdk_icon_not_tips_selected = 2131231639;
    public static int driver_sdk_icon_ok = 2131231640;
    /**
     * The QR input icon comes as normal, pressed and selector handles; the selector has its own
     * value and is not equal to either state.
     */
    public static int driver_sdk_icon_qrinput_normal = 2131231641;
    public static int driver_sdk_icon_qrinput_pressed = 2131231642;
    public static int driver_sdk_icon_qrinput_selector = 2131231643;
    /**
     * Scan failure and success icons are separate handles with adjacent values 2131231644 and
     * 2131231645.
     */
    public static int driver_sdk_icon_scan_failure = 2131231644;
    public static int driver_sdk_icon_scan_succeed = 2131231645;
    public static int driver_sdk_icon_scanline = 2131231646;
    public static int driver_sdk_qr_scan_grid = 2131231660;
    public static int driver_sdk_selector_orange_button = 2131231661;
    public static int driver_sdk_shape_bg_common_dialog = 2131231667;
    /**
     * Disabled, normal and pressed white-button shapes sit next to
     * driver_sdk_txt_color_custom_white_btn, which is also declared here as a drawable handle.
     */
    public static int driver_sdk_shape_bg_custom_white_btn_disable = 2131231668;
    public static int driver_sdk_shape_bg_custom_white_btn_normal = 2131231669;
    public static int driver_sdk_shape_bg_custom_white_btn_pressed = 2131231670;
    public static int driver_sdk_txt_color_custom_white_btn = 2131231671;
    public static int driver_sdk_upgrade_title_bg = 2131231672;
    public static int global_driver_arrow = 2131231950;
    public static int guide_view_bg = 2131232202;
    public static int icon_delivery_no_data = 2131232616;
    public static int icon_home_personal_man = 2131232635;
    public static int icon_launcher = 2131232642;
    public static int icon_order_msg_end = 2131232659;
    public static int icon_order_msg_start = 2131232660;
    /**
     * One pop-up arrow per direction; showing the arrow on a given side means passing the handle
     * whose suffix names that side.
     */
    public static int icon_pop_arrow_down = 2131232665;
    public static int icon_pop_arrow_left = 2131232666;
    public static int icon_pop_arrow_right = 2131232667;
    public static int icon_pop_arrow_up = 2131232668;
    public static int img_right_arrow_normal = 2131233014;
    public static int location_permission_bg = 2131233093;
    public static int location_permission_dialog_handle = 2131233094;
    public static int location_permission_dialog_loc = 2131233095;
    public static int location_permission_dialog_mask_shape = 2131233096;
    /**
     * Numbered location permission labels 01 and 02 are two distinct images.
     */
    public static int location_permission_label_01 = 2131233097;
    public static int location_permission_label_02 = 2131233098;
    public static int location_permission_prominent_bg_shape = 2131233099;
    public static int main_announce_list_broadcast_speaker = 2131233163;
    public static int one_login_driver_home_bg = 2131234221;
    public static int one_login_icon_home = 2131234222;
    public static int search_no_result = 2131234597;
    public static int setting_item_divider_line = 2131234622;
    public static int shape_bg_orange_line = 2131234640;
    /**
     * shape_red_dot and unread_red_dot are different handles, 2131234756 and 2131235021, so
     * swapping one for the other changes which image is shown.
     */
    public static int shape_red_dot = 2131234756;
    public static int slider_btn_hand_tips = 2131234784;
    /**
     * The status bar arrow comes in nor and pre variants, each its own handle.
     */
    public static int status_bar_arrow_nor = 2131234794;
    public static int status_bar_arrow_pre = 2131234795;
    public static int status_bar_bg = 2131234796;
    public static int unread_red_dot = 2131235021;

    private R$drawable() {
    }
}
