/*
 * Resource ids for four animation files, which the names pair as dialog and drawer in and out.
 */
package com.didi.global.fintech.cashier.lib.ui;

public final class R$anim {
   public static int common_dialog_anim_in = 0x7f010028;
   public static int common_dialog_anim_out = 0x7f010029;
   public static int drawer_bottom_in = 0x7f010038;
   public static int drawer_bottom_out = 0x7f010039;

   private R$anim() {
   }
}
