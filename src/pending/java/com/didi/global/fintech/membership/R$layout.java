/*
 * Lists the layout resource IDs used to build the package's screens, dialogs, list rows and views;
 * callers pass them to setContentView or LayoutInflater.inflate to create a view hierarchy. A
 * layout ID only picks which file is inflated, and the views inside are then found through R$id
 * values. The fields are static but not final, so they are read at run time.
 */
package com.didi.global.fintech.membership;

public final class R$layout {
    public static int activity_membership_main = 2131558505;
    public static int activity_mmb_retry = 2131558507;
    public static int activity_mmb_trans = 2131558508;
    public static int acty_device_management = 2131558540;
    public static int dialog_device_button = 2131558691;
    public static int dialog_device_management = 2131558692;
    public static int dialog_device_operate = 2131558693;
    public static int dialog_mmb_alert = 2131558711;
    public static int fnt_mmb_ui_custom_dialog_agreement = 2131558766;
    public static int fnt_mmb_ui_custom_dialog_fill_phone = 2131558767;
    public static int fnt_mmb_ui_custom_dialog_login_auth = 2131558768;
    public static int fnt_mmb_ui_custom_dialog_retain = 2131558769;
    public static int fnt_mmb_ui_custom_dialog_upgrade = 2131558770;
    public static int fnt_mmb_ui_dialog_biometric_item_login = 2131558771;
    public static int fnt_mmb_ui_dialog_biometric_item_operate = 2131558772;
    public static int fnt_mmb_ui_dialog_biometric_operation = 2131558773;
    public static int fragment_mmb_agreement = 2131558790;
    public static int fragment_mmb_biometric_bottom_text = 2131558791;
    public static int fragment_mmb_biometric_header = 2131558792;
    public static int fragment_mmb_biometric_login = 2131558793;
    public static int fragment_mmb_biometric_otp = 2131558794;
    public static int fragment_mmb_biometric_register = 2131558795;
    public static int fragment_mmb_captcha = 2131558796;
    public static int fragment_mmb_code = 2131558797;
    public static int fragment_mmb_landing_remind = 2131558798;
    public static int fragment_mmb_password = 2131558799;
    public static int fragment_mmb_phone = 2131558800;
    public static int fragment_mmb_phone_integrate = 2131558801;
    public static int fragment_mmb_pre_phone = 2131558802;
    public static int fragment_mmb_quick_item = 2131558803;
    public static int fragment_mmb_retrieve = 2131558804;
    public static int fragment_mmb_start = 2131558805;
    /**
     * fragment_mmb_terminal, fragment_mmb_terminal_btn and fragment_mmb_terminal_input_btn are
     * three layouts, 2131558806 to 2131558808. Inflating one gives only the views that file
     * declares, so an R$id lookup that works in one may return null in another.
     */
    public static int fragment_mmb_terminal = 2131558806;
    public static int fragment_mmb_terminal_btn = 2131558807;
    public static int fragment_mmb_terminal_input_btn = 2131558808;
    public static int item_device_management = 2131559116;
    public static int item_device_operate = 2131559117;
    public static int membership_bottom_drawer = 2131559385;
    public static int membership_container_activity = 2131559386;
    public static int membership_face_remind = 2131559387;
    public static int membership_fragment_country_list = 2131559388;
    public static int membership_fragment_country_search = 2131559389;
    public static int membership_full_screen_drawer = 2131559390;
    public static int membership_loading_view = 2131559391;
    public static int membership_title_view = 2131559392;
    /**
     * mmb_item_identity, mmb_item_identity_delete and mmb_item_identity_delete_item are distinct
     * layouts. Code that inflates a row must pass the one whose views it will look up afterwards.
     */
    public static int mmb_item_identity = 2131559399;
    public static int mmb_item_identity_delete = 2131559400;
    public static int mmb_item_identity_delete_item = 2131559401;
    public static int mmb_item_image_slider = 2131559402;
    public static int mmb_tab_custom_view = 2131559403;
    public static int viewholder_membership_country_list_item = 2131559934;

    private R$layout() {
    }
}
