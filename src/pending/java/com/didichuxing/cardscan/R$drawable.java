/*
 * Integer resource identifiers for the card-scan button backgrounds, read by name; the private
 * constructor prevents instances.
 */
package com.didichuxing.cardscan;

public final class R$drawable {
    public static int cardscan_back_btn_bg = 2131231206;
    public static int cardscan_bottom_btn_bg = 2131231207;
    public static int cardscan_bottom_btn_bg_highlight = 2131231208;
    public static int cardscan_btn_bg_normal = 2131231209;
    public static int cardscan_btn_bg_pressed = 2131231210;

    private R$drawable() {
    }
}
