/*
 * Maps string names to integer resource identifiers. Each identifier resolves to text through the
 * resources of the context it is looked up in, including a context that CsBaseActivity rebuilt in
 * attachBaseContext with an explicit locale.
 */
package com.didi.consume;

public final class R$string {
    /**
     * Like the other fields, these are non-final ints, so reassigning one changes which string
     * every later lookup resolves to.
     */
    public static int Fintech_Payment_SKUs_Payment_Pay_GOTT = 2131951997;
    public static int Fintech_Payment_display_Coupon_WDhs = 2131952073;
    public static int Fintech_Payment_display_Do_not_irKT = 2131952074;
    public static int Fintech_Payment_display_In_calculation_VGdP = 2131952075;
    public static int Fintech_Payment_display_No_coupon_AQlR = 2131952076;
    public static int cs_amount_title = 2131953987;
    public static int cs_history_list_page_title = 2131954015;
    public static int cs_operator_next_btn = 2131954018;
    public static int cs_operator_title = 2131954019;
    public static int cs_phone_num_colors_subtitle = 2131954023;
    public static int cs_phone_num_hint = 2131954024;
    public static int cs_phone_num_invalid_phone_num = 2131954025;
    public static int cs_phone_num_next_btn = 2131954026;
    public static int cs_phone_num_subtitle = 2131954027;
    public static int cs_phone_num_title = 2131954028;
    public static int cs_phone_num_verify_kyc = 2131954029;
    public static int cs_phone_toolbar_txt_right = 2131954030;

    private R$string() {
    }
}
