/*
 * Integer view ids for the meal voucher screens and dialog. Code passes them to findViewById to
 * reach views such as et_cpf, et_cvv, iv_clear, meal_card_list_recyclerview and net_err_stub.
 */
package com.didi.global.fintech.cashier.mealvoucher;

/**
 * The fields are public and not final, so any code can reassign an id. Each lookup reads whatever
 * value the field holds at that moment.
 */
public final class R$id {
    public static int action_bar_layout = 2131361891;
    public static int add_card_list_loading = 2131361939;
    public static int back_btn = 2131362020;
    public static int btn_loading = 2131362240;
    public static int divider = 2131362961;
    public static int et_cpf = 2131363115;
    public static int et_cvv = 2131363120;
    public static int gc_meal_voucher_list_title = 2131363467;
    public static int iv_clear = 2131364160;
    public static int iv_close = 2131364165;
    public static int meal_card_arrow_iv = 2131365094;
    public static int meal_card_desc_tv = 2131365095;
    public static int meal_card_iv = 2131365096;
    public static int meal_card_list_recyclerview = 2131365097;
    public static int meal_card_name_tv = 2131365098;
    public static int net_err_stub = 2131365325;
    public static int root_view = 2131366051;
    public static int tv_cpf_error = 2131367043;
    /**
     * tv_sub_title holds 2131367471, the same value as tv_sub_title in the pix module's R$id.
     * Layouts in both modules that use this name share one id.
     */
    public static int tv_sub_title = 2131367471;
    public static int tv_title = 2131367499;

    private R$id() {
    }
}
