/*
 * Maps layout resource names to int ids that code uses to inflate views or set a screen's content.
 * The values rise with name order but are not one continuous run, so each layout must be
 * referenced by its own constant.
 */
package com.didi.global.fintech.cashier.soda;

public final class R$layout {

    public static int activity_soda_payments = 2131558531;

    public static int gc_soda_activity_pay_method = 2131558892;

    public static int gc_soda_pay_method_item_view_addcard = 2131558893;

    public static int gc_soda_pay_method_item_view_balance = 2131558894;

    public static int gc_soda_pay_method_item_view_card = 2131558895;

    public static int gc_soda_pay_method_item_view_other = 2131558896;

    public static int gc_soda_pay_method_item_view_show_more = 2131558897;

    public static int gc_soda_pay_method_main_group_view = 2131558898;

    public static int gc_soda_pay_method_no_tab = 2131558899;

    public static int gc_soda_pay_method_other_group_view = 2131558900;

    public static int gc_soda_pay_method_page_content = 2131558901;

    public static int gc_soda_pay_method_page_empty = 2131558902;

    public static int gc_soda_pay_method_tab = 2131558903;

    /**
     * The view_ entries sit far from the gc_soda_ block, so no id can be computed from its
     * neighbour.
     */
    public static int view_soda_pay_sync = 2131559888;

    public static int view_soda_payments = 2131559889;

    private R$layout() {
    }
}
