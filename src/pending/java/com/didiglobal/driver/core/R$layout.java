/*
 * Integer handles for layout resources to be inflated for activities, dialogs, fragments, list
 * items and widgets; values are unique and ascend with declaration order.
 */
package com.didiglobal.driver.core;

public final class R$layout {
    public static int activity_app_start_crash_mock = 2131558449;
    public static int activity_contacts = 2131558461;
    public static int activity_gdhummer = 2131558478;
    public static int activity_start = 2131558532;
    public static int contacts_info_layout = 2131558631;
    public static int contacts_sord_key_item = 2131558633;
    public static int driver_change_title_left_view2 = 2131558733;
    public static int driver_data_empty_layout = 2131558734;
    public static int driver_sdk_activity_capture = 2131558735;
    /**
     * driver_sdk_activity_scanqr and driver_sdk_activity_scanqr_extend are two separate layouts,
     * so a change to one does not carry over to the other.
     */
    public static int driver_sdk_activity_scanqr = 2131558736;
    public static int driver_sdk_activity_scanqr_extend = 2131558737;
    /**
     * Three dialog layouts, base, common bottom and didi, each have their own handle; picking the
     * wrong one inflates a different view tree.
     */
    public static int driver_sdk_base_dialog_layout = 2131558738;
    public static int driver_sdk_common_bottom_dialog = 2131558739;
    public static int driver_sdk_didi_dialog = 2131558741;
    public static int driver_sdk_fragment_fusion = 2131558745;
    public static int driver_sdk_layout_qrscanner = 2131558746;
    public static int driver_sdk_titlebar_webactivity_right_im = 2131558760;
    public static int fragment_trip_end_secondary = 2131558823;
    public static int global_guide_check_button = 2131558934;
    public static int layout_brazil_login_activity = 2131559170;
    public static int layout_guide_pop = 2131559186;
    public static int layout_permission_guide_activity = 2131559201;
    /**
     * location_permission_fragment_layout and layout_permission_guide_activity are separate
     * layouts with different values.
     */
    public static int location_permission_fragment_layout = 2131559255;
    public static int slid_btn_tips = 2131559757;
    public static int sliding_button_view_v2 = 2131559758;
    public static int update_dialog_layout = 2131559832;
    public static int view_dirver_infor_menu_separator_line_separator = 2131559854;

    private R$layout() {
    }
}
