/*
 * Maps attribute names to integer identifiers that the cashier UI uses to read styled attributes
 * or resolve theme values. Several of these numbers appear again inside the arrays of R$styleable,
 * and that is how a custom view finds the values a layout or theme supplied. Only static fields
 * live here.
 */
package com.didi.global.fintech.cashier.ui;

public final class R$attr {
    /**
     * The same number, 2130968704, is element 0 of R$styleable.GlobalCashierIndexBar, so
     * GlobalCashierIndexBar_bg_color_normal (0) indexes the value read for this attribute.
     */
    public static int bg_color_normal = 2130968704;
    public static int bg_color_pressed = 2130968705;
    public static int fast_pay_setting_center_icon = 2130969253;
    public static int fast_pay_setting_item_background = 2130969254;
    /**
     * Attributes like this one are resolved through Theme.resolveAttribute, so the drawable or
     * color they yield depends on which theme is active when the lookup runs.
     */
    public static int global_cashier_feedback_header_img = 2130969350;
    public static int global_cashier_main_logo = 2130969352;
    public static int global_cashier_main_logo_bg = 2130969353;
    public static int global_cashier_pay_success_bg = 2130969357;
    public static int global_cashier_submit_btn_selected_round_corner_bg_selector = 2130969360;
    public static int global_installment_item_bg = 2130969370;
    public static int global_installment_item_border = 2130969371;
    public static int global_lottie_pay_loading = 2130969372;
    public static int global_method_topup_background = 2130969374;
    public static int global_pay_method_background = 2130969378;
    public static int global_switch_custom_track_selector = 2130969382;
    /**
     * This entry and isTextBold, the label group, lineMargin, maxColumns, maxLines, maxSelect,
     * minSelect, selectType, singleLine and wordMargin are the 21 entries of
     * R$styleable.LabelsView.
     */
    public static int isIndicator = 2130969520;
    public static int isTextBold = 2130969527;
    public static int labelBackground = 2130969567;
    public static int labelGravity = 2130969569;
    public static int labelTextColor = 2130969572;
    public static int labelTextHeight = 2130969573;
    public static int labelTextPadding = 2130969574;
    public static int labelTextPaddingBottom = 2130969575;
    public static int labelTextPaddingLeft = 2130969576;
    public static int labelTextPaddingRight = 2130969577;
    public static int labelTextPaddingTop = 2130969578;
    public static int labelTextSize = 2130969579;
    public static int labelTextWidth = 2130969580;
    public static int lineMargin = 2130969687;
    public static int maxColumns = 2130969820;
    public static int maxLines = 2130969824;
    public static int maxSelect = 2130969828;
    public static int minSelect = 2130969859;
    public static int schedule_payment_tips_bg = 2130970235;
    public static int schedule_payment_tips_text_color = 2130970236;
    public static int selectType = 2130970253;
    public static int singleLine = 2130970317;
    public static int text_array = 2130970580;
    public static int text_color_normal = 2130970582;
    public static int text_color_pressed = 2130970583;
    public static int text_size_normal = 2130970585;
    public static int text_size_pressed = 2130970586;
    /**
     * The four ticker_ attributes fill positions 10 to 13 of R$styleable.TickerView, after ten
     * platform attributes.
     */
    public static int ticker_animateMeasurementChange = 2130970621;
    public static int ticker_animationDuration = 2130970622;
    public static int ticker_defaultCharacterList = 2130970623;
    public static int ticker_defaultPreferredScrollingDirection = 2130970624;
    public static int wordMargin = 2130970801;

    /**
     * Private, so the class can't be instantiated; it carries only static identifiers.
     */
    private R$attr() {
    }
}
