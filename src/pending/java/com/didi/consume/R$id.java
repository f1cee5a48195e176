/*
 * Maps view names from this module's layouts to the integer identifiers used to find those views.
 * Every field is a public static int that is not final, so its value is read at runtime rather
 * than inlined, and code can reassign it. The class has only static members and a private
 * constructor, so it is never instantiated.
 */
package com.didi.consume;

public final class R$id {
    /**
     * An identifier like these is what CsBaseActivity.initProgressDialog takes to locate the view
     * that loading indicators attach to. If no view with that id exists in the current layout,
     * findViewById returns null.
     */
    public static int btn_amount_next = 2131362194;
    public static int btn_operator_next = 2131362252;
    public static int btn_phone_num_countrycode_picker_ok = 2131362259;
    public static int btn_phone_number_next = 2131362260;
    public static int country_switch_view = 2131362746;
    public static int cs_phone_num_divider = 2131362777;
    public static int et_phone_number = 2131363142;
    public static int fl_boleto_addr_patch_fragment_contrainer = 2131363281;
    public static int iv_operator_icon = 2131364286;
    public static int iv_topup_top_icon = 2131364391;
    public static int iv_voucher_arrow = 2131364403;
    public static int iv_voucher_small = 2131364404;
    public static int ll_amount_content = 2131364644;
    public static int ll_operator_content = 2131364731;
    public static int ll_switch_pay_method_container = 2131364767;
    public static int ll_top_up_channel_channels = 2131364776;
    public static int ll_top_up_channel_content = 2131364777;
    public static int ll_top_up_channel_empty = 2131364778;
    public static int ll_top_up_channel_subtitle = 2131364779;
    public static int ll_top_up_condition = 2131364780;
    public static int rv_amount_list = 2131366068;
    public static int rv_operator_list = 2131366102;
    public static int shadow_voucher = 2131366206;
    public static int tv_amount_text = 2131366919;
    public static int tv_cashback = 2131367014;
    public static int tv_kyc_tag = 2131367222;
    public static int tv_pay_method_title = 2131367306;
    public static int tv_phone_number_activity = 2131367337;
    public static int tv_phone_number_delete_btn = 2131367338;
    public static int tv_phone_number_sub_title = 2131367340;
    public static int tv_phone_number_title = 2131367341;
    public static int tv_sub_title = 2131367471;
    public static int tv_top_up_channel_subtitle = 2131367524;
    public static int tv_top_up_channel_title = 2131367525;
    public static int tv_top_up_condition = 2131367526;
    public static int tv_top_up_rule = 2131367527;
    public static int tv_verify_kyc = 2131367574;
    public static int tv_voucher_price = 2131367586;
    public static int tv_voucher_small = 2131367587;
    public static int tv_voucher_status = 2131367588;
    public static int v_amount_selected = 2131367698;
    public static int v_operator_selected = 2131367761;
    public static int voucher_container = 2131367878;
    public static int voucher_price_container = 2131367879;
    public static int wv_phone_num_countrycode = 2131368013;

    /**
     * This constructor is private so the class serves only as a namespace for its static
     * identifiers.
     */
    private R$id() {
    }
}
