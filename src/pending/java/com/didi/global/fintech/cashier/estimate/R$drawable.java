/*
 * Holds integer drawable resource ids, one public static non-final field per name. Code passes
 * these ints wherever an Android API expects a drawable id rather than a Drawable object, such as
 * a background or an icon setter.
 */
package com.didi.global.fintech.cashier.estimate;

public final class R$drawable {
    private R$drawable() {}

    public static int gc_estimate_txt_bg_green = 2131231780;

    public static int gc_pay_method_group_header_bg_disable_v2 = 2131231786;

    public static int gc_pay_method_group_header_bg_enable_v2 = 2131231788;

    public static int gc_pay_method_icon_close = 2131231792;

    public static int gc_pay_method_item_ic_add_card = 2131231793;

    public static int gc_pay_method_item_ic_arrow_down = 2131231794;

    public static int gc_pay_method_toast_error = 2131231797;

    public static int gc_pay_method_toast_success = 2131231798;

    public static int payment_paysel_item_divider = 2131234430;
}
