/*
 * Maps the shared cashier layout names (alert, drawer, loading and network error views) to the ids
 * used when inflating them.
 */
package com.didi.global.fintech.cashier.lib.ui;

public final class R$layout {
   public static int cashier_common_net_error_view = 0x7f0d00d3;
   public static int dialog_global_cashier_alert = 0x7f0d012a;
   public static int dialog_global_cashier_drawer = 0x7f0d012c;
   public static int g_c_ui_3ds_loading_view = 0x7f0d01b0;
   public static int global_cashier_loading_view = 0x7f0d0208;

   private R$layout() {
   }
}
