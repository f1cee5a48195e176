/*
 * Holds integer identifiers for dimension resources named for bottom popup margins, masks and
 * corner radii.
 */
package com.didiglobal.ui;

public final class R$dimen {
   public static int global_driver_bottom_popup_scroll_mask_height = 2131165681;
   public static int global_driver_bottom_popup_top_margin = 2131165682;
   public static int global_driver_popup_corner = 2131165684;
   public static int global_driver_popup_corner_minus = 2131165685;
   public static int global_driver_popup_extra_corner = 2131165686;

   private R$dimen() {
   }
}
