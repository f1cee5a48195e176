/*
 * Integer ids of two dialog styles, pix_dialog_full_screen and pix_dialog_style_animation.
 */
package com.didi.global.fintech.cashier.pix;

public final class R$style {
    public static int pix_dialog_full_screen = 2132018778;
    public static int pix_dialog_style_animation = 2132018779;

    private R$style() {
    }
}
