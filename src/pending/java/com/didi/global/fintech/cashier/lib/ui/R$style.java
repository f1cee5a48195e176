/*
 * Lists style ids: base themes for the suffix families also seen in R$drawable, plus button,
 * animation and dialog styles. A theme id is applied to a context or dialog, and the attributes in
 * R$attr are then resolved against it.
 */
package com.didi.global.fintech.cashier.lib.ui;

public final class R$style {
   /**
    * The for_latour theme has no matching drawable family in R$drawable, unlike the other eight
    * suffixes.
    */
   public static int GlobalCashierBaseTheme_for_99 = 0x7f140188;
   public static int GlobalCashierBaseTheme_for_99_driver = 0x7f140189;
   public static int GlobalCashierBaseTheme_for_99_soda = 0x7f14018a;
   public static int GlobalCashierBaseTheme_for_99_soda_rider = 0x7f14018b;
   public static int GlobalCashierBaseTheme_for_global = 0x7f14018c;
   public static int GlobalCashierBaseTheme_for_global_driver = 0x7f14018d;
   public static int GlobalCashierBaseTheme_for_global_soda = 0x7f14018e;
   public static int GlobalCashierBaseTheme_for_global_soda_rider = 0x7f14018f;
   public static int GlobalCashierBaseTheme_for_latour = 0x7f140190;
   public static int btn_main_theme = 0x7f1405ad;
   public static int btn_secondary_theme = 0x7f1405ae;
   public static int btn_theme = 0x7f1405af;
   public static int dialog_anim_style = 0x7f1405cf;
   public static int drawer_anim_style = 0x7f1405d0;
   public static int global_cashier_center_dialog = 0x7f1405da;
   public static int global_cashier_center_dialog_alert = 0x7f1405db;

   private R$style() {
   }
}
