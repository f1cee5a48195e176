/*
 * Integer view ids for the pix module's screens. They cover the code dialogs in v3, v5 and v6
 * forms, the prepay flow with its init, loading, success and fail views, the bank list with its
 * index bar and search, the title bars, and the submit buttons. Code passes these values to
 * findViewById to reach views defined in the pix layouts.
 */
package com.didi.global.fintech.cashier.pix;

/**
 * Declaration order is both alphabetical and ascending by value; abl_title 2131361840 comes before
 * anim_pix_loading_icon 2131361971.
 */
public final class R$id {
    public static int abl_title = 2131361840;
    /**
     * The three anim_ ids differ by one each, running from 2131361971 to 2131361973.
     */
    public static int anim_pix_loading_icon = 2131361971;
    public static int anim_pix_prepay_loading_icon = 2131361972;
    public static int anim_pix_prepay_success_icon = 2131361973;
    public static int btn_known = 2131362234;
    /**
     * The btn_pix_code_ and btn_pix_prepay_ ids form one unbroken run from 2131362262 to
     * 2131362268, with btn_pix_copy in the middle at 2131362265.
     */
    public static int btn_pix_code_cancel = 2131362262;
    public static int btn_pix_code_confirm = 2131362263;
    public static int btn_pix_code_paid = 2131362264;
    public static int btn_pix_copy = 2131362265;
    public static int btn_pix_prepay_cancel = 2131362266;
    public static int btn_pix_prepay_confirm = 2131362267;
    public static int btn_pix_prepay_retry = 2131362268;
    /**
     * checkbox is a plain name, so every pix layout that declares a view with it resolves to the
     * single value 2131362499.
     */
    public static int checkbox = 2131362499;
    public static int cl_qr_code_container = 2131362537;
    public static int container = 2131362675;
    public static int ctl_title = 2131362793;
    public static int fl_grid_container = 2131363299;
    public static int fl_list_container = 2131363303;
    public static int fl_search_container = 2131363319;
    public static int g_payment_process_icon = 2131363421;
    public static int g_payment_title_top = 2131363432;
    public static int gc_title_bar_iv_back = 2131363508;
    public static int gc_title_bar_tv_title = 2131363510;
    public static int indexBar = 2131363998;
    public static int iv_back = 2131364128;
    public static int iv_bank_logo = 2131364134;
    public static int iv_close_dialog = 2131364167;
    public static int iv_logo = 2131364264;
    public static int iv_logo_bg = 2131364265;
    public static int iv_pix_code_close = 2131364307;
    public static int iv_pix_prepay_close = 2131364309;
    public static int iv_qr_code = 2131364320;
    public static int iv_question = 2131364321;
    public static int layout_container = 2131364476;
    public static int layout_detail_container = 2131364480;
    public static int layout_header_container = 2131364488;
    /**
     * layout_pix_pay_code, layout_pix_pay_timer and layout_pix_qr_code hold consecutive ids from
     * 2131364498 to 2131364500.
     */
    public static int layout_pix_pay_code = 2131364498;
    public static int layout_pix_pay_timer = 2131364499;
    public static int layout_pix_qr_code = 2131364500;
    public static int layout_search_container = 2131364505;
    public static int layout_suggest_container = 2131364507;
    public static int ll_main_container = 2131364721;
    public static int ll_pix_prepay_copy_container = 2131364744;
    public static int ll_search_container = 2131364760;
    public static int ll_submit = 2131364765;
    public static int ll_submit_center = 2131364766;
    public static int merchant_sdk_loading_view = 2131365112;
    public static int pix_code_lottie_view = 2131365717;
    /**
     * The four pix_prepay_ views, fail, init, loading and suc, run from 2131365729 to 2131365732.
     * They line up with the four dialog_global_cashier_pix_prepay_flow_ part layouts in R$layout.
     */
    public static int pix_prepay_fail_view = 2131365729;
    public static int pix_prepay_init_view = 2131365730;
    public static int pix_prepay_loading_view = 2131365731;
    public static int pix_prepay_suc_view = 2131365732;
    public static int rv_bank_list = 2131366071;
    public static int timer_iv = 2131366560;
    public static int tl_title = 2131366623;
    public static int tv_bank_apps = 2131366947;
    public static int tv_bank_name = 2131366949;
    /**
     * tv_index_1 to tv_index_3 are consecutive, 2131367185 to 2131367187, as are tv_tutorial_1 to
     * tv_tutorial_3 further down.
     */
    public static int tv_index_1 = 2131367185;
    public static int tv_index_2 = 2131367186;
    public static int tv_index_3 = 2131367187;
    /**
     * The five tv_pix_code ids run unbroken from 2131367344 to 2131367348.
     */
    public static int tv_pix_code = 2131367344;
    public static int tv_pix_code_detail = 2131367345;
    public static int tv_pix_code_info = 2131367346;
    public static int tv_pix_code_tip_title = 2131367347;
    public static int tv_pix_code_title = 2131367348;
    public static int tv_pix_loading_sub_title = 2131367350;
    public static int tv_pix_loading_title = 2131367351;
    public static int tv_pix_pay_amount = 2131367352;
    public static int tv_pix_pay_count_down_time = 2131367353;
    public static int tv_pix_pay_desc = 2131367354;
    public static int tv_pix_pay_title = 2131367355;
    /**
     * The tv_pix_prepay_ text ids start at 2131367358 and end with tv_pix_prepay_pixcode at
     * 2131367365.
     */
    public static int tv_pix_prepay_code_subtitle = 2131367358;
    public static int tv_pix_prepay_code_tips = 2131367359;
    public static int tv_pix_prepay_code_title = 2131367360;
    public static int tv_pix_prepay_fee = 2131367362;
    public static int tv_pix_prepay_loading_title = 2131367363;
    public static int tv_pix_prepay_other_channel = 2131367364;
    public static int tv_pix_prepay_pixcode = 2131367365;
    public static int tv_pix_qr_code = 2131367366;
    public static int tv_qr_usage_prompt = 2131367391;
    public static int tv_qr_usage_title = 2131367392;
    public static int tv_question = 2131367393;
    /**
     * tv_sub_title holds 2131367471, the same value as the meal voucher module's tv_sub_title, so
     * both modules share this id.
     */
    public static int tv_sub_title = 2131367471;
    public static int tv_submit = 2131367473;
    public static int tv_tutorial_1 = 2131367560;
    public static int tv_tutorial_2 = 2131367561;
    public static int tv_tutorial_3 = 2131367562;
    public static int v_progress_bar = 2131367768;

    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private R$id() {
    }
}
