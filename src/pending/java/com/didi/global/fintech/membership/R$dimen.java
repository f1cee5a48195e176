/*
 * Lists dimension resource IDs, which callers turn into pixel sizes through the resources of a
 * Context, for example with getDimensionPixelSize. The digits in names such as dp_10 or sp_14 are
 * only part of the name. The size each entry resolves to is set in the resource it points at, so
 * editing that resource changes every view that uses the name. The fields are static but not
 * final, so they are read at run time and cannot be switch case labels.
 */
package com.didi.global.fintech.membership;

public final class R$dimen {
    /**
     * The dp_ entries sort by name as text, so dp_100 (2131165537) comes right after dp_10
     * (2131165536) and before dp_11. Search by name, not by expected size.
     */
    public static int dp_1 = 2131165535;
    public static int dp_10 = 2131165536;
    public static int dp_100 = 2131165537;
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
    public static int dp_80 = 2131165576;
    public static int dp_9 = 2131165577;
    public static int g_payment_bubble_default_offset = 2131165669;
    public static int g_payment_bubble_default_radius = 2131165670;
    public static int g_payment_bubble_triangle_height = 2131165671;
    public static int g_payment_bubble_triangle_width = 2131165672;
    /**
     * The sp_ group has its own IDs, 2131166934 to 2131166945. This makes sp_14 and dp_14 separate
     * resources even though their digits match.
     */
    public static int sp_10 = 2131166934;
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

    private R$dimen() {
    }
}
