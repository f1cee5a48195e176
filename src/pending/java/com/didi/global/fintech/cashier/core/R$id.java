/*
 * Holds integer view ids for the cashier core screens, one public static non-final field per name.
 * Code passes these ints to lookups such as findViewById or compares them with ==, so two names
 * with equal values refer to the same id. The entries are sorted by name, and their values ascend
 * in the same order.
 */
package com.didi.global.fintech.cashier.core;

public final class R$id {
    private R$id() {}

    /**
     * The first ids name activity roots and bars, which callers use to locate the top-level views
     * of each screen.
     */
    public static int action_bar_layout = 2131361891;

    public static int activity_cashier_root_view = 2131361916;

    public static int activity_fast_pay_root_view = 2131361919;

    public static int activity_result_root_view = 2131361923;

    public static int back_btn = 2131362020;

    public static int btn_cancel = 2131362200;

    public static int btn_confirm = 2131362209;

    public static int btn_retry = 2131362273;

    public static int cb_status = 2131362455;

    public static int close_iv = 2131362570;

    public static int desc_tv = 2131362864;

    /**
     * The amount-layout ids pair with the amount text ids further down, such as
     * tv_discount_amount, tv_tax_amount and tv_total_amount.
     */
    public static int discount_amount_layout = 2131362954;

    public static int extra_content_layout = 2131363192;

    public static int faq_btn = 2131363213;

    public static int fl_container = 2131363290;

    public static int fl_nsv_center = 2131363308;

    public static int gc_pay_flow_dlg_tv_content = 2131363469;

    public static int iv_left = 2131364257;

    public static int label_view = 2131364435;

    public static int layout_bottom_container = 2131364472;

    public static int layout_fee_container = 2131364483;

    public static int layout_header_container = 2131364488;

    public static int layout_loading_container = 2131364490;

    public static int layout_nsv_container = 2131364495;

    public static int layout_redirect_container = 2131364502;

    public static int layout_title_bar = 2131364509;

    public static int ll_empty_container = 2131364692;

    public static int ll_info_container = 2131364708;

    public static int main = 2131364880;

    public static int main_view_layout = 2131364892;

    public static int out_container = 2131365530;

    public static int plans_rcv = 2131365747;

    /**
     * Has the same value as root_view in the estimate package's R$id, so a lookup with either
     * constant finds the same view id.
     */
    public static int root_view = 2131366051;

    public static int tax_amount_layout = 2131366477;

    public static int total_amount_layout = 2131366702;

    public static int tv_amount_title = 2131366920;

    public static int tv_back_cashier = 2131366922;

    public static int tv_bottom_desc = 2131366972;

    public static int tv_content = 2131367032;

    public static int tv_desc = 2131367068;

    public static int tv_discount_amount = 2131367078;

    public static int tv_discount_title = 2131367083;

    public static int tv_fee_title = 2131367120;

    public static int tv_installment_info = 2131367193;

    public static int tv_page_title = 2131367298;

    public static int tv_strikethrough_price = 2131367465;

    public static int tv_sub_title = 2131367471;

    public static int tv_tax_amount = 2131367482;

    public static int tv_title = 2131367499;

    public static int tv_total_amount = 2131367545;

    /**
     * The last two ids, web_loading and web_view, belong to the web content screens.
     */
    public static int web_loading = 2131367966;

    public static int web_view = 2131367969;
}
