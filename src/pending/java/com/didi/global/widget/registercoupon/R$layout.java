/*
 * Ids of the two layouts that the coupon views inflate.
 */
package com.didi.global.widget.registercoupon;

public final class R$layout {
    public static int recp_large_view_register_coupon = 2131559724;
    public static int recp_view_register_coupon = 2131559725;

    private R$layout() {
    }
}
