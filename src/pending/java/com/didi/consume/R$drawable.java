/*
 * Maps each drawable name to the integer resource identifier that code passes to resource lookups.
 * The private constructor keeps the class from being instantiated.
 */
package com.didi.consume;

public final class R$drawable {
    public static int cs_activity_arrow = 2131231417;
    public static int cs_delete_icon = 2131231423;
    public static int cs_frag_rv_cardview_bg = 2131231424;
    public static int cs_frag_rv_cardview_selected_bg = 2131231425;
    public static int cs_icon_switch_country = 2131231427;
    public static int cs_no_history_icon = 2131231430;
    public static int cs_shape_edit_bg_focused = 2131231435;
    public static int cs_shape_voucher_bg = 2131231436;
    public static int cs_topup_error_refresh_icon = 2131231440;
    public static int cs_voucher_small = 2131231461;
    public static int sc_voucher_arrow = 2131234596;
    public static int selector_select_mobile_operator = 2131234620;
    public static int topup_channel_icon = 2131234922;

    /**
     * The fields are public static but not final, so they are not compile-time constants and can
     * be reassigned at runtime.
     */
    private R$drawable() {
    }
}
