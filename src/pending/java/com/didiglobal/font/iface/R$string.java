/*
 * Holds a table of public static int constants keyed by field name, in the shape Android uses for
 * string resource identifiers; there is no logic, no instance state, and all access goes through
 * the class's static fields.
 */
package com.didiglobal.font.iface;

public final class R$string {
    /**
     * The private constructor stops instantiation, so these fields are only ever reached
     * statically through the class name.
     */
    private R$string() {
    }

    /**
     * The fields are not final, so any code can reassign them at runtime, and readers see the
     * current value rather than a copy inlined at compile time.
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
    /**
     * Values from the first field through abc_toolbar_collapse_description rise by exactly one per
     * field, forming one contiguous block.
     */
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
     * These last two values fall well outside that block, so code must not treat all the fields as
     * one unbroken range.
     */
    public static int search_menu_title = 2131956907;
    public static int status_bar_notification_info_overflow = 2131957081;
}
