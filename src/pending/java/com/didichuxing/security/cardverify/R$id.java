/*
 * Holds int identifiers for views, with the fields sorted by name with upper case before lower
 * case. The values rise in the same order, and the private constructor blocks instances.
 */
package com.didichuxing.security.cardverify;

public final class R$id {
    public static int Demi = 2131361800;

    public static int DemiItalic = 2131361801;

    public static int Medium = 2131361811;

    public static int MediumItalic = 2131361812;

    public static int Thin = 2131361832;

    public static int ThinItalic = 2131361833;

    /**
     * Values rise with the names but skip numbers: ThinItalic is 2131361833 while btn_commit is
     * 2131362208, so no id can be worked out from its neighbour.
     */
    public static int btn_commit = 2131362208;

    public static int btn_confirm = 2131362209;

    public static int et_money = 2131363134;

    public static int input_ll = 2131364023;

    public static int iv_close = 2131364165;

    public static int layout_title_bar = 2131364509;

    public static int light = 2131364590;

    public static int loading_view = 2131364818;

    public static int loading_view_container = 2131364819;

    public static int prefix_verify_tv_currency = 2131365773;

    public static int regular = 2131365912;

    public static int rf_fl_toast_container = 2131365969;

    /**
     * Directly follows rf_fl_toast_container, 2131365969 then 2131365970.
     */
    public static int rf_tv_toast_msg = 2131365970;

    public static int root = 2131366048;

    public static int root_parent = 2131366050;

    public static int suffix_verify_tv_currency = 2131366409;

    public static int tv_content = 2131367032;

    public static int tv_page_title = 2131367298;

    public static int tv_remove = 2131367406;

    public static int tv_title = 2131367499;

    private R$id() {
    }
}
