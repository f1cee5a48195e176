/*
 * Maps each color resource name used by the package to an int ID, which is turned into a color at
 * run time through the resource system, for instance by a getColor lookup on a Context or
 * Resources. The values are IDs, not ARGB colors, so passing a field straight to a call that
 * expects a color int paints an unrelated color. The fields are static but not final, so their
 * values are read at run time and Java code cannot use them as switch case labels.
 */
package com.didi.global.fintech.membership;

public final class R$color {
    /**
     * A caller sees only the value, so the hex-like text in many names is never checked against
     * the color the ID resolves to. Editing the color resource changes every user of the name
     * without changing the name.
     */
    public static int black = 2131099706;
    /**
     * color_333333 (2131099822) and oc_color_333333 (2131101558) are separate IDs, as are
     * color_666666 and oc_color_666666. Editing the resource behind one leaves the other as it
     * was, even though the names share a suffix.
     */
    public static int color_333333 = 2131099822;
    public static int color_666666 = 2131099825;
    public static int cpb_default_bgcolor = 2131099983;
    public static int cpb_default_color = 2131099984;
    public static int cpb_success_bgcolor = 2131099985;
    public static int dark_gray = 2131100022;
    public static int fnt_mmb_base_orange = 2131100258;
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
     * Names in the oc_color_ group carry six or eight characters after the prefix, and a few, such
     * as oc_color_form_bg, carry words instead. In every case the resource behind the ID decides
     * the color, not the text of the name.
     */
    public static int oc_color_00B0FF = 2131101537;
    public static int oc_color_00D0A8 = 2131101538;
    public static int oc_color_00ccaa = 2131101539;
    public static int oc_color_08FC9153 = 2131101540;
    public static int oc_color_0A000000 = 2131101541;
    public static int oc_color_0A121A_alpha_10 = 2131101542;
    public static int oc_color_0A121A_alpha_5 = 2131101543;
    public static int oc_color_14000000 = 2131101545;
    public static int oc_color_19000000 = 2131101546;
    public static int oc_color_1A000000 = 2131101547;
    public static int oc_color_1AFF6929 = 2131101548;
    public static int oc_color_1AFF8040 = 2131101549;
    public static int oc_color_1AFFC040 = 2131101550;
    public static int oc_color_1a919599 = 2131101551;
    public static int oc_color_232323 = 2131101552;
    public static int oc_color_2660250D = 2131101553;
    public static int oc_color_2A2A2A = 2131101554;
    public static int oc_color_2EAB8C = 2131101555;
    public static int oc_color_31000000 = 2131101556;
    public static int oc_color_31FC9153 = 2131101557;
    public static int oc_color_333333 = 2131101558;
    public static int oc_color_33FFDE6F = 2131101559;
    public static int oc_color_4A4C5B = 2131101560;
    public static int oc_color_57B829 = 2131101561;
    public static int oc_color_6625262D = 2131101562;
    public static int oc_color_666666 = 2131101563;
    public static int oc_color_80000000 = 2131101564;
    public static int oc_color_878787 = 2131101565;
    public static int oc_color_8C8C8C = 2131101566;
    public static int oc_color_919599 = 2131101567;
    public static int oc_color_999999 = 2131101568;
    public static int oc_color_A38B00 = 2131101569;
    public static int oc_color_ADADAD = 2131101570;
    public static int oc_color_C2C7CC = 2131101571;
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
    public static int oc_color_F2183D = 2131101584;
    public static int oc_color_F25B6167 = 2131101585;
    public static int oc_color_F3F4F5 = 2131101586;
    public static int oc_color_F3F4F6 = 2131101587;
    public static int oc_color_F5F5F5 = 2131101588;
    public static int oc_color_F5F5F7 = 2131101589;
    public static int oc_color_F8F8F8 = 2131101590;
    public static int oc_color_FA8919 = 2131101592;
    public static int oc_color_FAFAFA = 2131101593;
    public static int oc_color_FC9153 = 2131101594;
    public static int oc_color_FCF4EF = 2131101595;
    public static int oc_color_FCFCFC = 2131101596;
    public static int oc_color_FEA32F = 2131101597;
    public static int oc_color_FF5E0D = 2131101598;
    public static int oc_color_FF642B = 2131101600;
    public static int oc_color_FF6A29 = 2131101601;
    public static int oc_color_FF6F26 = 2131101602;
    public static int oc_color_FF7040 = 2131101603;
    public static int oc_color_FF7226 = 2131101604;
    public static int oc_color_FF7726 = 2131101605;
    public static int oc_color_FF8040 = 2131101606;
    public static int oc_color_FF8820 = 2131101607;
    public static int oc_color_FF8F40 = 2131101608;
    public static int oc_color_FFC040 = 2131101609;
    public static int oc_color_FFC242 = 2131101610;
    public static int oc_color_FFC816 = 2131101611;
    public static int oc_color_FFDD00 = 2131101612;
    public static int oc_color_FFE377 = 2131101613;
    public static int oc_color_FFF366 = 2131101614;
    public static int oc_color_FFF461 = 2131101615;
    public static int oc_color_FFF6F2 = 2131101616;
    public static int oc_color_FFF8DD = 2131101617;
    /**
     * oc_color_FFFF8040 is 2131101619 and oc_color_FF8040 is 2131101606, so they are two entries.
     * Swapping one name for the other in a lookup switches to a different resource.
     */
    public static int oc_color_FFFF8040 = 2131101619;
    public static int oc_color_FFFFFF = 2131101620;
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
    public static int orange = 2131101805;
    public static int pay_title_error = 2131101848;
    public static int red = 2131101918;
    /**
     * transparent is an ID like the others, 2131102033, and not the color it names. The color is
     * only produced by resolving the ID through Resources.
     */
    public static int transparent = 2131102033;
    public static int white = 2131102213;

    private R$color() {
    }
}
