package com.didi.global.fintech.cashier.lib.ui;

/**
 * Ids for four localized strings; the names are opaque keys, and the text is looked up through the
 * resources at run time.
 */
public final class R$string {
   public static int Fintech_Payment_optimize_ECTn_hBDG = 0x7f130257;
   public static int Fintech_Payment_optimize_RtBz_Hqoq = 0x7f130258;
   public static int Fintech_Payment_prompts__agKX = 0x7f1302a9;
   public static int Wallet_App_V2_Please_confirm_Pdiy = 0x7f1307e5;

   private R$string() {
   }
}
