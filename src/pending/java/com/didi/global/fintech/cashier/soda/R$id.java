/*
 * Maps view names to the int ids that layouts give their views and that code uses to find those
 * views. The fields are public static but not final, so any code can reassign them. Values rise
 * with name order but leave gaps, so an id can never be worked out from another by adding an
 * offset.
 */
package com.didi.global.fintech.cashier.soda;

public final class R$id {

    public static int _pay_item_space_2dp = 2131361836;

    public static int _paysel_v2_bottom_space = 2131361837;

    public static int activity_soda_root_view = 2131361925;

    public static int fl_nsv_center = 2131363308;

    public static int gc_cashier_net_err_vb = 2131363463;

    public static int gc_net_err_vb = 2131363468;

    public static int gc_title_bar = 2131363506;

    /**
     * Same value as layout_bottom_container in the threeds id table, so a lookup with either
     * constant finds the same view.
     */
    public static int layout_bottom_container = 2131364472;

    /**
     * Also shares its value with the threeds layout_header_container, so the two constants are
     * interchangeable.
     */
    public static int layout_header_container = 2131364488;

    public static int layout_nsv_container = 2131364495;

    public static int pay_group_content_container = 2131365585;

    public static int pay_group_divider = 2131365586;

    public static int pay_group_header_container = 2131365587;

    public static int pay_group_icon = 2131365588;

    public static int pay_group_title = 2131365589;

    public static int pay_item_action_arrow_container = 2131365590;

    public static int pay_item_action_arrow_icon = 2131365591;

    public static int pay_item_action_arrow_txt = 2131365592;

    public static int pay_item_action_radio = 2131365593;

    public static int pay_item_action_topup = 2131365594;

    public static int pay_item_format_balance = 2131365595;

    public static int pay_item_icon = 2131365596;

    public static int pay_item_labels_container = 2131365597;

    public static int pay_item_logos_container = 2131365598;

    public static int pay_item_root_view = 2131365599;

    public static int pay_item_sign_guide_stub = 2131365600;

    /**
     * The values skip numbers around here, as pay_item_subtitle_price is followed by a gap before
     * pay_item_title, so each constant must be used by name.
     */
    public static int pay_item_subtitle = 2131365602;

    public static int pay_item_subtitle_price = 2131365603;

    public static int pay_item_title = 2131365605;

    public static int pay_main_group_root_container = 2131365608;

    public static int pay_method_content_container = 2131365609;

    public static int pay_method_scroll_view = 2131365610;

    public static int paysel_barrier = 2131365656;

    public static int paysel_v2_group_container = 2131365674;

    public static int soda_pay_method_bottom_container = 2131366282;

    public static int soda_pay_method_confirm_btn = 2131366283;

    public static int soda_pay_method_empty_iv_icon = 2131366284;

    public static int soda_pay_method_empty_tv_sub_title = 2131366285;

    public static int soda_pay_method_empty_tv_title = 2131366286;

    public static int soda_pay_method_ll_content_title = 2131366287;

    public static int soda_pay_method_page_container = 2131366288;

    public static int soda_pay_method_root_container = 2131366289;

    public static int soda_pay_method_tabLayout = 2131366290;

    public static int soda_pay_method_tv_content_desc = 2131366291;

    public static int soda_pay_method_viewPager = 2131366292;

    public static int tv_more = 2131367263;

    /**
     * No instances are made; the ids are only read through the static fields.
     */
    private R$id() {
    }
}
