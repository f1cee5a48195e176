/*
 * Maps color resource names to integer IDs that callers resolve through the app's resources to get
 * the actual color. Every value shares the upper 16 bits 0x7f06, so the class covers a single
 * resource type and the IDs differ only in their low entry index.
 */
package com.didi.sdk.payment;

public final class R$color {
    /**
     * The hex digits in this and similar names are only part of the name; the field still holds a
     * resource ID, so passing it straight to a color setter would paint the ID bits instead of the
     * resource's color.
     */
    public static int one_payment_04000000 = 0x7f060845;
    public static int one_payment_B3000000 = 0x7f060847;
    public static int one_payment_B30A121A = 0x7f060848;
    public static int one_payment_background_deep = 0x7f060849;
    public static int one_payment_black = 0x7f06084a;
    public static int one_payment_ff5252 = 0x7f060856;
    public static int one_payment_global_paylist_subtitile_yellow = 0x7f060857;
    public static int one_payment_gray = 0x7f060858;
    public static int one_payment_gray_99 = 0x7f060859;
    public static int one_payment_orange = 0x7f06085a;
    public static int one_payment_text_dark = 0x7f06085b;
    public static int one_payment_text_white = 0x7f06085c;
    public static int one_payment_wallet_bg = 0x7f06085d;
    public static int one_payment_wallet_hotpoint = 0x7f06085e;
    public static int one_payment_white = 0x7f06085f;
    public static int pay_text_orage = 0x7f060897;
    public static int payment_color_E5FAF6 = 0x7f060899;
    public static int payment_color_FFC040 = 0x7f06089a;
    public static int payment_paysel_topup_color_selector_99 = 0x7f06089b;
    public static int payment_paysel_topup_color_selector_global = 0x7f06089c;

    private R$color() {
    }
}
