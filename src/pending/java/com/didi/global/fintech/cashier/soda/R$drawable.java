/*
 * Maps drawable resource names to int ids that code passes to the platform resource loader. The
 * private constructor keeps the class from being instantiated.
 */
package com.didi.global.fintech.cashier.soda;

public final class R$drawable {

    public static int gc_soda_pay_method_empty_bg = 2131231829;

    public static int gc_soda_pay_method_group_header_bg_disable_v2 = 2131231830;

    public static int gc_soda_pay_method_group_header_bg_enable_v2 = 2131231831;

    public static int gc_soda_pay_method_ic_tip = 2131231832;

    public static int gc_soda_pay_method_tab_indicator = 2131231833;

    public static int gc_soda_txt_bg_green = 2131231834;

    private R$drawable() {
    }
}
