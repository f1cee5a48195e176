/*
 * Integer ids of the meal voucher module's colour resources, kept as static fields.
 */
package com.didi.global.fintech.cashier.mealvoucher;

public final class R$color {
    public static int color_F2183D = 2131099831;
    public static int color_FF8040 = 2131099832;

    private R$color() {
    }
}
