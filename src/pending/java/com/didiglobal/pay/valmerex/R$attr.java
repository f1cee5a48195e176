/*
 * Holds integer resource IDs for custom view attributes, which the R$styleable arrays repeat as
 * raw decimal values.
 */
package com.didiglobal.pay.valmerex;

public final class R$attr {
    public static int bottom_color = 0x7f040096;
    public static int bottom_space = 0x7f040097;
    public static int bottom_stroke = 0x7f040098;
    /**
     * buttonBackground is the fourth entry of R$styleable.CommonLoadingTVButton, where 0x7f0400b2
     * is written as 2130968754.
     */
    public static int buttonBackground = 0x7f0400b2;
    public static int error_background = 0x7f04027a;
    public static int error_color = 0x7f04027b;
    public static int error_input_color = 0x7f04027c;
    public static int gap_width = 0x7f0402ee;
    public static int input_background = 0x7f0403a4;
    public static int input_color = 0x7f0403a5;
    public static int input_font_bold = 0x7f0403a6;
    public static int input_font_size = 0x7f0403a7;
    public static int input_length = 0x7f0403a9;
    public static int input_mode = 0x7f0403aa;
    public static int input_radius = 0x7f0403ab;
    public static int pay_secure_theme_color = 0x7f0405d6;
    /**
     * sms_length is element 4 of R$styleable.SmsEditView, written there as 2130970325.
     */
    public static int sms_length = 0x7f0406d5;

    private R$attr() {
    }
}
