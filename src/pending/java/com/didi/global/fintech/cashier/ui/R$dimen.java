/*
 * Maps dimension resource names to identifiers; the sizes come from passing these to
 * Resources.getDimension or getDimensionPixelSize, which apply the device density.
 */
package com.didi.global.fintech.cashier.ui;

public final class R$dimen {
    /**
     * The digits in a name are only part of the name. dp_10 holds 2131165536, and the size it
     * stands for comes from the resource lookup, so the field value is never a pixel count.
     */
    public static int dp_1 = 2131165535;
    public static int dp_10 = 2131165536;
    public static int dp_11 = 2131165538;
    public static int dp_110 = 2131165539;
    public static int dp_12 = 2131165540;
    public static int dp_13 = 2131165541;
    public static int dp_14 = 2131165542;
    public static int dp_15 = 2131165543;
    public static int dp_16 = 2131165544;
    public static int dp_18 = 2131165545;
    public static int dp_2 = 2131165546;
    public static int dp_20 = 2131165547;
    public static int dp_22 = 2131165548;
    public static int dp_24 = 2131165549;
    public static int dp_25 = 2131165550;
    public static int dp_26 = 2131165551;
    public static int dp_27 = 2131165552;
    public static int dp_28 = 2131165553;
    public static int dp_29 = 2131165554;
    public static int dp_3 = 2131165555;
    public static int dp_30 = 2131165556;
    public static int dp_32 = 2131165557;
    public static int dp_36 = 2131165558;
    public static int dp_4 = 2131165559;
    public static int dp_40 = 2131165560;
    public static int dp_42 = 2131165561;
    public static int dp_44 = 2131165562;
    public static int dp_45 = 2131165563;
    public static int dp_48 = 2131165564;
    public static int dp_5 = 2131165565;
    public static int dp_50 = 2131165566;
    public static int dp_52 = 2131165567;
    public static int dp_6 = 2131165568;
    public static int dp_60 = 2131165569;
    public static int dp_62 = 2131165570;
    public static int dp_64 = 2131165571;
    public static int dp_65 = 2131165572;
    public static int dp_67 = 2131165573;
    public static int dp_7 = 2131165574;
    public static int dp_8 = 2131165575;
    public static int dp_9 = 2131165577;
    /**
     * The g_cashier_ and g_payment_bubble_ entries name dimensions by purpose rather than by size,
     * so changing the resource changes the size every lookup of that identifier returns.
     */
    public static int g_cashier_title_bar_height = 2131165666;
    public static int g_payment_bubble_default_offset = 2131165669;
    public static int g_payment_bubble_default_radius = 2131165670;
    public static int g_payment_bubble_triangle_height = 2131165671;
    public static int g_payment_bubble_triangle_width = 2131165672;
    /**
     * sp_ entries are read the same way; for an sp resource, getDimension also applies the user's
     * font scale.
     */
    public static int sp_10 = 2131166934;
    public static int sp_11 = 2131166935;
    public static int sp_12 = 2131166936;
    public static int sp_14 = 2131166937;
    public static int sp_15 = 2131166938;
    public static int sp_16 = 2131166939;
    public static int sp_18 = 2131166940;
    public static int sp_20 = 2131166941;
    public static int sp_22 = 2131166942;
    public static int sp_24 = 2131166943;
    public static int sp_30 = 2131166944;
    public static int sp_36 = 2131166945;
    public static int sp_9 = 2131166946;

    /**
     * No instances; only the static identifiers are used.
     */
    private R$dimen() {
    }
}
