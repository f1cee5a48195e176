/*
 * Holds integer resource IDs for color resources.
 */
package com.didiglobal.pay.valmerex;

public final class R$color {
    /**
     * Each value is a resource ID, not an ARGB color, so it must be resolved through
     * Context.getColor or ContextCompat.getColor before drawing; a hex-like name does not make the
     * int a color.
     */
    public static int color_000000 = 0x7f0600aa;
    public static int color_919599 = 0x7f0600b4;
    public static int color_FF8040 = 0x7f0600b8;
    public static int color_ff4060 = 0x7f0600dd;
    public static int color_ffffff = 0x7f0600df;
    public static int pay_secure_btn_negative_text_99_driver = 0x7f060893;
    public static int pay_secure_btn_text = 0x7f060894;
    public static int pay_secure_btn_text_99 = 0x7f060895;
    public static int pay_secure_btn_text_99_driver = 0x7f060896;
    public static int primary_color_99 = 0x7f0608ac;
    public static int primary_color_99_driver = 0x7f0608ad;
    public static int primary_color_latour = 0x7f0608ae;
    public static int wallet_button_text_disable = 0x7f060983;
    public static int wallet_color_pressed = 0x7f0609dd;

    private R$color() {
    }
}
