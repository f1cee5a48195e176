/*
 * Gives each color resource that the cashier UI refers to an integer identifier. The identifier is
 * only a lookup key: the actual ARGB value comes from Resources or ContextCompat.getColor at run
 * time. Because the fields are static and not final, they are not constant expressions, so they
 * can't serve as switch case labels and comparisons need if/else.
 */
package com.didi.global.fintech.cashier.ui;

public final class R$color {
    /**
     * The value 2131099706 is an identifier, not a color. Passing black straight to a method that
     * expects an ARGB int, such as TextView.setTextColor(int), would paint the color those bits
     * form rather than black, so resolve it first.
     */
    public static int black = 2131099706;
    /**
     * color_333333 (2131099822) and oc_color_333333 (2131101558) are distinct identifiers; whether
     * they resolve to the same color depends on the resource definitions, not on this class.
     */
    public static int color_333333 = 2131099822;
    public static int color_666666 = 2131099825;
    /**
     * The cpb_ prefix groups three entries here, and gua_cpb_success_bgcolor further down is a
     * separate identifier with its own value.
     */
    public static int cpb_default_bgcolor = 2131099983;
    public static int cpb_default_color = 2131099984;
    public static int cpb_success_bgcolor = 2131099985;
    public static int dark_gray = 2131100022;
    public static int gray = 2131100593;
    public static int grayscale_color_2 = 2131100603;
    public static int gua_cpb_success_bgcolor = 2131100612;
    public static int light_gray = 2131100789;
    public static int light_gray_s = 2131100790;
    public static int light_gray_ss = 2131100791;
    public static int light_gray_sss = 2131100792;
    public static int light_gray_ssss = 2131100793;
    public static int light_grey_ss_l = 2131100794;
    public static int light_orange = 2131100800;
    public static int link_gray = 2131100811;
    /**
     * In the oc_color_ group the suffix is only part of the name; this class ties each name to an
     * identifier and nothing else, so the resolved color is whatever the resource defines.
     */
    public static int oc_color_00B0FF = 2131101537;
    public static int oc_color_00D0A8 = 2131101538;
    public static int oc_color_00ccaa = 2131101539;
    public static int oc_color_08FC9153 = 2131101540;
    public static int oc_color_0A000000 = 2131101541;
    /**
     * The three oc_color_0A121A_alpha_ entries are separate identifiers, 2131101542, 2131101543
     * and 2131101544, so picking an alpha level means picking the matching field.
     */
    public static int oc_color_0A121A_alpha_10 = 2131101542;
    public static int oc_color_0A121A_alpha_5 = 2131101543;
    public static int oc_color_0A121A_alpha_70 = 2131101544;
    public static int oc_color_14000000 = 2131101545;
    public static int oc_color_19000000 = 2131101546;
    public static int oc_color_1A000000 = 2131101547;
    public static int oc_color_1a919599 = 2131101551;
    public static int oc_color_232323 = 2131101552;
    public static int oc_color_2660250D = 2131101553;
    public static int oc_color_2A2A2A = 2131101554;
    public static int oc_color_2EAB8C = 2131101555;
    public static int oc_color_31000000 = 2131101556;
    public static int oc_color_31FC9153 = 2131101557;
    public static int oc_color_333333 = 2131101558;
    public static int oc_color_4A4C5B = 2131101560;
    public static int oc_color_6625262D = 2131101562;
    public static int oc_color_80000000 = 2131101564;
    public static int oc_color_878787 = 2131101565;
    public static int oc_color_8C8C8C = 2131101566;
    public static int oc_color_919599 = 2131101567;
    public static int oc_color_999999 = 2131101568;
    public static int oc_color_A38B00 = 2131101569;
    public static int oc_color_ADADAD = 2131101570;
    public static int oc_color_C2C7CC = 2131101571;
    public static int oc_color_CACACC = 2131101572;
    public static int oc_color_CCCCCC = 2131101573;
    public static int oc_color_D6D6D6 = 2131101574;
    public static int oc_color_DDDDDD = 2131101575;
    public static int oc_color_E4D4AF = 2131101576;
    public static int oc_color_E5E5E5 = 2131101577;
    public static int oc_color_E5FAF6 = 2131101578;
    public static int oc_color_E6F7FF = 2131101579;
    public static int oc_color_EAFFFFFF = 2131101580;
    public static int oc_color_EBEBEB = 2131101581;
    public static int oc_color_EEEEEE = 2131101582;
    public static int oc_color_F0F0F0 = 2131101583;
    public static int oc_color_F25B6167 = 2131101585;
    public static int oc_color_F3F4F5 = 2131101586;
    public static int oc_color_F3F4F6 = 2131101587;
    public static int oc_color_F5F5F5 = 2131101588;
    public static int oc_color_F8F8F8 = 2131101590;
    public static int oc_color_F9F9F9 = 2131101591;
    public static int oc_color_FA8919 = 2131101592;
    public static int oc_color_FAFAFA = 2131101593;
    public static int oc_color_FC9153 = 2131101594;
    public static int oc_color_FCF4EF = 2131101595;
    public static int oc_color_FCFCFC = 2131101596;
    public static int oc_color_FEA32F = 2131101597;
    public static int oc_color_FF5E0D = 2131101598;
    public static int oc_color_FF5F14 = 2131101599;
    public static int oc_color_FF642B = 2131101600;
    public static int oc_color_FF6F26 = 2131101602;
    public static int oc_color_FF7226 = 2131101604;
    public static int oc_color_FF8040 = 2131101606;
    public static int oc_color_FF8820 = 2131101607;
    public static int oc_color_FFC040 = 2131101609;
    public static int oc_color_FFDD00 = 2131101612;
    public static int oc_color_FFF366 = 2131101614;
    public static int oc_color_FFF461 = 2131101615;
    public static int oc_color_FFF6F2 = 2131101616;
    public static int oc_color_FFF8DD = 2131101617;
    public static int oc_color_FFF8E2 = 2131101618;
    public static int oc_color_FFFFFF = 2131101620;
    /**
     * Entries with descriptive suffixes such as alpha_60, form_bg or pay_button_text_color sit in
     * the same ascending run of values as the hex-named ones and resolve the same way.
     */
    public static int oc_color_alpha_60 = 2131101621;
    public static int oc_color_b30a121a = 2131101622;
    public static int oc_color_eb000000 = 2131101623;
    public static int oc_color_f2ffffff = 2131101624;
    public static int oc_color_f5ffffff = 2131101625;
    public static int oc_color_f76a31 = 2131101626;
    public static int oc_color_fef0ea = 2131101627;
    public static int oc_color_ff5e1f = 2131101628;
    public static int oc_color_ff7733 = 2131101629;
    public static int oc_color_ff8903 = 2131101630;
    public static int oc_color_form_bg = 2131101631;
    public static int oc_pay_button_text_color = 2131101632;
    public static int oc_taxi_select_passenger_credit_bg = 2131101633;
    public static int pay_title_error = 2131101848;
    /**
     * transparent is also just an identifier; a fully transparent color int needs no lookup, since
     * Color.TRANSPARENT is 0.
     */
    public static int transparent = 2131102033;
    public static int white = 2131102213;

    /**
     * The constructor is private, so the class is never instantiated and only its static fields
     * are read.
     */
    private R$color() {
    }
}
