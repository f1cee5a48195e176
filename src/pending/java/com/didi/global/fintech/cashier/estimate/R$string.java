/*
 * Holds integer string resource ids for the payment-method list, one public static non-final field
 * per name. Code resolves them through the app's resources to get the text, for example with
 * getString.
 */
package com.didi.global.fintech.cashier.estimate;

public final class R$string {
    private R$string() {}

    public static int Fintech_Payment_2503_iELM_Nfvb = 2131951860;

    public static int Fintech_Payment_2503_quNf_GBQg = 2131951861;

    public static int Fintech_Payment_Redesign__fRpZ = 2131951991;

    public static int Fintech_Payment_Redesign__pcNQ = 2131951992;

    public static int Fintech_Payment_Redesign__yFwp = 2131951993;

    public static int Fintech_Payment_update_Zmks_sEzw = 2131952358;

    public static int GRider_BR_lGgp_VvOq = 2131953028;

    public static int one_payment_global_paylist_add_paypay_success = 2131956312;

    public static int one_payment_global_paylist_balance_insufficient = 2131956313;

    public static int one_payment_global_paylist_select_at_least_one = 2131956319;
}
