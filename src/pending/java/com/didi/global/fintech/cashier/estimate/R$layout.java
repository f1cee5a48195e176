/*
 * Holds integer layout resource ids for the payment-method screens: full- and half-screen
 * activities, per-kind item views and group views. A caller passes one to an inflater; the main
 * group has both a plain and a v2 variant.
 */
package com.didi.global.fintech.cashier.estimate;

public final class R$layout {
    private R$layout() {}

    public static int gc_activity_cashier_pay_method = 2131558861;

    public static int gc_activity_cashier_pay_method_half_screen = 2131558862;

    public static int gc_pay_method_item_view_addcard = 2131558876;

    public static int gc_pay_method_item_view_balance = 2131558877;

    public static int gc_pay_method_item_view_card = 2131558878;

    public static int gc_pay_method_item_view_other = 2131558879;

    public static int gc_pay_method_item_view_show_more = 2131558880;

    public static int gc_pay_method_main_group_view = 2131558881;

    public static int gc_pay_method_main_group_view_v2 = 2131558882;

    public static int gc_pay_method_other_group_view = 2131558883;
}
