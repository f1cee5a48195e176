/*
 * Exposes integer ids for color resources; an id is resolved to an ARGB value through the context
 * or resources, and an id such as 0x7f060091 is a lookup key, not the color it names.
 */
package com.didi.global.fintech.cashier.lib.ui;

public final class R$color {
   /**
    * Values rise in the same order as the sorted field names, from cashier_color_000000 at
    * 0x7f060091 up to red at 0x7f0608de; the numbers are not color codes even where a name
    * contains hex digits.
    */
   public static int cashier_color_000000 = 0x7f060091;
   public static int cashier_color_0B0B0D = 0x7f060092;
   public static int cashier_color_FFFFFF = 0x7f060093;
   public static int cashier_ui_page_bg_color = 0x7f060094;
   public static int grayscale_color_2 = 0x7f0603bb;
   public static int oc_color_0A121A_alpha_5 = 0x7f060767;
   public static int oc_color_1AFF6929 = 0x7f06076c;
   public static int oc_color_1AFF8040 = 0x7f06076d;
   public static int oc_color_1AFFC040 = 0x7f06076e;
   public static int oc_color_33FFDE6F = 0x7f060777;
   public static int oc_color_666666 = 0x7f06077b;
   public static int oc_color_A38B00 = 0x7f060781;
   public static int oc_color_F3F4F5 = 0x7f060792;
   public static int oc_color_FEA32F = 0x7f06079d;
   public static int oc_color_FF5E0D = 0x7f06079e;
   public static int oc_color_FF642B = 0x7f0607a0;
   public static int oc_color_FF6A29 = 0x7f0607a1;
   public static int oc_color_FF7040 = 0x7f0607a3;
   public static int oc_color_FF7726 = 0x7f0607a5;
   public static int oc_color_FF8040 = 0x7f0607a6;
   public static int oc_color_FF8820 = 0x7f0607a7;
   public static int oc_color_FF8F40 = 0x7f0607a8;
   public static int oc_color_FFC040 = 0x7f0607a9;
   public static int oc_color_FFC242 = 0x7f0607aa;
   public static int oc_color_FFC816 = 0x7f0607ab;
   public static int oc_color_FFE377 = 0x7f0607ad;
   public static int oc_color_FFF366 = 0x7f0607ae;
   public static int oc_color_FFF461 = 0x7f0607af;
   public static int oc_color_FFFF8040 = 0x7f0607b3;
   public static int orange = 0x7f06086d;
   public static int red = 0x7f0608de;

   private R$color() {
   }
}
