/*
 * Holds integer view ids for the payment-method screen, one public static non-final field per
 * name. Callers pass them to view lookups, so each int must stay in step with the ids used in the
 * layouts. As in the core package, the values ascend with the names.
 */
package com.didi.global.fintech.cashier.estimate;

public final class R$id {
    private R$id() {}

    /**
     * Names that begin with an underscore are ordinary fields like the rest.
     */
    public static int _pay_item_space_2dp = 2131361836;

    public static int _paysel_v2_bottom_space = 2131361837;

    public static int gc_net_err_vb = 2131363468;

    public static int gc_title_bar = 2131363506;

    public static int pay_group_content_container = 2131365585;

    public static int pay_group_divider = 2131365586;

    public static int pay_group_header_container = 2131365587;

    public static int pay_group_icon = 2131365588;

    public static int pay_group_title = 2131365589;

    /**
     * The pay_item ids share one prefix, so each names a part of a single payment item row.
     */
    public static int pay_item_action_arrow_container = 2131365590;

    public static int pay_item_action_arrow_icon = 2131365591;

    public static int pay_item_action_arrow_txt = 2131365592;

    public static int pay_item_action_radio = 2131365593;

    public static int pay_item_action_topup = 2131365594;

    public static int pay_item_format_balance = 2131365595;

    public static int pay_item_icon = 2131365596;

    public static int pay_item_labels_container = 2131365597;

    public static int pay_item_root_view = 2131365599;

    public static int pay_item_sign_guide_stub = 2131365600;

    public static int pay_item_subtitle = 2131365602;

    public static int pay_item_subtitle_price = 2131365603;

    public static int pay_item_title = 2131365605;

    public static int pay_main_group_root_container = 2131365608;

    public static int payment_paysel_loading = 2131365641;

    public static int payment_paysel_scroll_view = 2131365645;

    public static int paysel_barrier = 2131365656;

    public static int paysel_v2_content = 2131365673;

    public static int paysel_v2_group_container = 2131365674;

    /**
     * Has the same value as root_view in the core package's R$id, so both constants identify the
     * same view id.
     */
    public static int root_view = 2131366051;

    public static int tv_more = 2131367263;
}
