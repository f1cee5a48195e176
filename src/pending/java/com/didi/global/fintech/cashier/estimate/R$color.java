/*
 * Holds integer ids for two color resources, one of them a color selector.
 */
package com.didi.global.fintech.cashier.estimate;

public final class R$color {
    private R$color() {}

    public static int gc_channel_item_discount_title_color_selector = 2131100268;

    public static int paysel_color_0B0B0D = 2131101853;
}
