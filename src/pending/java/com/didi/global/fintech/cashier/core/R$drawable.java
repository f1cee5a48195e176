/*
 * Holds the integer drawable resource id ic_installment_page_bg.
 */
package com.didi.global.fintech.cashier.core;

public final class R$drawable {
    private R$drawable() {}

    public static int ic_installment_page_bg = 2131232328;
}
