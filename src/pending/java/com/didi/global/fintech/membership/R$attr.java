package com.didi.global.fintech.membership;

public final class R$attr {
    /**
     * bg_color_normal (2130968704) and bg_color_pressed (2130968705) are entries 0 and 1 of
     * R$styleable.MembershipIndexBar, which match its index fields of value 0 and 1.
     */
    public static int bg_color_normal = 2130968704;
    public static int bg_color_pressed = 2130968705;
    public static int borderHeight = 2130968711;
    public static int borderImage = 2130968712;
    public static int borderSpacing = 2130968715;
    public static int borderWidth = 2130968716;
    public static int mmb_captcha_box_bg_color = 2130969868;
    public static int mmb_checkbox_multiple_selector = 2130969869;
    public static int mmb_input_box_bg_color = 2130969870;
    public static int mmb_input_cursor_style = 2130969871;
    public static int mmb_quick_psdType = 2130969872;
    public static int mmb_theme_main_color = 2130969873;
    public static int quick_autoSize = 2130970159;
    public static int quick_bottomLineGrayColor = 2130970161;
    public static int quick_bottomLineRedColor = 2130970162;
    public static int quick_circleColor = 2130970163;
    public static int quick_divideLineColor = 2130970164;
    public static int quick_divideLineWidth = 2130970165;
    public static int quick_isPwd = 2130970166;
    public static int quick_maxCount = 2130970167;
    public static int quick_pwdRadius = 2130970169;
    public static int quick_rectAngle = 2130970170;
    public static int quick_textSize = 2130970171;
    public static int text_array = 2130970580;
    public static int text_color_normal = 2130970582;
    public static int text_color_pressed = 2130970583;
    public static int text_size_normal = 2130970585;
    public static int text_size_pressed = 2130970586;

    private R$attr() {
    }
}
