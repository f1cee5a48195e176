/*
 * Holds attribute arrays and index constants for custom views: obtainStyledAttributes takes an
 * array, and each index constant picks that attribute's slot in the returned TypedArray.
 */
package com.didiglobal.pay.valmerex;

public final class R$styleable {
    /**
     * The first three values are framework attributes, ordered before the custom one; the index
     * constants name them textColor, text and hint, so index 0 is textColor.
     */
    public static int[] CommonLoadingTVButton = new int[]{16842904, 16843087, 16843088, 2130968754};
    public static int CommonLoadingTVButton_android_hint = 2;
    public static int CommonLoadingTVButton_android_text = 1;
    public static int CommonLoadingTVButton_android_textColor = 0;
    public static int CommonLoadingTVButton_buttonBackground = 3;
    /**
     * Values are ascending, and each index matches its slot: CommonPwdEditView_input_color = 4
     * reads 2130969509, which is 0x7f0403a5, R$attr.input_color.
     */
    public static int[] CommonPwdEditView = new int[]{2130969210, 2130969212, 2130969326, 2130969508, 2130969509, 2130969510, 2130969511, 2130969513, 2130969514, 2130969515};
    public static int CommonPwdEditView_error_background = 0;
    public static int CommonPwdEditView_error_input_color = 1;
    public static int CommonPwdEditView_gap_width = 2;
    public static int CommonPwdEditView_input_background = 3;
    public static int CommonPwdEditView_input_color = 4;
    public static int CommonPwdEditView_input_font_bold = 5;
    public static int CommonPwdEditView_input_font_size = 6;
    public static int CommonPwdEditView_input_length = 7;
    public static int CommonPwdEditView_input_mode = 8;
    public static int CommonPwdEditView_input_radius = 9;
    public static int[] SmsEditView = new int[]{2130968726, 2130968727, 2130968728, 2130969211, 2130970325};
    public static int SmsEditView_bottom_color = 0;
    public static int SmsEditView_bottom_space = 1;
    public static int SmsEditView_bottom_stroke = 2;
    public static int SmsEditView_error_color = 3;
    public static int SmsEditView_sms_length = 4;

    private R$styleable() {
    }
}
