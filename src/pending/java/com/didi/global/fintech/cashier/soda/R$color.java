/*
 * Names one color resource by an int id for lookup through the platform resources.
 */
package com.didi.global.fintech.cashier.soda;

public final class R$color {

    public static int gc_soda_channel_item_discount_title_color_selector = 2131100269;

    private R$color() {
    }
}
