/*
 * Holds integer layout resource ids for the cashier core screens: activities, installment
 * fragments, a pay-result dialog and reusable cashier views. A caller passes one of these to an
 * inflater or setContentView. Since the fields are public and not final, the value used is
 * whatever is current when it is read.
 */
package com.didi.global.fintech.cashier.core;

public final class R$layout {
    private R$layout() {}

    public static int activity_base_cashier = 2131558452;

    public static int activity_drawer_style_webview = 2131558472;

    public static int activity_global_cashier_confirm_pay = 2131558480;

    public static int activity_global_cashier_main = 2131558482;

    public static int activity_global_cashier_plans_info = 2131558483;

    public static int activity_global_cashier_result = 2131558484;

    public static int activity_global_cashier_trans = 2131558485;

    public static int fragment_card_installment = 2131558775;

    public static int fragment_empty_installment = 2131558780;

    public static int fragment_pix_credit_installment = 2131558812;

    public static int gc_pay_flow_dlg_pay_result = 2131558875;

    public static int view_global_cashier = 2131559858;

    public static int view_global_cashier_policy = 2131559865;

    public static int view_global_cashier_redirect = 2131559866;

    public static int view_global_cashier_result = 2131559867;

    public static int view_installment_additional_info = 2131559872;

    public static int view_item_plan = 2131559880;
}
