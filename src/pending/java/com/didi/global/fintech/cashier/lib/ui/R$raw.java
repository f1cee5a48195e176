/*
 * Ids for two raw resource files, which are opened as streams rather than inflated into views.
 */
package com.didi.global.fintech.cashier.lib.ui;

public final class R$raw {
   public static int pay_loading = 0x7f12006f;
   public static int pay_loading_wallet = 0x7f120070;

   private R$raw() {
   }
}
