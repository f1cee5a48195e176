/*
 * Pairs attribute arrays with index constants so that custom views can read their XML attributes.
 * A view passes an array such as LabelsView to obtainStyledAttributes and then reads the returned
 * TypedArray at the matching index constant. Each array element is an attribute identifier, and
 * the constant named after the array and the attribute gives that attribute's position in it.
 */
package com.didi.global.fintech.cashier.ui;

public final class R$styleable {
    /**
     * Index 2 holds 2130970580, the value of R$attr.text_array, which is why
     * GlobalCashierIndexBar_text_array is 2; all seven indices follow this array order.
     */
    public static int[] GlobalCashierIndexBar = {2130968704, 2130968705, 2130970580, 2130970582, 2130970583, 2130970585, 2130970586};
    public static int GlobalCashierIndexBar_bg_color_normal = 0;
    public static int GlobalCashierIndexBar_bg_color_pressed = 1;
    public static int GlobalCashierIndexBar_text_array = 2;
    public static int GlobalCashierIndexBar_text_color_normal = 3;
    public static int GlobalCashierIndexBar_text_color_pressed = 4;
    public static int GlobalCashierIndexBar_text_size_normal = 5;
    public static int GlobalCashierIndexBar_text_size_pressed = 6;
    /**
     * The 21 entries are in ascending order; LabelsView_selectType is 18 because element 18 is
     * 2130970253, the value of R$attr.selectType.
     */
    public static int[] LabelsView = {2130969520, 2130969527, 2130969567, 2130969569, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969687, 2130969820, 2130969824, 2130969828, 2130969859, 2130970253, 2130970317, 2130970801};
    public static int LabelsView_isIndicator = 0;
    public static int LabelsView_isTextBold = 1;
    public static int LabelsView_labelBackground = 2;
    public static int LabelsView_labelGravity = 3;
    public static int LabelsView_labelTextColor = 4;
    public static int LabelsView_labelTextHeight = 5;
    public static int LabelsView_labelTextPadding = 6;
    public static int LabelsView_labelTextPaddingBottom = 7;
    public static int LabelsView_labelTextPaddingLeft = 8;
    public static int LabelsView_labelTextPaddingRight = 9;
    public static int LabelsView_labelTextPaddingTop = 10;
    public static int LabelsView_labelTextSize = 11;
    public static int LabelsView_labelTextWidth = 12;
    public static int LabelsView_lineMargin = 13;
    public static int LabelsView_maxColumns = 14;
    public static int LabelsView_maxLines = 15;
    public static int LabelsView_maxSelect = 16;
    public static int LabelsView_minSelect = 17;
    public static int LabelsView_selectType = 18;
    public static int LabelsView_singleLine = 19;
    public static int LabelsView_wordMargin = 20;
    /**
     * The first ten entries are platform attributes, and the last four are the ticker_ attributes
     * from R$attr at positions 10 to 13.
     */
    public static int[] TickerView = {16842804, 16842901, 16842903, 16842904, 16842927, 16843087, 16843105, 16843106, 16843107, 16843108, 2130970621, 2130970622, 2130970623, 2130970624};
    /**
     * The android_ index constants are declared alphabetically, not in array order: gravity is 4
     * while textAppearance, listed later, is 0. Each value must therefore be read with its own
     * constant, never by declaration position.
     */
    public static int TickerView_android_gravity = 4;
    public static int TickerView_android_shadowColor = 6;
    public static int TickerView_android_shadowDx = 7;
    public static int TickerView_android_shadowDy = 8;
    public static int TickerView_android_shadowRadius = 9;
    public static int TickerView_android_text = 5;
    public static int TickerView_android_textAppearance = 0;
    public static int TickerView_android_textColor = 3;
    public static int TickerView_android_textSize = 1;
    public static int TickerView_android_textStyle = 2;
    public static int TickerView_ticker_animateMeasurementChange = 10;
    public static int TickerView_ticker_animationDuration = 11;
    public static int TickerView_ticker_defaultCharacterList = 12;
    public static int TickerView_ticker_defaultPreferredScrollingDirection = 13;

    private R$styleable() {
    }
}
