/*
 * Holds the integer IDs of custom view attributes; bg_color, text_color, text_size and
 * touch_bg_color appear with the same values inside R$styleable.SideBar, so a value changed here
 * must change there too.
 */
package com.didi.sdk.payment;

public final class R$attr {
    public static int bg_color = 0x7f04007f;
    public static int payment_paysel_checkbox_bg = 0x7f0405d7;
    public static int payment_paysel_group_bg = 0x7f0405d8;
    public static int payment_paysel_switch_track_bg = 0x7f0405d9;
    public static int payment_paysel_topup_bg = 0x7f0405da;
    public static int text_color = 0x7f0407d5;
    public static int text_size = 0x7f0407d8;
    public static int touch_bg_color = 0x7f04082d;

    private R$attr() {
    }
}
