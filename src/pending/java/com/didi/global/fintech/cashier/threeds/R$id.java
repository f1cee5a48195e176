/*
 * Maps view names to the int ids that this package's layouts give their views and that code uses
 * to find those views. The fields are public static and not final. Values rise with name order but
 * are spread out, so no id can be derived from another.
 */
package com.didi.global.fintech.cashier.threeds;

public final class R$id {

    public static int activity_cashier_root_view = 2131361916;

    public static int btn_confirm = 2131362209;

    public static int btn_loading = 2131362240;

    public static int card_info_layout = 2131362414;

    public static int et_cvv_card = 2131363121;

    public static int global_cashier_cvv_net_error_view_container = 2131363541;

    public static int iv_close = 2131364165;

    public static int iv_cvv_card = 2131364180;

    public static int iv_cvv_card_desc = 2131364181;

    public static int iv_icon = 2131364237;

    /**
     * Equal to layout_bottom_container in the soda id table; both constants find the same view.
     */
    public static int layout_bottom_container = 2131364472;

    public static int layout_content_container = 2131364478;

    /**
     * Equal to the soda layout_header_container value as well.
     */
    public static int layout_header_container = 2131364488;

    public static int layout_title_bar = 2131364509;

    public static int ll_container = 2131364675;

    public static int ll_nsv_center = 2131364728;

    public static int loading = 2131364808;

    public static int nsv_center = 2131365373;

    public static int rl_card_info = 2131366006;

    public static int tv_content = 2131367032;

    public static int tv_cvv_card = 2131367053;

    public static int tv_cvv_card_desc = 2131367054;

    public static int tv_dlg_title = 2131367084;

    public static int tv_title = 2131367499;

    private R$id() {
    }
}
