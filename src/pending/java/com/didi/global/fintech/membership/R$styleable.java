/*
 * Pairs each attribute array with index constants so a custom view can read its XML attributes.
 * The view passes an array such as MmbAuthCodeInputView to obtainStyledAttributes and reads the
 * returned TypedArray at the matching index field. Each index is the position of that attribute's
 * ID in the array: MmbAuthCodeInputView_borderHeight, 1, reads entry 1, 2130968711, which equals
 * R$attr.borderHeight. The entries stay in ascending order, as obtainStyledAttributes needs, so
 * inserting or removing one shifts every later index.
 */
package com.didi.global.fintech.membership;

public final class R$styleable {
    public static int MembershipIndexBar_bg_color_normal = 0;
    public static int MembershipIndexBar_bg_color_pressed = 1;
    public static int MembershipIndexBar_text_array = 2;
    public static int MembershipIndexBar_text_color_normal = 3;
    public static int MembershipIndexBar_text_color_pressed = 4;
    public static int MembershipIndexBar_text_size_normal = 5;
    public static int MembershipIndexBar_text_size_pressed = 6;
    /**
     * Index 0 of MmbAuthCodeInputView holds 16843104, the only entry in these arrays that has no
     * field in R$attr. It is smaller than every R$attr value, so it sorts first.
     */
    public static int MmbAuthCodeInputView_android_maxLength = 0;
    public static int MmbAuthCodeInputView_borderHeight = 1;
    public static int MmbAuthCodeInputView_borderImage = 2;
    public static int MmbAuthCodeInputView_borderSpacing = 3;
    public static int MmbAuthCodeInputView_borderWidth = 4;
    public static int MmbVerificationCodeInputView_mmb_quick_psdType = 0;
    public static int MmbVerificationCodeInputView_quick_autoSize = 1;
    public static int MmbVerificationCodeInputView_quick_bottomLineGrayColor = 2;
    public static int MmbVerificationCodeInputView_quick_bottomLineRedColor = 3;
    public static int MmbVerificationCodeInputView_quick_circleColor = 4;
    public static int MmbVerificationCodeInputView_quick_divideLineColor = 5;
    public static int MmbVerificationCodeInputView_quick_divideLineWidth = 6;
    public static int MmbVerificationCodeInputView_quick_isPwd = 7;
    public static int MmbVerificationCodeInputView_quick_maxCount = 8;
    public static int MmbVerificationCodeInputView_quick_pwdRadius = 9;
    public static int MmbVerificationCodeInputView_quick_rectAngle = 10;
    public static int MmbVerificationCodeInputView_quick_textSize = 11;
    public static int[] MembershipIndexBar = {2130968704, 2130968705, 2130970580, 2130970582, 2130970583, 2130970585, 2130970586};
    public static int[] MmbAuthCodeInputView = {16843104, 2130968711, 2130968712, 2130968715, 2130968716};
    public static int[] MmbVerificationCodeInputView = {2130969872, 2130970159, 2130970161, 2130970162, 2130970163, 2130970164, 2130970165, 2130970166, 2130970167, 2130970169, 2130970170, 2130970171};

    private R$styleable() {
    }
}
