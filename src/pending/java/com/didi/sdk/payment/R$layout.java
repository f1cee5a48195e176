/*
 * Maps layout resource names to the integer IDs that inflate and setContentView calls take; every
 * value shares the upper 16 bits 0x7f0d and increases with the ASCII order of the names.
 */
package com.didi.sdk.payment;

public final class R$layout {
    /**
     * card_expire_intercept_dialog and its _content sibling are two distinct layouts with adjacent
     * IDs, 0x7f0d00d0 and 0x7f0d00d1, and each is inflated by its own ID.
     */
    public static int card_expire_intercept_dialog = 0x7f0d00d0;
    public static int card_expire_intercept_dialog_content = 0x7f0d00d1;
    public static int global_wallet_paymethod_list_card = 0x7f0d022d;
    public static int one_payment_activity_enterprise_payment = 0x7f0d04bd;
    public static int one_payment_activity_enterprise_payment_list = 0x7f0d04be;
    public static int one_payment_activity_global_balance_main = 0x7f0d04bf;
    public static int one_payment_activity_global_paymethod_list_top = 0x7f0d04c0;
    public static int one_payment_activity_global_paymethod_select_list = 0x7f0d04c1;
    public static int one_payment_activity_global_paymethod_setting_list = 0x7f0d04c2;
    public static int one_payment_activity_global_paypal_detail = 0x7f0d04c3;
    public static int one_payment_adapter_enterprise_list_item = 0x7f0d04c4;
    public static int one_payment_layout_retry = 0x7f0d04d2;
    public static int one_payment_layout_title_bar = 0x7f0d04d3;
    public static int one_payment_search_view = 0x7f0d04d4;
    public static int one_payment_v_global_balance_cardview = 0x7f0d04d5;
    public static int one_payment_v_global_balance_topup_method_card = 0x7f0d04d6;
    public static int one_payment_v_global_balance_topup_view = 0x7f0d04d7;
    public static int one_payment_v_global_pay_list_expand_shrink = 0x7f0d04d8;
    public static int one_payment_v_global_paymethod_select = 0x7f0d04d9;
    public static int one_payment_v_global_paymethod_setting = 0x7f0d04da;
    public static int pay_way_enterprise = 0x7f0d04f7;
    public static int pay_way_select_off_icon = 0x7f0d04f8;
    /**
     * payment_activity_gpay_method_select and its _new variant are independent layouts, 0x7f0d04fa
     * and 0x7f0d04fb; which one a screen shows depends only on which ID the caller passes.
     */
    public static int payment_activity_gpay_method_select = 0x7f0d04fa;
    public static int payment_activity_gpay_method_select_new = 0x7f0d04fb;
    public static int payment_addcard_list_dialog = 0x7f0d04fc;
    public static int payment_bottom_card_list_dialog = 0x7f0d04fd;
    /**
     * The payment_paysel_ layouts from 0x7f0d04fe to 0x7f0d0509 are twelve consecutive IDs. Since
     * every field is a bare int, passing one where a view or drawable ID is expected compiles
     * without error and fails only at run time.
     */
    public static int payment_paysel_addcard_item_view = 0x7f0d04fe;
    public static int payment_paysel_balance_item_view = 0x7f0d04ff;
    public static int payment_paysel_card_item_view = 0x7f0d0500;
    public static int payment_paysel_frozen_module_view = 0x7f0d0501;
    public static int payment_paysel_item_container = 0x7f0d0502;
    public static int payment_paysel_main_group_view = 0x7f0d0503;
    public static int payment_paysel_net_error_view = 0x7f0d0504;
    public static int payment_paysel_other_group_view = 0x7f0d0505;
    public static int payment_paysel_pop_guide_view = 0x7f0d0506;
    public static int payment_paysel_pop_sofi_guide_view = 0x7f0d0507;
    public static int payment_paysel_show_more = 0x7f0d0508;
    public static int payment_paysel_third_item_view = 0x7f0d0509;

    private R$layout() {
    }
}
